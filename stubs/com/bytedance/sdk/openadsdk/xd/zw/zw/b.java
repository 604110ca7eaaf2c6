// Stand-in for the Pangle/GroMore SDK's reply converter (not served by any registry): turns a
// manager call's reply (a value set, an older plug-in's ValueSet, a SparseArray, or null) into a
// typed value reader; null gives an empty one.
package com.bytedance.sdk.openadsdk.xd.zw.zw;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bykv.vk.openvk.api.proto.ValueSet;

import plugin.core.api.proto.value.builder.ValueSetBuilder;

public final class b {
    private b() {
    }

    @SuppressWarnings("unchecked")
    public static PluginValueSet zw(Object reply) {
        if (reply instanceof PluginValueSet) return (PluginValueSet) reply;
        if (reply instanceof ValueSet) return new ValueSetBuilder(((ValueSet) reply).sparseArray()).build();
        return new ValueSetBuilder(reply instanceof SparseArray ? (SparseArray<Object>) reply : null).build();
    }
}
