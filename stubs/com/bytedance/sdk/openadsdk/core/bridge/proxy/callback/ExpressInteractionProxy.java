// Stand-in for the Pangle/GroMore SDK's express-ad callback proxy (not served by any registry): the
// SDK side of an express render listener; each callback becomes a coded call (142101 render
// success, 142102 render fail, 142103 click, 142104 show) to the listener's handler function.
package com.bytedance.sdk.openadsdk.core.bridge.proxy.callback;

import android.util.SparseArray;
import android.view.View;

import java.util.function.Function;

import adbridge.api.core.base.call.function.DefaultFunctions;
import adbridge.common.core.util.BridgeMessages;

public class ExpressInteractionProxy {
    private final Function<SparseArray<Object>, Object> handler;

    public ExpressInteractionProxy(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler != null ? handler : DefaultFunctions.DEFAULT;
    }

    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        send(142101, view, width, height, isExpress);
    }

    public void onRenderFail(View view, String message, int code) {
        send(142102, view, message, code);
    }

    public void onAdClick() {
        send(142103);
    }

    public void onAdShow() {
        send(142104);
    }

    private void send(int code, Object... args) {
        SparseArray<Object> call = new SparseArray<>(args.length + 2);
        for (int i = 0; i < args.length; i++) {
            call.put(i, args[i]);
        }
        BridgeMessages.putMessage(code, call, -99999987, -99999985, Void.class);
        handler.apply(call);
    }
}
