/*
 * Sends a single dismiss event (code 270012, result type Void.class) through a Function that
 * ShakeViewHandler can receive; a null function is swapped for DefaultFunctions.DEFAULT.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.proxy;

import adbridge.api.core.base.call.function.DefaultFunctions;
import adbridge.common.core.util.BridgeMessages;

import android.util.SparseArray;

import java.util.function.Function;

public class ShakeViewProxy {
    // Receives the call's arguments, its message code (key -99999987) and its result type (key -99999985)
    public final Function<SparseArray<Object>, Object> handler;

    public ShakeViewProxy(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler != null ? handler : DefaultFunctions.DEFAULT;
    }

    public void dismiss() {
        // A capacity of 2 fits only the two header keys, since the event has no arguments.
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        BridgeMessages.putMessage(270012, sparseArray, -99999987, -99999985, Void.class);
        handler.apply(sparseArray);
    }
}
