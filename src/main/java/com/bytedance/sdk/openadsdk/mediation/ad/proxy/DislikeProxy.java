/*
 * Turns dislike callbacks into SparseArray messages and passes each to one Function; this is the
 * sending side that DislikeHandler reads. Each method puts the code under key -99999987,
 * Void.class under key -99999985 and any arguments at keys 0 and 1, then ignores the function's
 * result. The constructor replaces a null function with DefaultFunctions.DEFAULT, so calls never
 * meet a null handler.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.proxy;

import adbridge.api.core.base.call.function.DefaultFunctions;
import adbridge.common.core.util.BridgeMessages;

import android.util.SparseArray;

import java.util.function.Function;

public class DislikeProxy {
    // Receives the call's arguments, its message code (key -99999987) and its result type (key -99999985)
    public final Function<SparseArray<Object>, Object> handler;

    public DislikeProxy(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler != null ? handler : DefaultFunctions.DEFAULT;
    }

    public void onSelected(int position, String value) {
        // A capacity of 4 covers the two arguments and the two header keys.
        SparseArray<Object> sparseArray = new SparseArray<>(4);
        sparseArray.put(0, position);
        sparseArray.put(1, value);
        sparseArray.put(-99999987, 268013);
        sparseArray.put(-99999985, Void.class);
        handler.apply(sparseArray);
    }

    public void onCancel() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        // putMessage receives the code 268014, both header keys and Void.class, in place of the
        // two puts that onSelected writes by hand.
        BridgeMessages.putMessage(268014, sparseArray, -99999987, -99999985, Void.class);
        handler.apply(sparseArray);
    }

    public void onShow() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        BridgeMessages.putMessage(268015, sparseArray, -99999987, -99999985, Void.class);
        handler.apply(sparseArray);
    }
}
