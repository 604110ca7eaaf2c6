/*
 * Wraps one Function as a MediationFullScreenManager. Every method packs a call id and an expected
 * result class into a new SparseArray, sends it through the dispatcher, and adapts what comes
 * back. List-returning methods treat a null reply as empty and wrap each element, after b.zw, in
 * wc for load info or zw for ecpm info. The single-ecpm getters wrap their reply in zw, and
 * isReady unboxes to boolean. Nothing but the final dispatcher is shared, and calls may come in
 * any order as far as this class is concerned.
 */
package com.bytedance.sdk.openadsdk.mediation.manager.zw.zw.zw;

import adbridge.common.core.util.BridgeMessages;
import adbridge.api.core.base.call.function.DefaultFunctions;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.bytedance.sdk.openadsdk.xd.zw.zw.b;

import java.util.function.Function;

public class u implements MediationFullScreenManager
{
    // Receives each call as a SparseArray holding the call id and the expected result type
    public final Function<SparseArray<Object>, Object> dispatcher;

    public u(Function<SparseArray<Object>, Object> function)
    {
        // A null argument falls back to DefaultFunctions.DEFAULT, so dispatcher is never null and
        // no method needs its own check.
        if (function == null) function = DefaultFunctions.DEFAULT;
        this.dispatcher = function;
    }

    @Override
    public void destroy()
    {
        SparseArray<Object> sparseArray = new SparseArray<>(1);
        BridgeMessages.putMessage(270007, sparseArray, -99999987, -99999985, Void.class);
        // Dispatches id 270007 for its effect alone; the returned value is ignored.
        dispatcher.apply(sparseArray);
    }

    @Override
    public java.util.List<MediationAdLoadInfo> getAdLoadInfo()
    {
        SparseArray<Object> sparseArray = new SparseArray<>(1);
        BridgeMessages.putMessage(270002, sparseArray, -99999987, -99999985, java.util.List.class);
        java.util.List reply = (java.util.List) dispatcher.apply(sparseArray);
        java.util.List list;
        // The if/else picks an empty list for a null reply, so the loop below never iterates null.
        if (reply == null) {
            list = new java.util.ArrayList(0);
        } else {
            list = reply;
        }

        // Elements are wrapped in reply order; a reply of four gives four wc objects at the same
        // positions in a new list.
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
        // Id and type go under keys -99999987 and -99999985; because SparseArray orders by key,
        // this put order is equivalent to the reversed one used elsewhere.
        sparseArray.put(-99999987, 270004);
        sparseArray.put(-99999985, Object.class);
        return new zw(
                b.zw(dispatcher.apply(sparseArray)));
    }

    @Override
    public java.util.List<MediationAdEcpmInfo> getCacheList()
    {
        SparseArray<Object> sparseArray = new SparseArray<>(1);
        BridgeMessages.putMessage(270005, sparseArray, -99999987, -99999985, java.util.List.class);
        // A null reply becomes an empty list, so the method returns an empty list for a missing
        // cache.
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
    public java.util.List<MediationAdEcpmInfo> getMultiBiddingEcpm()
    {
        SparseArray<Object> sparseArray = new SparseArray<>(1);
        // Same null fallback and zw wrapping as getCacheList; only the id, 270003, differs.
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
        sparseArray.put(-99999987, 270006);
        sparseArray.put(-99999985, Object.class);
        // Same as getBestEcpm but with id 270006; the reply goes to b.zw unchecked and a new zw is
        // built each time.
        return new zw(
                b.zw(dispatcher.apply(sparseArray)));
    }

    @Override
    public boolean isReady()
    {
        SparseArray<Object> sparseArray = new SparseArray<>(1);
        // Boolean.class is passed as the type token, but the reply is still unboxed, so a null
        // reply throws NullPointerException.
        BridgeMessages.putMessage(270001, sparseArray, -99999987, -99999985, Boolean.class);
        return (boolean) dispatcher.apply(sparseArray);
    }
}
