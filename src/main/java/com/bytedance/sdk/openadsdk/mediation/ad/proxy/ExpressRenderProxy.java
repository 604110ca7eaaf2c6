/*
 * Sends express-render callbacks as SparseArray messages through a Function, in the layout
 * ExpressRenderHandler reads: the code under key -99999987, Void.class under key -99999985, and,
 * for render failure, the view, message and code at keys 0 to 2. It extends
 * ExpressInteractionProxy and overrides onAdShow, onRenderFail and onAdClick to send codes 142104,
 * 142102 and 142103.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.proxy;

import adbridge.api.core.base.call.function.DefaultFunctions;
import adbridge.common.core.util.BridgeMessages;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.bridge.proxy.callback.ExpressInteractionProxy;

import java.util.function.Function;

public class ExpressRenderProxy extends ExpressInteractionProxy {
    // Receives the call's arguments, its message code (key -99999987) and its result type (key -99999985)
    public final Function<SparseArray<Object>, Object> handler;

    public ExpressRenderProxy(Function<SparseArray<Object>, Object> handler) {
        super(handler);

        // The superclass receives the handler as passed, possibly null, while this field falls
        // back to DefaultFunctions.DEFAULT; the overridden methods below use this field.
        this.handler = handler != null ? handler : DefaultFunctions.DEFAULT;
    }

    @Override
    public void onAdShow() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        BridgeMessages.putMessage(142104, sparseArray, -99999987, -99999985, Void.class);
        handler.apply(sparseArray);
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        // A capacity of 5 holds the three arguments and the two header keys.
        SparseArray<Object> sparseArray = new SparseArray<>(5);
        sparseArray.put(0, view);
        sparseArray.put(1, message);
        sparseArray.put(2, code);
        sparseArray.put(-99999987, 142102);
        sparseArray.put(-99999985, Void.class);
        handler.apply(sparseArray);
    }

    @Override
    public void onAdClick() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        BridgeMessages.putMessage(142103, sparseArray, -99999987, -99999985, Void.class);
        handler.apply(sparseArray);
    }
}
