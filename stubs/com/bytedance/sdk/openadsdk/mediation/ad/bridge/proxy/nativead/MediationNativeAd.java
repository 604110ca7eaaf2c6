// Stand-in for the Pangle/GroMore SDK's bridged native ad (not served by any registry): the SDK-side
// handle of a native ad; it answers coded calls about the ad (265001: its title).
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy.nativead;

import android.util.SparseArray;

import java.util.function.Function;

import adbridge.api.core.base.call.function.DefaultFunctions;

public class MediationNativeAd implements Function<SparseArray<Object>, Object> {
    private final String title;

    public MediationNativeAd(String title) {
        this.title = title;
    }

    @Override
    public Object apply(SparseArray<Object> call) {
        return Integer.valueOf(265001).equals(call.get(-99999987)) ? title : DefaultFunctions.DEFAULT.apply(call);
    }
}
