// Stand-in for the Pangle/GroMore SDK's function wrapper for older plug-ins (not served by any
// registry): those plug-ins call functions with a ValueSet; the wrapper hands the wrapped function
// the SparseArray behind it.
package com.bytedance.sdk.openadsdk.bridge.compat.function;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

public class FunctionWrapper implements Function<Object, Object> {
    private final Function<Object, Object> function;

    public FunctionWrapper(Function<Object, Object> function) {
        this.function = function;
    }

    @Override
    public Object apply(Object call) {
        return function.apply(call instanceof ValueSet ? ((ValueSet) call).sparseArray() : call);
    }
}
