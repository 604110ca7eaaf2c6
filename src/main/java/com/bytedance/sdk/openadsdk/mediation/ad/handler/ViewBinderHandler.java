/*
 * Answers layout queries for a native ad view binder. Each code from 271021 to 271034 under key
 * -99999987 maps to one IMediationViewBinder getter, whose result is returned boxed;
 * ViewBinderProxy sends these codes and unboxes the int results. Codes outside that list are
 * forwarded with the same message to DefaultFunctions.DEFAULT. A null binder gives null before any
 * code is read.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.handler;

import adbridge.api.core.base.call.function.DefaultFunctions;
import adbridge.api.core.base.call.function.MediationCallHelper;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationViewBinder;

import java.util.function.Function;

public class ViewBinderHandler implements Function {
    public final IMediationViewBinder binder;

    public ViewBinderHandler(IMediationViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public Object apply(Object param) {
        return handle((SparseArray<Object>) param);
    }

    // Dispatches on the message code stored under key -99999987
    public Object handle(SparseArray<Object> param) {
        if (binder == null)
            return null;
        MediationCallHelper.Result result = new MediationCallHelper(param).wrap();
        switch (result.intValue(-99999987)) {
            case 271021:
                return binder.getLayoutId();
            case 271022:
                return binder.getTitleId();
            case 271023:
                // Code 271023 links this getter to ViewBinderProxy.getDescriptionTextId.
                return binder.getDecriptionTextId();
            case 271024:
                return binder.getCallToActionId();
            case 271025:
                return binder.getIconImageId();
            case 271026:
                return binder.getMainImageId();
            case 271027:
                return binder.getMediaViewId();
            case 271028:
                return binder.getSourceId();
            case 271029:
                return binder.getGroupImage1Id();
            case 271030:
                return binder.getGroupImage2Id();
            case 271031:
                return binder.getGroupImage3Id();
            case 271032:
                return binder.getLogoLayoutId();
            case 271033:
                return binder.getShakeViewContainerId();
            case 271034:
                // Code 271034 returns the binder's extras object as it is;
                // ViewBinderProxy.getExtras casts it to a Map of String to Integer.
                return binder.getExtras();
            // Unknown codes go to DefaultFunctions.DEFAULT, while the other handlers return
            // null.
            default:
                return DefaultFunctions.DEFAULT.apply(param);
        }
    }
}
