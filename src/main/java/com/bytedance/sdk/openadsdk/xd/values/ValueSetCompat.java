/*
 * Decides, from the SDK version read through SdkVersion.get() on every call, whether values are
 * wrapped before use. From 6803 to 6999, suppliers become ValueGetters, SparseArrays go through
 * MediationCallHelper, and nested values are read as ValueSets. Functions are wrapped only from
 * 6803 to 6899. All other versions get values back unchanged.
 */
package com.bytedance.sdk.openadsdk.xd.values;

import plugin.core.SdkVersion;
import adbridge.api.core.base.call.function.MediationCallHelper;
import plugin.core.api.proto.value.builder.ValueSetBuilder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.bridge.compat.function.FunctionWrapper;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * ValueSet 版本兼容工具类
 * 统一管理所有版本相关的兼容逻辑
 */
public class ValueSetCompat {

    /**
     * 判断版本是否在 6803-6999 范围内
     */
    public static boolean isVersion6803To6999(int version) {
        // The range is half-open: 6803 and 6999 match, but 7000 does not.
        return version >= 6803 && version < 7000;
    }

    /**
     * 判断版本是否 >= 7000
     */
    public static boolean isVersionAtLeast7000(int version) {
        return version >= 7000;
    }

    /**
     * 包装 Supplier
     * - 6803-6999: 包装为 ValueGetter
     * - 其他版本: 直接返回 Supplier
     */
    public static <T> Object wrapSupplier(Supplier<T> supplier) {
        int version = SdkVersion.get().version;
        // Example: at 6950 the supplier is wrapped in a ValueGetter whose get() calls
        // supplier.get() each time, while at 6802 or 7000 the supplier itself is returned.
        if (isVersion6803To6999(version)) {
            // 6803-6999：包装为 ValueGetter
            return new ValueSet.ValueGetter<T>() {
                @Override
                public T get() {
                    return supplier.get();
                }
            };
        }
        // 其他版本：直接返回 Supplier，无需包装
        return supplier;
    }

    /**
     * 包装 SparseArray（仅 6803-6999 版本需要）
     */
    public static Object wrapSparseArray(SparseArray<Object> sparseArray) {
        return isVersion6803To6999(SdkVersion.get().version)
                ? new MediationCallHelper(sparseArray).wrap()
                : sparseArray;
    }

    /**
     * 读取指定 key 下嵌套的 ValueSet
     */
    public static PluginValueSet wrapNestedValueSet(int key, PluginValueSet valueSet) {
        // In range, the key holds a ValueSet whose SparseArray is taken; otherwise it holds the
        // SparseArray itself. Both paths rebuild it into a new value set.
        if (isVersion6803To6999(SdkVersion.get().version)) {
            SparseArray<Object> sparse = valueSet.objectValue(key,
                    ValueSet.class).sparseArray();
            return new ValueSetBuilder(sparse).build();
        }
        SparseArray<Object> sparse = valueSet.objectValue(key, SparseArray.class);
        return new ValueSetBuilder(sparse).build();
    }


    /**
     * 包装 Function（仅 6803-6899 版本需要）
     */
    public static Object wrapFunction(Object function) {
        // This range is narrower than the other helpers', so at 6950 the function is returned
        // unchanged. Non-Function arguments, null included, always pass through, because
        // instanceof is false for them.
        if (SdkVersion.get().version >= 6803
                && SdkVersion.get().version < 6900
                && function instanceof Function) {
            return new FunctionWrapper((Function) function);
        }
        return function;
    }
}
