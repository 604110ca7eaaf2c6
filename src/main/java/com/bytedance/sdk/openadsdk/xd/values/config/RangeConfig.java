/*
 * Holds a minimum and a maximum double under keys 262001 and 262002, read from a value set built
 * over the given SparseArray. ConfigReader stores this SparseArray under 262102 and rewraps it
 * there.
 */
package com.bytedance.sdk.openadsdk.xd.values.config;

import plugin.core.api.proto.value.builder.ValueSetBuilder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.bridge.ValueSetFactory;

public class RangeConfig {
    
    /**
     * Not final, unlike the sibling readers. ConfigReader.ConfigBuilder.setNestedConfig casts this
     * field to ValueSetBuilder.BuiltValueSet, so replacing it with another type would make that
     * call throw.
     */
    public PluginValueSet values;

    public RangeConfig(SparseArray<Object> data) {
        this.values = new ValueSetBuilder(data).build();
    }

    public double getMaxValue() {
        return values.doubleValue(262002);
    }

    public double getMinValue() {
        return values.doubleValue(262001);
    }

    public static class RangeConfigBuilder {
        public final ValueSetFactory builder;

        public RangeConfigBuilder() {
            this.builder = ValueSetFactory.create();
        }

        public RangeConfigBuilder setMinValue(double min) {
            builder.put(262001, min);
            return this;
        }

        public RangeConfigBuilder setMaxValue(double max) {
            builder.put(262002, max);
            return this;
        }

        public RangeConfig build() {
            return new RangeConfig(builder.build());
        }
    }
}
