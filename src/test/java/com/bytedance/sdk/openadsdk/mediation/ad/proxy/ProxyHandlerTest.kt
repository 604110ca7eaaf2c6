package com.bytedance.sdk.openadsdk.mediation.ad.proxy

import android.util.SparseArray
import android.view.View
import org.robolectric.RuntimeEnvironment
import java.util.function.Function
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeToBannerListener
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationViewBinder
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.bytedance.sdk.openadsdk.mediation.ad.MediationShakeViewListener
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.handler.nativead.MediationNativeAdWrapper
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy.nativead.MediationNativeAd
import com.bytedance.sdk.openadsdk.mediation.ad.handler.AdSlotHandler
import com.bytedance.sdk.openadsdk.mediation.ad.handler.DislikeHandler
import com.bytedance.sdk.openadsdk.mediation.ad.handler.ExpressRenderHandler
import com.bytedance.sdk.openadsdk.mediation.ad.handler.NativeToBannerHandler
import com.bytedance.sdk.openadsdk.mediation.ad.handler.ShakeViewHandler
import com.bytedance.sdk.openadsdk.mediation.ad.handler.SplashRequestInfoHandler
import com.bytedance.sdk.openadsdk.mediation.ad.handler.ViewBinderHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProxyHandlerTest {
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
        val view = View(RuntimeEnvironment.getApplication())
        val render = ExpressRenderProxy(bridge(ExpressRenderHandler(object : MediationExpressRenderListener {
            override fun onRenderSuccess(v: View?, w: Float, h: Float, express: Boolean) {
                calls += "rendered ${v === view} $w $h $express"
            }
            override fun onRenderFail(v: View?, message: String?, code: Int) { calls += "failed ${v === view} $message $code" }
            override fun onAdClick() { calls += "click" }
            override fun onAdShow() { calls += "show" }
        })))
        render.onRenderSuccess(view, 300f, 200f, true)
        render.onRenderFail(view, "bad size", 7)
        render.onAdClick()
        render.onAdShow()
        ShakeViewProxy(bridge(ShakeViewHandler(MediationShakeViewListener { calls += "dismissed" }))).dismiss()
        // A proxy without a handler, or a handler without a listener, goes nowhere.
        DislikeProxy(null).onSelected(1, "x")
        ExpressRenderProxy(bridge(ExpressRenderHandler(null))).onAdShow()
        assertEquals(listOf("selected 2 seen it", "cancel", "dislike show", "rendered true 300.0 200.0 true",
            "failed true bad size 7", "click", "show", "dismissed"), calls)
    }

    @Test
    fun queryProxiesGetTheirAnswersFromTheHandlers() {
        val binder = ViewBinderProxy(bridge(ViewBinderHandler(object : IMediationViewBinder {
            override fun getLayoutId() = 1
            override fun getTitleId() = 2
            override fun getDecriptionTextId() = 3
            override fun getCallToActionId() = 4
            override fun getIconImageId() = 5
            override fun getMainImageId() = 6
            override fun getMediaViewId() = 7
            override fun getSourceId() = 8
            override fun getGroupImage1Id() = 9
            override fun getGroupImage2Id() = 10
            override fun getGroupImage3Id() = 11
            override fun getLogoLayoutId() = 12
            override fun getShakeViewContainerId() = 13
            override fun getExtras() = mapOf("badge" to 14)
        })))
        assertEquals((1..12).toList(), with(binder) {
            listOf(layoutId, titleId, descriptionTextId, callToActionId, iconImageId, mainImageId, mediaViewId,
                sourceId, groupImage1Id, groupImage2Id, groupImage3Id, logoLayoutId)
        })
        assertEquals(mapOf("badge" to 14), binder.extras)

        val info = SplashRequestInfoProxy(bridge(SplashRequestInfoHandler(object : MediationSplashRequestInfo("pangle", "887", null, null) {})))
        assertEquals(listOf("pangle", "887", "", ""), listOf(info.adnName, info.adnSlotId, info.appId, info.appkey))
        assertEquals("", SplashRequestInfoProxy(bridge(SplashRequestInfoHandler(null))).adnName)

        val banner = View(RuntimeEnvironment.getApplication())
        var seen: MediationNativeAdWrapper? = null
        val toBanner = NativeToBannerProxy(bridge(NativeToBannerHandler(IMediationNativeToBannerListener { seen = it; banner })))
        assertSame(banner, toBanner.createBannerView(MediationNativeAd("Big sale")))
        assertEquals("Big sale", seen!!.title)
    }

    @Test
    fun adSlotHandlerAnswersTheSlotsSettings() {
        val requestInfo = object : MediationSplashRequestInfo("gdt", "42", "app", "key") {}
        val slot = MediationAdSlot.Builder().setMuted(true).setVolume(0.7f).setScenarioId("scene")
            .setRewardName("coins").setRewardAmount(500).setExtraObject("gdt", "custom")
            .setMediationSplashRequestInfo(requestInfo).build()
        val handler = AdSlotHandler(slot)
        assertEquals(true, handler.handle(call(266003)))
        assertEquals(0.7f, handler.handle(call(266004)))
        assertEquals(false, handler.handle(call(266007)))
        assertEquals("scene", handler.handle(call(266008)))
        assertEquals(mapOf("gdt" to "custom"), handler.handle(call(266006)))
        assertEquals(listOf("coins", 500), listOf(handler.handle(call(266103)), handler.handle(call(266104))))
        assertSame(slot, handler.handle(call(8260031)))
        val nested = handler.handle(call(266102)) as SplashRequestInfoHandler
        assertEquals("gdt", nested.handle(call(267001)))
        assertNull(handler.handle(call(1)))
        assertNull(AdSlotHandler(null).handle(call(266003)))
    }

    // The SDK receives the app's handler as a plain object and calls it as a function of a call array.
    @Suppress("UNCHECKED_CAST")
    private fun bridge(handler: Function<*, *>) = handler as Function<SparseArray<Any>, Any?>

    private fun call(code: Int) = SparseArray<Any>().apply { put(-99999987, code) }
}
