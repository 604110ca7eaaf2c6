package com.bytedance.sdk.openadsdk.mediation.manager.zw.zw.zw;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

/**
 * Reads an ecpm info reply of the mediation managers c, s and u: the network name at key 272001, the
 * slot id at 272002 and the ecpm at 272003.
 */
public class zw implements MediationAdEcpmInfo
{
    public final PluginValueSet values;

    public zw(PluginValueSet values)
    {
        this.values = values;
    }

    @Override
    public String getSdkName()
    {
        return values.objectValue(272001, String.class);
    }

    @Override
    public String getSlotId()
    {
        return values.objectValue(272002, String.class);
    }

    @Override
    public String getEcpm()
    {
        return values.objectValue(272003, String.class);
    }
}
