/*
 * Shows a splash ad that callers have put in splashAd inside a given container, and reports its
 * show and clicks with the mediation details. showSplash attaches a SplashAdListener, clears the
 * container, then posts the view add to a Handler 100 ms later. The channel, slot and ecpm
 * captured in onSplashAdShow are reused by the click report, and every close goes to
 * listener.onClose.
 */
package ads.gromore.fullscreen

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.util.Log
import android.widget.FrameLayout
import app.splash.util.AdReporter
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo

/**
 * 开屏展示
 */
@SuppressLint("StaticFieldLeak")
object SplashManager {

    var listener: SplashEventListener? = null
    var activity: Activity? = null
    /**
     * Incremented on every showSplash call; the click guard compares clickMark against it.
     */
    var showCount = 0
    /**
     * Holds the showCount of the last show whose click was reported; starting at 0, the first
     * click of show 1 is reported.
     */
    private var clickMark = 0

    /**
     * Must be set before showSplash, which otherwise only counts; this file never assigns it.
     */
    var splashAd: CSJSplashAd? = null
    /**
     * These three start empty and keep an earlier show's values when a show brings no mediation
     * data.
     */
    private var showSdkName: String = ""
    private var showSlotId: String = ""
    private var showEcpm: String = ""
    /**
     * Anonymous subclass of MediationSplashRequestInfo, built once when the object initializes.
     */
    val requestInfo: MediationSplashRequestInfo = object : MediationSplashRequestInfo(
            "pangle", "890207088", "YOUR_APP_ID", ""
    ) {}

    interface SplashEventListener {
        fun onRenderSuccess()
        fun onRenderFail()
        fun onClose()
    }

    /**
     * 展示开屏广告
     */
    fun showSplash(mSplashContainer: FrameLayout) {
        // Counting comes before the null check, so a call without an ad still advances showCount.
        showCount += 1

        // 获取开屏广告实例
        splashAd?.let { csjSplashAd: CSJSplashAd ->
            // 添加广告显示监听器，用于监听后续广告展示过程中的关键事件
            csjSplashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                override fun onSplashAdClick(ad: CSJSplashAd?) {
                    Log.i(
                        "TTMediationSDK",
                        "onSplashAdClicked"
                    )
                    // Example: in show 2 the first click finds clickMark 1 ≠ 2, reports and sets
                    // clickMark to 2; later clicks in that show are skipped.
                    if (clickMark != showCount){
                        AdReporter.report(1,showSdkName,showSlotId,"103215570","kaiping",showEcpm, "iapp")
                        clickMark = showCount
                    }
                }

                override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                    // closeType only picks the log line; every value, unknown ones included, ends
                    // in onClose.
                    when (closeType) {
                        1 -> {
                            Log.d("TTMediationSDK", "开屏广告点击跳过")
                        }
                        2 -> {
                            Log.d("TTMediationSDK", "开屏广告点击倒计时结束")
                        }
                        3 -> {
                            Log.d("TTMediationSDK", "点击跳转")
                        }
                        else -> {
                        }
                    }
                    listener?.onClose()
                }

                override fun onSplashAdShow(ad: CSJSplashAd?) {
                    Log.i(
                        "TTMediationSDK",
                        "onSplashAdShow"
                    )
                    val manager = csjSplashAd.mediationManager
                    // 从 Mediation Manager 中获取广告展示效果，用于上报渠道商展示效果
                    if (manager != null && manager.showEcpm != null) {
                        // 获取显示的广告渠道名称
                        showSdkName = manager.showEcpm.sdkName
                        // 获取广告代码位 ID
                        showSlotId = manager.showEcpm.slotId
                        // 获取显示广告的 ecpm（每千次展示收入）
                        showEcpm = manager.showEcpm.ecpm
                    }

                    // Reported even when no mediation data was found, using the previous or empty
                    // values.
                    AdReporter.report(0,showSdkName,showSlotId,"103215570","kaiping",showEcpm, "iapp")
                }
            })
            Log.i("TTMediationSDK", "onAdTimeOver")
            // Cleared first so the container holds only this ad's view.
            mSplashContainer.removeAllViews()
            try {
                // 延时 100 毫秒后添加广告视图
                Handler()
                    .postDelayed(
                        {
                            // Runs 100 ms after the call on the Handler's looper; the listener
                            // above is already attached by then.
                            addSplashView(csjSplashAd,mSplashContainer)
                        },
                        100
                    )
            }catch (e : Exception){

            }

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
