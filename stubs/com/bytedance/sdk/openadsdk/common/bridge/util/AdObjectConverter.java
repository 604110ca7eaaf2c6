// Stand-in for the Pangle/GroMore SDK's bridged-object converter (not served by any registry): an ad
// object handed across the bridge is a call function; this gives that function back (null for
// anything else).
package com.bytedance.sdk.openadsdk.common.bridge.util;

import android.util.SparseArray;

import java.util.function.Function;

public final class AdObjectConverter {
    private AdObjectConverter() {
    }

    @SuppressWarnings("unchecked")
    public static Function<SparseArray<Object>, Object> convert(Object bridged) {
        return bridged instanceof Function ? (Function<SparseArray<Object>, Object>) bridged : null;
    }
}
