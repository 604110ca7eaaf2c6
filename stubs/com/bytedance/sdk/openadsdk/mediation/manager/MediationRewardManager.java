// Stand-in for the Pangle/GroMore SDK's reward video mediation manager (not served by any registry).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationRewardManager extends MediationBaseManager {
}
