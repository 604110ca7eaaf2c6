// Stand-in for the Pangle/GroMore ad SDK's entry point (not served by any registry): hands out the
// ad manager of the stand-in ad network (see StandInAdNetwork).
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** Makes the next load of any placement fail with a no-fill error; only tests call it. */
    public static void failNextLoad() {
        StandInAdNetwork.failNext = true;
    }
}
