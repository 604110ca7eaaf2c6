/*
 * Routes render events carried in SparseArray messages to a MediationExpressRenderListener. The
 * code under key -99999987 picks onRenderSuccess, onRenderFail, onAdClick or onAdShow, and each
 * event's arguments are read from key 0 upward. It mirrors the layout ExpressRenderProxy writes
 * for 142102, 142103 and 142104. A null listener or an unknown code does nothing, and the result
 * is always null.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.handler;

import adbridge.api.core.base.call.function.MediationCallHelper;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

import java.util.function.Function;

public class ExpressRenderHandler implements Function {
    public final MediationExpressRenderListener listener;

    public ExpressRenderHandler(MediationExpressRenderListener listener) {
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
            case 142101: {
                // Success reads key 0 as a View, keys 1 and 2 as width and height floats, and key
                // 3 as a boolean, in that order.
                View view = result.objectValue(0, View.class);
                float width = result.floatValue(1);
                float height = result.floatValue(2);
                boolean isExpress = result.booleanValue(3);
                listener.onRenderSuccess(view, width, height, isExpress);
                break;
            }
            case 142102: {
                View view = result.objectValue(0, View.class);
                String errorInfo = result.stringValue(1);
                // The failure order is view, message, code, matching
                // ExpressRenderProxy.onRenderFail, which puts the int code at key 2.
                int code = result.intValue(2);
                listener.onRenderFail(view, errorInfo, code);
                break;
            }
            case 142103: {
                listener.onAdClick();
                break;
            }
            case 142104: {
                listener.onAdShow();
                break;
            }
            default:
                break;
        }
        return null;
    }
}
