package app.request

import app.network.ResponseObserver
import com.solvetix.bendizhun.bean.ResponseBase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Sends one ApiService request off the main thread and hands its answer to a Callback on the main
 * thread.
 */
object DataLoader {
    /**
     * onSuccess gets the data of an answer with code 200; onFailure is called for a failed request
     * or any other code.
     */
    interface Callback<T> {
        fun onSuccess(data: T)

        fun onFailure() {}
    }

    fun <T> load(request: Observable<ResponseBase<T>>, callback: Callback<in T>?) {
        request.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseObserver(callback))
    }
}
