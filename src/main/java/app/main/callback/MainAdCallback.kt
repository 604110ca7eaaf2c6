package app.main.callback

import app.weather.core.ads.FullScreenAd
import com.solvetix.bendizhun.view.BDMainActivity

class MainAdCallback(private val mActivity: BDMainActivity) : FullScreenAd.Callback {
    override fun markAdLoaded() {
        mActivity.showPermissionDialog = true
    }

    override fun onSuccess() {
        FullScreenAd.showAd(mActivity)
    }

    override fun onError() {
        mActivity.showPermissionDialog = true
    }

    override fun onAdFinished() {
        mActivity.showPermissionDialog = true

        // showPermissionDialog is set first; the dialog opens here only if adFinished was already
        // true.
        if (mActivity.adFinished) {
            BDMainActivity.showUserPermissionDialog(mActivity)
        }
    }
}
