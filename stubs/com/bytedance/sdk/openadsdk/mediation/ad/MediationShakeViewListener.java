// Stand-in for the Pangle/GroMore SDK's shake view listener (not served by any registry): the shake prompt was dismissed.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface MediationShakeViewListener {
    void onDismissed();
}
