// Stand-in for the AdMob SDK's native ad options (not served by any registry): a plain
// holder passed to the mediation slot; the app sets nothing on it yet.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
