// Stand-in for the Pangle/GroMore SDK's app-side native ad (not served by any registry): reads the
// bridged ad through its call function (265001: title).
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.handler.nativead;

import android.util.SparseArray;

import java.util.function.Function;

import adbridge.api.core.base.call.function.DefaultFunctions;
import adbridge.common.core.util.BridgeMessages;

public class MediationNativeAdWrapper {
    private final Function<SparseArray<Object>, Object> ad;

    public MediationNativeAdWrapper(Function<SparseArray<Object>, Object> ad) {
        this.ad = ad != null ? ad : DefaultFunctions.DEFAULT;
    }

    public String getTitle() {
        SparseArray<Object> call = new SparseArray<>(2);
        BridgeMessages.putMessage(265001, call, -99999987, -99999985, String.class);
        return (String) ad.apply(call);
    }
}
