/*
 * Forwards the dismiss message (code 270012 under key -99999987) to a MediationShakeViewListener's
 * onDismissed; ShakeViewProxy.dismiss sends this message. Other codes and a null listener are
 * ignored, and null is always returned.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.handler;

import adbridge.api.core.base.call.function.MediationCallHelper;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationShakeViewListener;

import java.util.function.Function;

public class ShakeViewHandler implements Function {
    public final MediationShakeViewListener listener;

    public ShakeViewHandler(MediationShakeViewListener listener) {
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
            // The message carries no arguments, so nothing beyond the code is read.
            case 270012: {
                listener.onDismissed();
                break;
            }
            default:
                break;
        }
        return null;
    }
}
