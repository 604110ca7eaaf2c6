/*
 * Requests a banner View for a native ad through a Function. createBannerView puts the ad at key
 * 0, with code 266013 and View.class as the result type, and NativeToBannerHandler answers it on
 * the other side. A null function becomes DefaultFunctions.DEFAULT.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.proxy;

import adbridge.api.core.base.call.function.DefaultFunctions;
import adbridge.common.core.util.BridgeMessages;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy.nativead.MediationNativeAd;

import java.util.function.Function;

public class NativeToBannerProxy {
    // Receives the call's arguments, its message code (key -99999987) and its result type (key -99999985)
    public final Function<SparseArray<Object>, Object> handler;

    public NativeToBannerProxy(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler != null ? handler : DefaultFunctions.DEFAULT;
    }

    public View createBannerView(MediationNativeAd mediationNativeAd) {
        SparseArray<Object> sparseArray = new SparseArray<>(3);
        sparseArray.put(0, mediationNativeAd);
        BridgeMessages.putMessage(266013, sparseArray, -99999987, -99999985, View.class);
        // The result is cast to View: a null reply passes through as null, while any other
        // non-View object throws ClassCastException.
        return (View) handler.apply(sparseArray);
    }
}
