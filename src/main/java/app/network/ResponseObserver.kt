package app.network

import android.util.Log

import com.solvetix.bendizhun.bean.ResponseBase

import io.reactivex.Observer

/**
 * Subclasses must still implement onSubscribe and onComplete; these defaults only log the response
 * code or error.
 */
abstract class ResponseObserver<T> : Observer<ResponseBase<T>> {

    override fun onNext(res: ResponseBase<T>) {
        Log.i("confiInit", "Response=" + res.code)
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        Log.i("confiInit", "Throwable=" + e.message)
    }
}
