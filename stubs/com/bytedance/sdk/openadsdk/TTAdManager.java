// Stand-in for the Pangle/GroMore ad SDK's ad manager (not served by any registry): creates the
// loader of the stand-in ad network for a context.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new StandInAdNetwork(context);
    }
}
