/*
 * Fetches the ids and extras of a native ad view binder through a Function, one message per
 * getter; ViewBinderHandler answers on the other side for codes 271021 to 271034. Each int getter
 * writes its code under key -99999987 and Integer.TYPE under key -99999985 directly, then casts
 * the reply to Integer and unboxes it. getExtras instead uses BridgeMessages.putMessage with
 * Map.class. No getter sends arguments or caches a result, so every call reaches the handler
 * again.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.proxy;

import adbridge.api.core.base.call.function.DefaultFunctions;
import adbridge.common.core.util.BridgeMessages;

import android.util.SparseArray;

import java.util.Map;
import java.util.function.Function;

public class ViewBinderProxy {
    // Receives the call's message code (key -99999987) and its result type (key -99999985)
    public final Function<SparseArray<Object>, Object> handler;

    public ViewBinderProxy(Function<SparseArray<Object>, Object> handler) {
        // Falling back to DefaultFunctions.DEFAULT means the getters never call a null handler.
        this.handler = handler != null ? handler : DefaultFunctions.DEFAULT;
    }

    public int getLayoutId() {
        // A capacity of 2 fits the code and result-type keys, since these getters send no
        // arguments.
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        sparseArray.put(-99999987, 271021);
        // Integer.TYPE is the primitive int class, which marks an int result as distinct from
        // Integer.class.
        sparseArray.put(-99999985, Integer.TYPE);
        // The reply is cast to Integer and unboxed to int; ViewBinderHandler answers 271021 with
        // the binder's getLayoutId() boxed, so a layout id of 5 comes back as 5.
        return (Integer) handler.apply(sparseArray);
    }

    public int getTitleId() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        sparseArray.put(-99999987, 271022);
        sparseArray.put(-99999985, Integer.TYPE);
        return (Integer) handler.apply(sparseArray);
    }

    /**
     * ViewBinderHandler answers code 271023 with the binder's getDecriptionTextId.
     */
    public int getDescriptionTextId() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        sparseArray.put(-99999987, 271023);
        sparseArray.put(-99999985, Integer.TYPE);
        return (Integer) handler.apply(sparseArray);
    }

    public int getCallToActionId() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        sparseArray.put(-99999987, 271024);
        sparseArray.put(-99999985, Integer.TYPE);
        return (Integer) handler.apply(sparseArray);
    }

    public int getIconImageId() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        sparseArray.put(-99999987, 271025);
        sparseArray.put(-99999985, Integer.TYPE);
        return (Integer) handler.apply(sparseArray);
    }

    public int getMainImageId() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        sparseArray.put(-99999987, 271026);
        sparseArray.put(-99999985, Integer.TYPE);
        return (Integer) handler.apply(sparseArray);
    }

    public int getMediaViewId() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        sparseArray.put(-99999987, 271027);
        sparseArray.put(-99999985, Integer.TYPE);
        return (Integer) handler.apply(sparseArray);
    }

    public int getSourceId() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        sparseArray.put(-99999987, 271028);
        sparseArray.put(-99999985, Integer.TYPE);
        return (Integer) handler.apply(sparseArray);
    }

    /**
     * The three group image getters use consecutive codes 271029, 271030 and 271031, in the same
     * order as in ViewBinderHandler.
     */
    public int getGroupImage1Id() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        sparseArray.put(-99999987, 271029);
        sparseArray.put(-99999985, Integer.TYPE);
        return (Integer) handler.apply(sparseArray);
    }

    public int getGroupImage2Id() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        sparseArray.put(-99999987, 271030);
        sparseArray.put(-99999985, Integer.TYPE);
        return (Integer) handler.apply(sparseArray);
    }

    public int getGroupImage3Id() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        sparseArray.put(-99999987, 271031);
        sparseArray.put(-99999985, Integer.TYPE);
        return (Integer) handler.apply(sparseArray);
    }

    /**
     * ViewBinderHandler maps code 271032 to the binder's getLogoLayoutId.
     */
    public int getLogoLayoutId() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        sparseArray.put(-99999987, 271032);
        sparseArray.put(-99999985, Integer.TYPE);
        return (Integer) handler.apply(sparseArray);
    }

    public Map<String, Integer> getExtras() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        // Map.class is a raw type, so it does not describe the reply's key and value types; code
        // 271034 returns the binder's extras as they are.
        BridgeMessages.putMessage(271034, sparseArray, -99999987, -99999985, Map.class);
        // The cast to Map<String, Integer> is unchecked, so a Map holding other types passes here
        // and fails only where an entry is read as an Integer.
        return (Map<String, Integer>) handler.apply(sparseArray);
    }
}
