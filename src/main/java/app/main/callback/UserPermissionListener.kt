/*
 * On confirm, records the click through SpUtils, shows a loading dialog and asks the activity's
 * adsUtils for a reward ad.
 */
package app.main.callback

import app.main.callback.ad.LoadingDialog
import app.shared.core.util.SpUtils
import com.solvetix.bendizhun.view.BDMainActivity
import com.solvetix.bendizhun.view.activity.BDAddCityActivity
import com.solvetix.bendizhun.view.dialog.UserPermissionDialog

/**
 * 用户权益弹窗监听
 */

class UserPermissionListener(private val mActivity: BDMainActivity) :
    UserPermissionDialog.Listener {
    override fun ok() {
        SpUtils.getInstance().put("userpermission_dialog_click", true)
        val loadingDialog = LoadingDialog(mActivity, "观看广告可解锁权益")
        loadingDialog.show()
        // The dialog is handed over undismissed, and the lambda opens BDAddCityActivity with true.
        mActivity.adsUtils.showRewardAd(loadingDialog) {
            BDAddCityActivity.startActivity(mActivity, true)
        }
    }


}
