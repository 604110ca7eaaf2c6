// Stand-in for the Pangle/GroMore SDK's feed (native) mediation manager (not served by any
// registry): also tells whether the ad is an express (SDK-drawn) one.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager extends MediationBaseManager {
    boolean isExpress();
}
