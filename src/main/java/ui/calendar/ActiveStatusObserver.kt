/*
 * Rx observer that adds FLAG_SECURE to the given activity's window on receiving a BDActiveBean
 * while AdConfig.isShowAd is set; errors and completion are ignored.
 */
package ui.calendar

import android.view.WindowManager
import app.splash.util.AdConfig
import com.solvetix.bendizhun.base.BaseActivity
import com.solvetix.bendizhun.bean.BDActiveBean
import io.reactivex.observers.DisposableObserver

class ActiveStatusObserver(@JvmField val activity: BaseActivity) : DisposableObserver<Any>() {

    override fun onNext(t: Any) {
        if (t is BDActiveBean && AdConfig.isShowAd) {
            // A secure window keeps its content out of screenshots and non-secure displays.
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
