package com.solvetix.bendizhun.view.activity

import ads.gromore.fullscreen.FeedAdLoader
import ads.gromore.fullscreen.FullScreenVideoAds
import app.splash.util.AdConfig
import app.ui.callback.PasswordInputCallback
import app.ui.callback.PersonalAdCallback
import app.ui.callback.PersonalExitCallback
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.base.BaseActivity
import com.solvetix.bendizhun.view.dialog.InputPasswordDialogPopup

/**
 * The personal center: asks for a password at once (PasswordInputCallback reports it), shows a
 * feed ad, and on leaving loads and shows the exit ad.
 */
class BDPersonalCenterActivity : BaseActivity() {

    var popupView: InputPasswordDialogPopup? = null

    override fun getLayoutId(): Int = R.layout.activity_personal_center

    override fun initView() {
        popupView = InputPasswordDialogPopup(this).apply {
            setListener(PasswordInputCallback(this@BDPersonalCenterActivity))
            popupInfo.autoDismiss = false
            show()
        }
        if (AdConfig.isShowAd) {
            FeedAdLoader.mListener = PersonalAdCallback(this)
            FeedAdLoader.mContext = this
            FeedAdLoader.loadFeedAd()
        }
    }

    override fun onBackPressed() {
        if (AdConfig.isShowAd) {
            FullScreenVideoAds.activity = this
            FullScreenVideoAds.mListener = PersonalExitCallback(this)
            // A ready ad shows at once; otherwise one is loaded and PersonalExitCallback shows it.
            if (FullScreenVideoAds.fullScreenVideoAd?.mediationManager?.isReady == true) {
                FullScreenVideoAds.show(this)
            } else {
                FullScreenVideoAds.loadAd()
            }
        }
        super.onBackPressed()
    }
}
