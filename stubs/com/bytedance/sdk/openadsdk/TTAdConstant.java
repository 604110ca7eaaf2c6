// Stand-in for the Pangle/GroMore ad SDK's constants (not served by any registry): the video
// orientation.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }
}
