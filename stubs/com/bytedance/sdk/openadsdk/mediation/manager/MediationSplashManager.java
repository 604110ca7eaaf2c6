// Stand-in for the Pangle/GroMore SDK's splash mediation manager (not served by any registry).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationSplashManager extends MediationBaseManager {
}
