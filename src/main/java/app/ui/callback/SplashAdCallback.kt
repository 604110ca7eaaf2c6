package app.ui.callback

import ads.gromore.fullscreen.SplashManager
import android.util.Log
import com.solvetix.bendizhun.view.activity.BDSplashActivity

/**
 * 开屏广告回调
 */
class SplashAdCallback(private val activity: BDSplashActivity) : SplashManager.SplashEventListener {
    /**
     * kpLoadState2 becomes 2 when the splash ends, by failure or by close, and 1 when it renders.
     */
    override fun onRenderFail() {
        Log.d(activity.logTag, "SplashTwoActivity load 报错了 ")
        activity.kpLoadState2 = 2
    }

    override fun onClose() {
        activity.adStarted = true
        activity.kpLoadState2 = 2
        Log.d(activity.logTag, "SplashTwoActivity load 开屏结束 ")
        // Queued handler messages are dropped before leaving, so none of them run after the splash
        // closes.
        if (activity.adHandler != null) {
            Log.d(activity.logTag, "SplashTwoActivity adHandler 销毁动作 ")
            activity.adHandler?.removeCallbacksAndMessages(null)
        }
        activity.goMainActivityOnce()
    }

    override fun onRenderSuccess() {
        Log.d(activity.logTag, "SplashTwoActivity 展示开屏:kpLoadIsSuccess:${activity.kpLoadState}" + ",kpIsShow:${activity.isResumed}")
        activity.adStarted = true
        activity.kpLoadState2 = 1
    }
}
