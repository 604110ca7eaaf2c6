/*
 * Read-only view over a SparseArray holding keys from 261001 to 261018, exposing each one as an
 * int, boolean, String, int array, Map or nested reader. It has no builder. Nested entries are
 * rewrapped: key 261012 as a ConfigReader and key 261016 as a MediationInitInfo.
 */
package com.bytedance.sdk.openadsdk.xd.values.config;

import plugin.core.api.proto.value.builder.ValueSetBuilder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.mediation.init.adapter.values.config.MediationInitInfo;

import java.util.Map;

public class ExtraInfoReader {
    
    public final PluginValueSet values;

    public ExtraInfoReader(SparseArray<Object> data) {
        this.values = new ValueSetBuilder(data).build();
    }

    public int getMinSize() {
        return values.intValue(261014);
    }

    public boolean isNetworkAvailable() {
        return values.booleanValue(261007);
    }

    public String getBrand() {
        return values.objectValue(261001, String.class);
    }

    public Map<String, Object> getExtras() {
        return values.objectValue(261018, Map.class);
    }

    public ConfigReader getSettings() {
        SparseArray<Object> data = values.objectValue(261012, SparseArray.class);
        // Returns a full ConfigReader over the nested SparseArray, so that reader's own nested
        // getters work one level further down. Null comes back when the lookup yields null.
        return data != null ? new ConfigReader(data) : null;
    }

    public String getUrl() {
        return values.objectValue(261005, String.class);
    }

    public boolean isPreloaded() {
        return values.booleanValue(261011);
    }

    public String getCode() {
        return values.objectValue(261004, String.class);
    }

    public boolean isClosable() {
        return values.booleanValue(261017);
    }

    public int getVersionCode() {
        return values.intValue(261006);
    }

    public int[] getDimensions() {
        // The int array is returned as stored under 261009, with no check on its length or
        // contents.
        return values.objectValue(261009, int[].class);
    }

    public boolean isDebug() {
        return values.booleanValue(261003);
    }

    public int getRetryCount() {
        return values.intValue(261013);
    }

    public boolean isScreenOn() {
        return values.booleanValue(261008);
    }

    public String getModel() {
        return values.objectValue(261002, String.class);
    }

    public int getMaxSize() {
        return values.intValue(261015);
    }

    public MediationInitInfo getSubInfo() {
        SparseArray<Object> data = values.objectValue(261016, SparseArray.class);
        // Follows the same null rule as getSettings.
        return data != null ? new MediationInitInfo(data) : null;
    }
}
