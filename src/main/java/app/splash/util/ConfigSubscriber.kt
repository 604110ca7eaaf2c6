/*
 * Forwards a config list response to a DataLoader callback: a body with code 200 passes its data
 * to onSuccess, and a stream error calls onFailure.
 */
package app.splash.util

import app.request.DataLoader
import app.network.ResponseObserver
import com.solvetix.bendizhun.bean.BDCommonConfigBean
import com.solvetix.bendizhun.bean.ResponseBase
import io.reactivex.disposables.Disposable
import java.util.ArrayList

internal class ConfigSubscriber(private val callback: DataLoader.Callback<Any>): ResponseObserver<ArrayList<BDCommonConfigBean>>() {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: ResponseBase<java.util.ArrayList<BDCommonConfigBean>>) {
        super.onNext(t)
        // Any other code returns here, so neither onSuccess nor onFailure is called for it.
        if (t.code != 200) {
            return
        }
        callback.onSuccess(t.data)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        callback.onFailure()
    }

    override fun onComplete() {}
}
