/*
 * Reads four splash request strings through a Function, one message per getter, with codes 267001
 * to 267004 and String.class as the result type; SplashRequestInfoHandler answers them. No
 * arguments are sent, so each message holds only the two header keys. Results are cast to String
 * and not checked further, and a null function becomes DefaultFunctions.DEFAULT.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.proxy;

import adbridge.api.core.base.call.function.DefaultFunctions;
import adbridge.common.core.util.BridgeMessages;

import android.util.SparseArray;

import java.util.function.Function;

public class SplashRequestInfoProxy {
    // Receives the call's message code (key -99999987) and its result type (key -99999985)
    public final Function<SparseArray<Object>, Object> handler;

    public SplashRequestInfoProxy(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler != null ? handler : DefaultFunctions.DEFAULT;
    }

    public String getAdnName() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        BridgeMessages.putMessage(267001, sparseArray, -99999987, -99999985, String.class);
        // With SplashRequestInfoHandler on the other end, a missing name comes back as "" rather
        // than null.
        return (String) handler.apply(sparseArray);
    }

    public String getAdnSlotId() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        BridgeMessages.putMessage(267002, sparseArray, -99999987, -99999985, String.class);
        return (String) handler.apply(sparseArray);
    }

    public String getAppId() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        BridgeMessages.putMessage(267003, sparseArray, -99999987, -99999985, String.class);
        return (String) handler.apply(sparseArray);
    }

    public String getAppkey() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        BridgeMessages.putMessage(267004, sparseArray, -99999987, -99999985, String.class);
        return (String) handler.apply(sparseArray);
    }
}
