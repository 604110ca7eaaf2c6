package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdLoadTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val container = FrameLayout(activity).also { activity.setContentView(it) }
    private val native = TTAdSdk.getAdManager().createAdNative(activity)
    private val events = mutableListOf<String>()

    private fun slot(code: String) = AdSlot.Builder().setCodeId(code).setImageAcceptedSize(885, 0)
        .setMediationAdSlot(MediationAdSlot.Builder().setRewardName("coins").setRewardAmount(2000).build()).build()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private inner class FeedListener : TTAdNative.FeedAdListener {
        var ads: List<TTFeedAd> = emptyList()
        override fun onError(code: Int, message: String?) { events += "error $code" }
        override fun onFeedAdLoad(ads: MutableList<TTFeedAd>) { this.ads = ads }
    }

    @Test
    fun feedAdRendersAnExpressViewSizedFromTheSlot() {
        TTAdSdk.failNextLoad()
        native.loadFeedAd(slot("feed-1"), FeedListener())
        val listener = FeedListener()
        native.loadFeedAd(slot("feed-1"), listener)
        idle()
        val ad = listener.ads.single()
        assertTrue(ad.mediationManager.isExpress && ad.mediationManager.isReady)
        ad.setExpressRenderListener(object : MediationExpressRenderListener {
            override fun onRenderSuccess(view: View, width: Float, height: Float, isExpress: Boolean) {
                events += "rendered $width x $height"
                container.addView(view)
            }
            override fun onRenderFail(view: View?, message: String?, code: Int) { events += "render failed" }
            override fun onAdClick() { events += "click" }
            override fun onAdShow() { events += "show" }
        })
        ad.render()
        idle()
        container.getChildAt(0).performClick()
        assertEquals(listOf("error 20001", "rendered 885.0 x 497.0", "show", "click"), events)
        val ecpm = ad.mediationManager.showEcpm
        assertEquals(listOf("pangle", "feed-1", "0"), listOf(ecpm.sdkName, ecpm.slotId, ecpm.ecpm))
    }

    @Test
    fun splashShowsOnceAttachedAndClosesOnCountdownOrTap() {
        val ads = mutableListOf<CSJSplashAd>()
        val load = object : TTAdNative.CSJSplashAdListener {
            override fun onSplashLoadSuccess(ad: CSJSplashAd?) { events += "loaded" }
            override fun onSplashLoadFail(error: CSJAdError) { events += "load failed" }
            override fun onSplashRenderSuccess(ad: CSJSplashAd) { ads += ad }
            override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) { events += "render failed" }
        }
        native.loadSplashAd(slot("splash-1"), load, 3500)
        native.loadSplashAd(slot("splash-2"), load, 3500)
        idle()
        for (ad in ads) {
            ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                override fun onSplashAdShow(ad: CSJSplashAd) { events += "show ${ad.mediationManager.showEcpm.slotId}" }
                override fun onSplashAdClick(ad: CSJSplashAd?) { events += "click" }
                override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) { events += "close $closeType" }
            })
            container.addView(ad.splashView)
        }
        ads[1].splashView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf("loaded", "loaded", "show splash-1", "show splash-2", "close 1", "close 2"), events)
    }

    @Test
    fun fullScreenAndRewardLoadThenCacheThenPlayOnce() {
        var fullScreen: TTFullScreenVideoAd? = null
        native.loadFullScreenVideoAd(slot("full-1"), object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String) { events += "error" }
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) { fullScreen = ad; events += "full loaded" }
            override fun onFullScreenVideoCached() { events += "full cached" }
            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {}
        })
        var reward: TTRewardVideoAd? = null
        native.loadRewardVideoAd(slot("reward-1"), object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) { events += "error" }
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) { reward = ad; events += "reward loaded" }
            override fun onRewardVideoCached() {}
            override fun onRewardVideoCached(ad: TTRewardVideoAd?) { events += "reward cached" }
        })
        idle()
        assertTrue(fullScreen!!.mediationManager.isReady && reward!!.mediationManager.isReady)
        fullScreen!!.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() { events += "full show" }
            override fun onAdVideoBarClick() {}
            override fun onAdClose() { events += "full close" }
            override fun onVideoComplete() {}
            override fun onSkippedVideo() {}
        })
        reward!!.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() { events += "reward show" }
            override fun onAdVideoBarClick() {}
            override fun onAdClose() { events += "reward close" }
            override fun onVideoComplete() {}
            override fun onSkippedVideo() {}
            override fun onRewardVerify(verified: Boolean, amount: Int, name: String?, code: Int, msg: String?) {
                events += "rewarded $verified $amount $name"
            }
        })
        fullScreen!!.showFullScreenVideoAd(activity)
        reward!!.showRewardVideoAd(activity)
        reward!!.showRewardVideoAd(activity)
        idle()
        assertFalse(fullScreen!!.mediationManager.isReady)
        assertEquals(listOf("full loaded", "reward loaded", "full cached", "reward cached", "full show",
            "full close", "reward show", "rewarded true 2000 coins", "reward close"), events)
    }
}
