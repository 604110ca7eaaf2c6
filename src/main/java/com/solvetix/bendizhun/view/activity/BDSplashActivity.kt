package com.solvetix.bendizhun.view.activity

import ads.gromore.fullscreen.SplashManager
import ads.gromore.fullscreen.SplashViewHelper
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.splash.util.AdConfig
import app.splash.util.CountdownControl
import app.splash.util.CountdownTimer
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.base.BaseActivity
import com.solvetix.bendizhun.view.BDMainActivity

/**
 * The launcher: a ten-second countdown (SplashCountdown) fills the progress bar, loads the two
 * splash ads and shows them in splash_ad_container; the main screen opens once, when the ads are
 * closed or the countdown ends without one.
 */
class BDSplashActivity : BaseActivity() {
    internal class SplashCountdown(val activity: BDSplashActivity) : CountdownTimer(10)

    val logTag = "SplashActivity"
    var countDownTimer: CountdownControl? = null
    var progressTarget = 0

    /** A splash ad rendered or closed: the countdown's end then leaves the opening of the main screen to the ads. */
    var adStarted = false
    var isAdShowing = false

    /** Whether the first splash ad was put on screen; cleared when the ads load. */
    var isSplashShown = false

    /** Load states of the first and second splash ad: 0 loading, 1 rendered, 2 failed or over. */
    var firstSplashLoadState = 0
    var secondSplashLoadState = 0

    /** The page the main screen opens at ("position" extra); 1 skips the second splash ad. */
    var launchPosition = -1

    /** Timers that open the main screen if the first (delayHandler) or second (adHandler) ad never closes. */
    var delayHandler: Handler? = Handler(Looper.getMainLooper())
    var adHandler: Handler? = Handler(Looper.getMainLooper())
    private var mainOpened = false

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView() {
        launchPosition = intent.getIntExtra("position", -1)
        countDownTimer = SplashCountdown(this).apply { start() }
    }

    /** Shows the first splash ad if it rendered, else the second; each gets [AD_MILLIS] before the main screen opens. */
    fun showSplashAd() {
        isAdShowing = true
        val container = findViewById<FrameLayout>(R.id.splash_ad_container)
        if (firstSplashLoadState == 1 && SplashViewHelper.splashAd != null) {
            container.visibility = View.VISIBLE
            SplashViewHelper.showSplash(container)
            isSplashShown = true
            delayHandler?.postDelayed({ goMainActivityOnce() }, AD_MILLIS)
        } else if (secondSplashLoadState == 1) {
            container.visibility = View.VISIBLE
            SplashManager.showSplash(container)
            adHandler?.postDelayed({ goMainActivityOnce() }, AD_MILLIS)
        }
    }

    fun goMainActivityOnce() {
        if (mainOpened) return
        mainOpened = true
        // The main screen's next resume shows the resume ad and the interstitial preloaded here.
        AdConfig.resumeReload = true
        BDMainActivity.startActivity(this, launchPosition)
        finish()
    }

    override fun onDestroy() {
        countDownTimer?.stop()
        delayHandler?.removeCallbacksAndMessages(null)
        adHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        const val AD_MILLIS = 9000L
    }
}
