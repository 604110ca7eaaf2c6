package app.network

import android.util.Log

import app.request.DataLoader

import com.solvetix.bendizhun.bean.ResponseBase

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * With a callback, the data of an answer with code 200 goes to its onSuccess, and any other code or
 * error to its onFailure. Without one these defaults only log the response code or error.
 */
open class ResponseObserver<T>(private val callback: DataLoader.Callback<in T>? = null) : Observer<ResponseBase<T>> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(res: ResponseBase<T>) {
        Log.i("confiInit", "Response=" + res.code)
        if (callback == null) return
        if (res.code == 200) callback.onSuccess(res.data) else callback.onFailure()
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        Log.i("confiInit", "Throwable=" + e.message)
        callback?.onFailure()
    }

    override fun onComplete() {}
}
