/*
 * Wraps a SparseArray of integer-keyed settings in a read-only view whose getters each read one
 * key as a boolean, String, Map or nested wrapper. The nested entries under 262102 and 262113 are
 * rewrapped as RangeConfig and MediationInitConfig. ConfigBuilder writes the same keys into a
 * ValueSetBuilder, and on build it hands the resulting SparseArray to a new ConfigReader, so a
 * built reader returns what was set.
 */
package com.bytedance.sdk.openadsdk.xd.values.config;

import plugin.core.api.proto.value.builder.ValueSetBuilder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.mediation.init.adapter.values.config.MediationInitConfig;

import java.util.Map;

public class ConfigReader {
    
    public final PluginValueSet values;

    /**
     * The SparseArray is turned into a value set once, here, and every getter reads from that
     * result.
     */
    public ConfigReader(SparseArray<Object> data) {
        this.values = new ValueSetBuilder(data).build();
    }

    public boolean isInitialized() {
        return values.booleanValue(262101);
    }

    public boolean isDebugMode() {
        return values.booleanValue(262103);
    }

    public String getAppKey() {
        return values.objectValue(262107, String.class);
    }

    public String getAppSecret() {
        return values.objectValue(262109, String.class);
    }

    public boolean isPersonalized() {
        return values.booleanValue(262104);
    }

    public String getAppId() {
        return values.objectValue(262105, String.class);
    }

    public boolean isTestMode() {
        return values.booleanValue(262106);
    }

    public RangeConfig getNestedConfig() {
        SparseArray<Object> data = values.objectValue(262102, SparseArray.class);
        // Returns null rather than an empty RangeConfig when the lookup yields null, so callers
        // must check before reading from it.
        return data != null ? new RangeConfig(data) : null;
    }

    public boolean isLoggingEnabled() {
        return values.booleanValue(262108);
    }

    public MediationInitConfig getNetworkConfig() {
        SparseArray<Object> data = values.objectValue(262113, SparseArray.class);
        // Follows the same rule as getNestedConfig: null comes back instead of a
        // MediationInitConfig when nothing is found.
        return data != null ? new MediationInitConfig(data) : null;
    }

    public boolean isCacheEnabled() {
        return values.booleanValue(262110);
    }

    public boolean isSkipAllowed() {
        return values.booleanValue(262111);
    }

    public String getAppName() {
        return values.objectValue(262112, String.class);
    }

    public boolean isDownloadEnabled() {
        return values.booleanValue(262120);
    }

    public boolean isRewardEnabled() {
        return values.booleanValue(262121);
    }

    public Map<String, Object> getExtraInfo() {
        return values.objectValue(262119, Map.class);
    }

    /**
     * Covers twelve of the reader's keys; 262113, 262119, 262120 and 262121 have no setter, so a
     * built reader has nothing stored under them.
     */
    public static class ConfigBuilder {
        public final ValueSetBuilder builder;

        public ConfigBuilder() {
            this.builder = ValueSetBuilder.builder();
        }

        public ConfigBuilder setAppKey(String appKey) {
            // String settings go straight into builder.values, while booleans go through
            // booleanValue; each getter reads its key with the matching typed accessor.
            builder.values.put(262107, appKey);
            return this;
        }

        public ConfigBuilder setDebugMode(boolean debug) {
            builder.booleanValue(262103, debug);
            return this;
        }

        public ConfigBuilder setAppSecret(String appSecret) {
            builder.values.put(262109, appSecret);
            return this;
        }

        public ConfigBuilder setPersonalized(boolean personalized) {
            builder.booleanValue(262104, personalized);
            return this;
        }

        public ConfigBuilder setAppId(String appId) {
            builder.values.put(262105, appId);
            return this;
        }

        public ConfigBuilder setTestMode(boolean test) {
            builder.booleanValue(262106, test);
            return this;
        }

        public ConfigBuilder setNestedConfig(RangeConfig config) {
            // Stores the nested config's raw SparseArray, which getNestedConfig later rewraps. A
            // null config, or one whose values is not a ValueSetBuilder.BuiltValueSet, throws
            // here.
            builder.values.put(262102, ((ValueSetBuilder.BuiltValueSet) config.values).sparseArray());
            return this;
        }

        public ConfigBuilder setLoggingEnabled(boolean enable) {
            builder.booleanValue(262108, enable);
            return this;
        }

        public ConfigBuilder setInitialized(boolean initialized) {
            builder.booleanValue(262101, initialized);
            return this;
        }

        public ConfigBuilder setCacheEnabled(boolean enable) {
            builder.booleanValue(262110, enable);
            return this;
        }

        public ConfigBuilder setSkipAllowed(boolean allow) {
            builder.booleanValue(262111, allow);
            return this;
        }

        public ConfigBuilder setAppName(String appName) {
            builder.values.put(262112, appName);
            return this;
        }

        public ConfigReader build() {
            // The built value set is unwrapped to its SparseArray, and the ConfigReader
            // constructor builds a new value set from that array.
            return new ConfigReader(((ValueSetBuilder.BuiltValueSet) builder.build()).sparseArray());
        }
    }
}
