/*
 * Shows the splash ad that SplashLoadListener stored here after a successful render, and reports
 * its show and clicks. The ad's listener is attached first, then the container is cleared and the
 * view is added right away. onSplashAdShow captures the mediation channel, slot and ecpm, and the
 * click report reuses them. A click is reported at most once per show because clickMark is
 * compared with showCount.
 */
package ads.gromore.fullscreen

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.FrameLayout
import app.splash.util.AdReporter
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo

/**
 * 开屏展示
 */
@SuppressLint("StaticFieldLeak")
object SplashViewHelper {

    var listener: SplashRenderListener? = null
    var activity: Activity? = null
    /**
     * Incremented on every showSplash call, even when splashAd is null.
     */
    var showCount = 0
    /**
     * Equal to showCount once the current show's click is reported; the initial 0 lets the first
     * click of show 1 through.
     */
    private var clickMark = 0

    /**
     * Set by SplashLoadListener.onSplashRenderSuccess, so it is non-null only after a successful
     * render.
     */
    var splashAd: CSJSplashAd? = null
    private var showSdkName: String = ""
    private var showSlotId: String = ""
    private var showEcpm: String = ""
    val requestInfo: MediationSplashRequestInfo = object : MediationSplashRequestInfo(
            "pangle", "890207086", "YOUR_APP_ID", ""
    ) {}

    interface SplashRenderListener {
        fun onRenderSuccess()
        fun onRenderFail()
        fun onClose()
    }

    /**
     * Shows the first splash ad in [mSplashContainer]: its show and at most one click per show are
     * reported, and its close reaches [listener].
     */
    fun showSplash(mSplashContainer: FrameLayout) {
        showCount += 1
        splashAd?.let { csjSplashAd: CSJSplashAd ->
            csjSplashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                override fun onSplashAdClick(ad: CSJSplashAd?) {
                    if (clickMark != showCount) {
                        AdReporter.report(1, showSdkName, showSlotId, "103215675", "kaiping", showEcpm, "iapp")
                        clickMark = showCount
                    }
                }

                override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                    listener?.onClose()
                }

                override fun onSplashAdShow(ad: CSJSplashAd?) {
                    // A missing mediation manager or showEcpm keeps the previous values, which the
                    // report below still sends.
                    csjSplashAd.mediationManager?.showEcpm?.let {
                        showSdkName = it.sdkName
                        showSlotId = it.slotId
                        showEcpm = it.ecpm
                    }
                    AdReporter.report(0, showSdkName, showSlotId, "103215675", "kaiping", showEcpm, "iapp")
                }
            })
            // The view is added at once, in the same call, with no delay.
            mSplashContainer.removeAllViews()
            addSplashView(csjSplashAd, mSplashContainer)
        }
    }

    private fun addSplashView(csjSplashAd: CSJSplashAd,mSplashContainer: FrameLayout){
        // 获取广告展示视图 View
        val splashView = csjSplashAd.splashView
        // 添加到相应的开屏容器中
        splashView?.let { view ->
           mSplashContainer.addView(view)
        }
    }


}
