// Stand-in for the Pangle/GroMore ad SDK's feed ad (not served by any registry).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public interface TTFeedAd {
    MediationNativeManager getMediationManager();

    String getButtonText();

    void setExpressRenderListener(MediationExpressRenderListener listener);

    void render();
}
