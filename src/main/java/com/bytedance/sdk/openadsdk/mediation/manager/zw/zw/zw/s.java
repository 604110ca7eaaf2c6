/*
 * Turns a single Function into a MediationRewardManager by encoding each interface call as a small
 * SparseArray of call id plus expected result class and passing it to the dispatcher. Replies are
 * then reshaped. List replies fall back to empty when null and are rebuilt element by element
 * through b.zw into wc or zw wrappers. Single ecpm replies become one zw, and isReady casts its
 * reply to boolean. The final dispatcher field is the only shared state, and no call sequence is
 * required by this class.
 */
package com.bytedance.sdk.openadsdk.mediation.manager.zw.zw.zw;

import adbridge.common.core.util.BridgeMessages;
import adbridge.api.core.base.call.function.DefaultFunctions;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.bytedance.sdk.openadsdk.xd.zw.zw.b;

import java.util.function.Function;

public class s implements MediationRewardManager
{
    // Receives each call as a SparseArray holding the call id and the expected result type
    public final Function<SparseArray<Object>, Object> dispatcher;

    public s(Function<SparseArray<Object>, Object> function)
    {
        // A null function is replaced by the default dispatcher, so the field is never null.
        if (function == null) function = DefaultFunctions.DEFAULT;
        this.dispatcher = function;
    }

    @Override
    public void destroy()
    {
        SparseArray<Object> sparseArray = new SparseArray<>(1);
        BridgeMessages.putMessage(270007, sparseArray, -99999987, -99999985, Void.class);
        // Only the side effect of dispatching id 270007 matters; the reply is dropped and
        // Void.class signals that none is expected.
        dispatcher.apply(sparseArray);
    }

    @Override
    public java.util.List<MediationAdLoadInfo> getAdLoadInfo()
    {
        SparseArray<Object> sparseArray = new SparseArray<>(1);
        BridgeMessages.putMessage(270002, sparseArray, -99999987, -99999985, java.util.List.class);
        java.util.List list = (java.util.List) dispatcher.apply(sparseArray);
        // The ternary turns a null reply into an empty list, so the loop below never sees null.
        list = list == null ? new java.util.ArrayList(0) : list;
        // Each reply element maps to one wc at the same index, for example two elements give a
        // two-entry result; the reply list itself is not returned.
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
        // Keys are set directly here, the type under -99999985 and the id under -99999987;
        // SparseArray sorts by key, so put order is irrelevant.
        sparseArray.put(-99999985, Object.class);
        sparseArray.put(-99999987, 270004);
        return new zw(
                b.zw(dispatcher.apply(sparseArray)));
    }

    @Override
    public java.util.List<MediationAdEcpmInfo> getCacheList()
    {
        SparseArray<Object> sparseArray = new SparseArray<>(1);
        // Same two keys and List.class that the other list methods pass through putMessage,
        // written here as explicit puts with id 270005.
        sparseArray.put(-99999987, 270005);
        sparseArray.put(-99999985, java.util.List.class);
        java.util.List list = (java.util.List) dispatcher.apply(sparseArray);
        list = list == null ? new java.util.ArrayList(0) : list;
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
        BridgeMessages.putMessage(270003, sparseArray, -99999987, -99999985, java.util.List.class);
        // The raw reply is kept apart from the list used for iteration, so a null reply and an
        // empty reply both yield an empty result.
        java.util.List reply = (java.util.List) dispatcher.apply(sparseArray);
        java.util.List list = reply == null ? new java.util.ArrayList(0) : reply;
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
        // Mirrors getBestEcpm with id 270006, with no null guard before b.zw.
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
        // The reply is unboxed directly, so anything but a non-null Boolean throws instead of
        // returning false.
        return (boolean) dispatcher.apply(sparseArray);
    }
}
