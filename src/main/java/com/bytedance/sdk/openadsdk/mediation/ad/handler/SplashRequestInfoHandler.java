/*
 * Answers string queries about a splash request from an IMediationSplashRequestInfo, one code per
 * getter, read under key -99999987. Unlike the other handlers it has no early null return. A null
 * info object and a null getter result both become an empty string, so for codes 267001 to 267004
 * the caller receives a non-null String.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.handler;

import adbridge.api.core.base.call.function.MediationCallHelper;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationSplashRequestInfo;

import java.util.function.Function;

public class SplashRequestInfoHandler implements Function {
    public final IMediationSplashRequestInfo requestInfo;

    public SplashRequestInfoHandler(IMediationSplashRequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    @Override
    public Object apply(Object param) {
        return handle((SparseArray<Object>) param);
    }

    // Dispatches on the message code stored under key -99999987; missing values become ""
    public Object handle(SparseArray<Object> param) {
        // The code is read even when requestInfo is null, so each known code still produces a
        // String.
        MediationCallHelper.Result result = new MediationCallHelper(param).wrap();
        switch (result.intValue(-99999987)) {
            case 267001:
                // A non-null getter is called twice, once for the test and once for the value; for
                // example, getAdnName returning "x" gives "x", and returning null gives "".
                return requestInfo != null && requestInfo.getAdnName() != null ? requestInfo.getAdnName() : "";
            case 267002:
                return requestInfo != null && requestInfo.getAdnSlotId() != null ? requestInfo.getAdnSlotId() : "";
            case 267003:
                return requestInfo != null && requestInfo.getAppId() != null ? requestInfo.getAppId() : "";
            case 267004:
                return requestInfo != null && requestInfo.getAppkey() != null ? requestInfo.getAppkey() : "";
            default:
                break;
        }
        // Only an unknown code yields null, because each known code answers a String, "" at the
        // least.
        return null;
    }
}
