/*
 * Delivers dislike events, sent as SparseArray messages, to an IMediationDislikeCallback, with the
 * code under key -99999987 choosing onSelected, onCancel or onShow. It is the receiving side of
 * the layout DislikeProxy builds, and it always returns null because every event is void.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.handler;

import adbridge.api.core.base.call.function.MediationCallHelper;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback;

import java.util.function.Function;

public class DislikeHandler implements Function {
    public final IMediationDislikeCallback listener;

    public DislikeHandler(IMediationDislikeCallback listener) {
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
            case 268013: {
                // For code 268013 the arguments sit at key 0 (position) and key 1 (value), the
                // same slots DislikeProxy.onSelected fills.
                int position = result.intValue(0);
                String value = result.stringValue(1);
                listener.onSelected(position, value);
                break;
            }
            case 268014: {
                listener.onCancel();
                break;
            }
            case 268015: {
                listener.onShow();
                break;
            }
            default:
                break;
        }
        return null;
    }
}
