// Stand-in for the Baidu ad SDK's smart-optimisation style parameters (not served by any registry): a plain
// holder passed to the mediation slot; the app sets nothing on it yet.
package com.baidu.mobads.sdk.api;

public class StyleParams {
    private StyleParams() {
    }

    public static class Builder {
        public StyleParams build() {
            return new StyleParams();
        }
    }
}
