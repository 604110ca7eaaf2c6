/*
 * Hands splash load and render results from the SDK to SplashViewHelper. Only a render success
 * passes the ad on: it sets SplashViewHelper.splashAd, calls the listener's onRenderSuccess and
 * reports a fill. A load success only logs.
 */
package ads.gromore.fullscreen

import android.util.Log
import app.splash.util.AdReporter
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative

class SplashLoadListener() : TTAdNative.CSJSplashAdListener {

    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        SplashViewHelper.splashAd = ad
        SplashViewHelper.listener?.onRenderSuccess()
        AdReporter.report(AdReporter.fill,"GroMore","","103215675","kaiping","","iapp")
    }

    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        Log.i("TTMediationSDK", "onSplashAdLoad")
    }

    /**
     * 当一个开屏渲染失败时会出发此回调，返回信息表示广告渲染失败原因。
     * @param error 错误信息
     */
    override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
        Log.d("TTMediationSDK", "splash render fail, errCode: ${error!!.code}, errMsg: ${error.msg}")
        SplashViewHelper.listener?.onRenderFail()
    }

    /**
     * 当开屏广告加载失败时会触发此回调，返回信息表示广告加载失败原因。
     * @param error 错误信息
     */
    override fun onSplashLoadFail(error: CSJAdError?) {
        // Load failures go to onRenderFail as well, since SplashRenderListener has no separate
        // load-failure callback.
        Log.d("TTMediationSDK", "splash load fail, errCode: ${error!!.code}, errMsg: ${error.msg}")
        SplashViewHelper.listener?.onRenderFail()

    }

}
