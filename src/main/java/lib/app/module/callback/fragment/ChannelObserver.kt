package lib.app.module.callback.fragment

import android.view.WindowManager
import app.splash.util.AdConfig
import com.solvetix.bendizhun.bean.BDActiveBean
import io.reactivex.observers.DisposableObserver
import androidx.fragment.app.Fragment

/**
 * The config stream as the My tab sees it: like ActiveStatusObserver for a screen, a BDActiveBean
 * while ads are enabled secures the window of the fragment's activity; other values are ignored.
 */
class ChannelObserver(private val fragment: Fragment) : DisposableObserver<Any>() {
    override fun onNext(t: Any) {
        if (t is BDActiveBean && AdConfig.isShowAd) {
            fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
