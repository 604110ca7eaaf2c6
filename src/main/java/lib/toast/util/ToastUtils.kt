package lib.toast.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows short toasts from any thread. The Application sets the context once with [init].
 */
object ToastUtils {
    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun show(message: String) {
        val appContext = context ?: return
        mainHandler.post { Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show() }
    }
}
