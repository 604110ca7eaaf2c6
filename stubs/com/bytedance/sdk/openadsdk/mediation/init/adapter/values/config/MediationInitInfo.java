// Stand-in for the Pangle/GroMore SDK's init info, as the SDK passes it to a network adapter (not served by any
// registry): a typed view over the values under numeric keys; the app reads none of them.
package com.bytedance.sdk.openadsdk.mediation.init.adapter.values.config;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import plugin.core.api.proto.value.builder.ValueSetBuilder;

public class MediationInitInfo {
    public final PluginValueSet values;

    public MediationInitInfo(SparseArray<Object> data) {
        this.values = new ValueSetBuilder(data).build();
    }
}
