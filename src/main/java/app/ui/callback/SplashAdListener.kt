/*
 * Tracks the first splash ad's state on the splash activity and decides what follows it. A
 * successful render marks the ad as started and sets state 1, while a failure sets state 2. On
 * close, pending delayed work is cleared. Then either a second splash is shown with a 9-second
 * fallback to the main screen, or the main screen opens at once.
 */
package app.ui.callback

import ads.gromore.fullscreen.SplashManager
import ads.gromore.fullscreen.SplashViewHelper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.view.activity.BDSplashActivity
import app.splash.util.AdConfig
import app.splash.util.ConfigStore

/**
 * 闪屏页广告回调
 */
class SplashAdListener(private val activity: BDSplashActivity) : SplashViewHelper.SplashRenderListener {

    override fun onRenderSuccess() {
        Log.d(activity.logTag, "SplashOneActivity 展示开屏 kpLoadIsSuccess2:" + activity.secondSplashLoadState + ",kpIsShow:" + activity.isSplashShown)
        activity.adStarted = true
        activity.firstSplashLoadState = 1
    }

    override fun onRenderFail() {
        Log.d(activity.logTag, "SplashOneActivity load 报错了 ")
        activity.firstSplashLoadState = 2
    }

    override fun onClose() {
        activity.firstSplashLoadState = 2
        activity.adStarted = true

        Log.d(activity.logTag, "SplashOneActivity load 开屏结束 kpLoadIsSuccess2： " + activity.secondSplashLoadState)

        if (activity.delayHandler != null) {
            Log.d(activity.logTag, "SplashOneActivity adHandler 销毁动作 ")
            activity.delayHandler!!.removeCallbacksAndMessages(null)
        }

        // A second splash is shown only when ads are enabled, launchPosition is not 1 and the
        // is_curr_channel config is not "0".
        if (AdConfig.isShowAd &&
            activity.launchPosition != 1 &&
            ConfigStore.instance().get("is_curr_channel") != "0") {

            activity.findViewById<FrameLayout>(R.id.splash_ad_container)!!.visibility = View.VISIBLE
            SplashManager.showSplash(activity.findViewById(R.id.splash_ad_container))

            // 延迟销毁广告
            activity.delayHandler!!.postDelayed({
                Log.e(activity.logTag, "广告2计时销毁----------------")
                // Runs 9000 ms after the second splash is started; delayHandler must be non-null
                // on this branch.
                activity.goMainActivityOnce()
            }, 9000)

        } else {
            activity.goMainActivityOnce()
        }
    }
}
