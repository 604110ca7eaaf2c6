package com.bytedance.sdk.openadsdk.mediation.manager.zw.zw.zw;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;

/**
 * Holds one load info reply of the mediation managers c, s and u.
 */
public class wc implements MediationAdLoadInfo
{
    public final PluginValueSet values;

    public wc(PluginValueSet values)
    {
        this.values = values;
    }
}
