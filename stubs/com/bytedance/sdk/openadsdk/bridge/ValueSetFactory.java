// Stand-in for the Pangle/GroMore SDK's value-set factory (not served by any registry): collects
// values under numeric keys into the SparseArray that a typed reader then wraps.
package com.bytedance.sdk.openadsdk.bridge;

import android.util.SparseArray;

public class ValueSetFactory {
    private final SparseArray<Object> values = new SparseArray<>();

    public static ValueSetFactory create() {
        return new ValueSetFactory();
    }

    public ValueSetFactory put(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public SparseArray<Object> build() {
        return values;
    }
}
