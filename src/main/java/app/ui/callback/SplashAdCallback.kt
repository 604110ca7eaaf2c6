/*
 * Records the splash ad's outcome on the splash activity. Render success and close both set
 * adStarted. Only close clears the activity's pending handler work and then calls
 * goMainActivityOnce. A render failure only logs and records the state.
 */
package app.ui.callback

import ads.gromore.fullscreen.SplashManager
import android.util.Log
import com.solvetix.bendizhun.view.activity.BDSplashActivity

/**
 * 开屏广告回调
 */
class SplashAdCallback(private val activity: BDSplashActivity) : SplashManager.SplashEventListener {
    /**
     * secondSplashLoadState becomes 2 when the splash ends, by failure or by close, and 1 when it renders.
     */
    override fun onRenderFail() {
        Log.d(activity.logTag, "SplashTwoActivity load 报错了 ")
        activity.secondSplashLoadState = 2
    }

    override fun onClose() {
        activity.adStarted = true
        activity.secondSplashLoadState = 2
        Log.d(activity.logTag, "SplashTwoActivity load 开屏结束 ")
        if (activity.adHandler != null) {
            Log.d(activity.logTag, "SplashTwoActivity adHandler 销毁动作 ")
            // Passing null removes every queued callback and message on that handler, so none of
            // them run after the ad has closed.
            activity.adHandler?.removeCallbacksAndMessages(null)
        }
        activity.goMainActivityOnce()
    }

    override fun onRenderSuccess() {
        // Logs the first splash state and isSplashShown next to this render.
        Log.d(activity.logTag, "SplashTwoActivity 展示开屏:kpLoadIsSuccess:${activity.firstSplashLoadState}" + ",kpIsShow:${activity.isSplashShown}")
        activity.adStarted = true
        activity.secondSplashLoadState = 1
    }
}
