/*
 * Asks an IMediationNativeToBannerListener to build a banner view from a native ad. For code
 * 266013, the object at key 0 is converted and wrapped as a MediationNativeAdWrapper, and the
 * listener's result is returned. This answers the request that
 * NativeToBannerProxy.createBannerView sends; any other code, or a null listener, gives null.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.handler;

import adbridge.api.core.base.call.function.MediationCallHelper;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.common.bridge.util.AdObjectConverter;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeToBannerListener;
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.handler.nativead.MediationNativeAdWrapper;

import java.util.function.Function;

public class NativeToBannerHandler implements Function {
    public final IMediationNativeToBannerListener listener;

    public NativeToBannerHandler(IMediationNativeToBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(Object param) {
        return handle((SparseArray<Object>) param);
    }

    // Dispatches on the message code stored under key -99999987
    public Object handle(SparseArray<Object> param) {
        if (listener == null)
            return null;
        MediationCallHelper.Result result = new MediationCallHelper(param).wrap();
        switch (result.intValue(-99999987)) {
            case 266013:
                    // The native ad arrives as a plain Object and passes through
                    // AdObjectConverter.convert before wrapping, so the listener receives the
                    // wrapper type rather than the raw message value.
                    MediationNativeAdWrapper mediationNativeAd = new MediationNativeAdWrapper(AdObjectConverter.convert(result.objectValue(0, Object.class)));
                return listener.getMediationBannerViewFromNativeAd(mediationNativeAd);
            default:
                break;
        }
        return null;
    }
}
