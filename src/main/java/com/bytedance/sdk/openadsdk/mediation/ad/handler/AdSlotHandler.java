/*
 * Answers queries about an ad slot that arrive as SparseArray messages: apply casts the raw
 * argument, and handle reads the integer code under key -99999987 and returns the matching
 * IMediationAdSlot getter's value. Two codes return new handlers that wrap nested objects of the
 * slot, so the caller can query them in the same message form. Code 8260031 hands back the slot
 * itself. A null slot or an unknown code yields null.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.handler;

import adbridge.api.core.base.call.function.MediationCallHelper;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;

import java.util.function.Function;

public class AdSlotHandler implements Function {
    public final IMediationAdSlot adSlot;

    public AdSlotHandler(IMediationAdSlot adSlot) {
        this.adSlot = adSlot;
    }

    @Override
    public Object apply(Object param) {
        // The cast is unchecked, so an argument that is not a SparseArray throws
        // ClassCastException here.
        return handle((SparseArray<Object>) param);
    }

    // Dispatches on the message code stored under key -99999987
    public Object handle(SparseArray<Object> param) {
        // This check runs before the message is wrapped, so with no slot no part of the message is
        // read.
        if (adSlot == null)
            return null;
        MediationCallHelper.Result result = new MediationCallHelper(param).wrap();
        // Primitive getter results are autoboxed, since handle returns Object.
        switch (result.intValue(-99999987)) {
            case 266001:
                return adSlot.isSplashShakeButton();
            case 266002:
                return adSlot.isSplashPreLoad();
            case 266003:
                return adSlot.isMuted();
            case 266004:
                return adSlot.getVolume();
            case 266005:
                return adSlot.isUseSurfaceView();
            case 266006:
                return adSlot.getExtraObject();
            case 266007:
                return adSlot.isBidNotify();
            case 266008:
                return adSlot.getScenarioId();
            case 266009:
                return adSlot.isAllowShowCloseBtn();
            case 266010:
                return adSlot.getShakeViewWidth();
            case 266011:
                return adSlot.getShakeViewHeight();
            case 266012:
                return adSlot.getWxAppId();
            case 266101:
                // Codes 266101 and 266102 wrap nested slot objects in new handlers rather than
                // returning them raw; each call builds a fresh wrapper, which keeps a null
                // listener or info object as it is.
                return new NativeToBannerHandler(adSlot.getMediationNativeToBannerListener());
            case 266102:
                return new SplashRequestInfoHandler(adSlot.getMediationSplashRequestInfo());
            case 266103:
                return adSlot.getRewardName();
            case 266104:
                return adSlot.getRewardAmount();
            case 8260031:
                return adSlot;
            default:
                break;
        }
        return null;
    }
}
