/*
 * Wires each proxy to a handler that wraps a recording listener, drives every callback through the
 * proxy, and checks that the listener saw each call with its arguments. The handler reaches the
 * proxy through bridge, typed as a function of a call array, so the proxy only holds that
 * function. Calls made with no handler, or with no listener, must add nothing.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.proxy

import android.util.SparseArray
import android.view.View
import org.robolectric.RuntimeEnvironment
import java.util.function.Function
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.bytedance.sdk.openadsdk.mediation.ad.MediationShakeViewListener
import com.bytedance.sdk.openadsdk.mediation.ad.handler.DislikeHandler
import com.bytedance.sdk.openadsdk.mediation.ad.handler.ExpressRenderHandler
import com.bytedance.sdk.openadsdk.mediation.ad.handler.ShakeViewHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProxyHandlerTest {
    /**
     * Each listener appends one line per call, so the final assertion checks both which calls
     * arrived and their order.
     */
    private val calls = mutableListOf<String>()

    @Test
    fun callbackProxiesReachTheirListenersThroughTheHandlers() {
        val dislike = DislikeProxy(bridge(DislikeHandler(object : IMediationDislikeCallback {
            override fun onSelected(position: Int, value: String?) { calls += "selected $position $value" }
            override fun onCancel() { calls += "cancel" }
            override fun onShow() { calls += "dislike show" }
        })))
        dislike.onSelected(2, "seen it")
        dislike.onCancel()
        dislike.onShow()
        // The listener compares the received view by identity, so "true" in the log means the
        // proxy passed the same View object through.
        val view = View(RuntimeEnvironment.getApplication())
        val render = ExpressRenderProxy(bridge(ExpressRenderHandler(object : MediationExpressRenderListener {
            override fun onRenderSuccess(v: View?, w: Float, h: Float, express: Boolean) {
                calls += "rendered ${v === view} $w $h $express"
            }
            override fun onRenderFail(v: View?, message: String?, code: Int) { calls += "failed ${v === view} $message $code" }
            override fun onAdClick() { calls += "click" }
            override fun onAdShow() { calls += "show" }
        })))
        // The sizes show up as 300.0 and 200.0 in the log because string templates print a Float
        // with its decimal part.
        render.onRenderSuccess(view, 300f, 200f, true)
        render.onRenderFail(view, "bad size", 7)
        render.onAdClick()
        render.onAdShow()
        ShakeViewProxy(bridge(ShakeViewHandler(MediationShakeViewListener { calls += "dismissed" }))).dismiss()
        // A proxy without a handler, or a handler without a listener, goes nowhere.
        DislikeProxy(null).onSelected(1, "x")
        // The handler exists here but its listener is null, so onAdShow must reach nothing.
        ExpressRenderProxy(bridge(ExpressRenderHandler(null))).onAdShow()
        assertEquals(listOf("selected 2 seen it", "cancel", "dislike show", "rendered true 300.0 200.0 true",
            "failed true bad size 7", "click", "show", "dismissed"), calls)
    }

    // The SDK receives the app's handler as a plain object and calls it as a function of a call array.
    @Suppress("UNCHECKED_CAST")
    private fun bridge(handler: Function<*, *>) = handler as Function<SparseArray<Any>, Any?>
}
