// Stand-in for the GDT (Tencent) ad SDK's video options (not served by any registry): a plain
// holder passed to the mediation slot; the app sets nothing on it yet.
package com.qq.e.ads.cfg;

public class VideoOption {
    private VideoOption() {
    }

    public static class Builder {
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
