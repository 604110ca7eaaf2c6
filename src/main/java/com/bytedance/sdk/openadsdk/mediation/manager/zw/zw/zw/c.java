/*
 * Adapts one Function into a MediationSplashManager. Every interface method builds a fresh
 * SparseArray request that carries its own numeric call id and the class it expects back, hands it
 * to the dispatcher, and converts the reply. List replies are null-guarded, and each element is
 * passed through b.zw and wrapped in a new wc or zw. Single ecpm replies are wrapped in zw,
 * isReady unboxes its reply to boolean, and destroy ignores the reply. The only state is the final
 * dispatcher field, and this class imposes no order between calls.
 */
package com.bytedance.sdk.openadsdk.mediation.manager.zw.zw.zw;

import adbridge.common.core.util.BridgeMessages;
import adbridge.api.core.base.call.function.DefaultFunctions;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;
import com.bytedance.sdk.openadsdk.xd.zw.zw.b;

import java.util.function.Function;

public class c implements MediationSplashManager
{
    // Receives each call as a SparseArray holding the call id and the expected result type
    public final Function<SparseArray<Object>, Object> dispatcher;

    public c(Function<SparseArray<Object>, Object> function)
    {
        // A null function falls back to the default dispatcher, so the field is never null.
        if (function == null) function = DefaultFunctions.DEFAULT;
        this.dispatcher = function;
    }

    @Override
    public void destroy()
    {
        SparseArray<Object> sparseArray = new SparseArray<>(1);
        // The reply is discarded: Void.class marks that no value is expected, and only the id
        // 270007 sets this request apart from the others in the class.
        BridgeMessages.putMessage(270007, sparseArray, -99999987, -99999985, Void.class);
        dispatcher.apply(sparseArray);
    }

    @Override
    public java.util.List<MediationAdLoadInfo> getAdLoadInfo()
    {
        SparseArray<Object> sparseArray = new SparseArray<>(1);
        BridgeMessages.putMessage(270002, sparseArray, -99999987, -99999985, java.util.List.class);
        java.util.List list = (java.util.List) dispatcher.apply(sparseArray);
        // A null reply is swapped for an empty list, so the loop never sees null and the caller
        // gets an empty list when there is no data.
        if (list == null) {
            list = new java.util.ArrayList(0);
        }
        // The result is filled in reply order: a reply of three elements gives three wc wrappers
        // at the same three positions, and the dispatcher's own list is never handed back.
        java.util.ArrayList result = new java.util.ArrayList();
        for (Object obj : list) {
            result.add(new wc(
                    b.zw(obj)));
        }
        return result;
    }

    @Override
    public MediationAdEcpmInfo getBestEcpm()
    {
        SparseArray<Object> sparseArray = new SparseArray<>(1);
        // Direct puts replace putMessage here. Key -99999987 takes the call id and key -99999985
        // the expected type, and SparseArray keeps keys sorted, so the order of the two puts does
        // not matter.
        sparseArray.put(-99999985, Object.class);
        sparseArray.put(-99999987, 270004);
        // The reply is not null-checked, so whatever comes back goes straight to b.zw, and a new
        // zw is built on every call.
        return new zw(
                b.zw(dispatcher.apply(sparseArray)));
    }

    @Override
    public java.util.List<MediationAdEcpmInfo> getCacheList()
    {
        SparseArray<Object> sparseArray = new SparseArray<>(1);
        BridgeMessages.putMessage(270005, sparseArray, -99999987, -99999985, java.util.List.class);
        java.util.List list = (java.util.List) dispatcher.apply(sparseArray);
        if (list == null) {
            list = new java.util.ArrayList(0);
        }
        // Same handling as getAdLoadInfo, but each element becomes a zw to match the
        // MediationAdEcpmInfo element type.
        java.util.ArrayList result = new java.util.ArrayList();
        for (Object obj : list) {
            result.add(new zw(
                    b.zw(obj)));
        }
        return result;
    }

    @Override
    public java.util.List<MediationAdEcpmInfo> getMultiBiddingEcpm()
    {
        SparseArray<Object> sparseArray = new SparseArray<>(1);
        // Differs from getCacheList only in call id 270003; the null fallback and the element
        // wrapping are the same.
        BridgeMessages.putMessage(270003, sparseArray, -99999987, -99999985, java.util.List.class);
        java.util.List list = (java.util.List) dispatcher.apply(sparseArray);
        if (list == null) {
            list = new java.util.ArrayList(0);
        }
        java.util.ArrayList result = new java.util.ArrayList();
        for (Object obj : list) {
            result.add(new zw(
                    b.zw(obj)));
        }
        return result;
    }

    @Override
    public MediationAdEcpmInfo getShowEcpm()
    {
        SparseArray<Object> sparseArray = new SparseArray<>(1);
        // Same shape as getBestEcpm with id 270006, and again the reply reaches b.zw without a
        // null check.
        sparseArray.put(-99999987, 270006);
        sparseArray.put(-99999985, Object.class);
        return new zw(
                b.zw(dispatcher.apply(sparseArray)));
    }

    @Override
    public boolean isReady()
    {
        SparseArray<Object> sparseArray = new SparseArray<>(1);
        sparseArray.put(-99999987, 270001);
        sparseArray.put(-99999985, boolean.class);
        // The cast unboxes the reply, so a null reply throws NullPointerException and a
        // non-Boolean one throws ClassCastException, rather than yielding false.
        return (boolean) dispatcher.apply(sparseArray);
    }
}
