/*
 * Handles a full-screen video ad load: success shows the ad at once, while not-ready, error and
 * close each set showPermissionDialog.
 */
package app.main.callback

import ads.gromore.fullscreen.FullScreenAdHolder
import ads.gromore.fullscreen.FullScreenVideoAds
import com.solvetix.bendizhun.view.BDMainActivity

class MainAdCallback(private val mActivity: BDMainActivity) : FullScreenVideoAds.AdListener {
    override fun onNotReady() {
        mActivity.showPermissionDialog = true
    }

    override fun onSuccess() {
        FullScreenAdHolder.showAd(mActivity)
    }

    override fun onError() {
        mActivity.showPermissionDialog = true
    }

    override fun onClosed() {
        mActivity.showPermissionDialog = true

        // The dialog opens on close only when adFinished is already true; otherwise just the flag
        // remains set.
        if (mActivity.adFinished) {
            BDMainActivity.showUserPermissionDialog(mActivity)
        }
    }
}
