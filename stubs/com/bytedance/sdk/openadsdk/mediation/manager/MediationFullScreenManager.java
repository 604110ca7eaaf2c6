// Stand-in for the Pangle/GroMore SDK's full-screen video mediation manager (not served by any registry).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationFullScreenManager extends MediationBaseManager {
}
