// Stand-in for the Pangle/GroMore SDK's load info (not served by any registry): one entry per
// network asked during a load; nothing in the app reads its fields.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationAdLoadInfo {
}
