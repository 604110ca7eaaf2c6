// Stand-in for the Pangle/GroMore SDK's ecpm info (not served by any registry): which network and
// slot filled an ad, at what ecpm.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationAdEcpmInfo {
    String getSdkName();

    String getSlotId();

    String getEcpm();
}
