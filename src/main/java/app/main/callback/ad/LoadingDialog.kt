/*
 * A titleless, non-cancelable dialog showing the given message.
 */
package app.main.callback.ad

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.TextView
import com.solvetix.bendizhun.R

/**
 * 加载广告弹窗
 */
class LoadingDialog( mContext: Context, private val text: String) :
    Dialog(mContext) {
    init {
        // requestWindowFeature must precede setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_loading)
        setCancelable(false)
        // Works only after setContentView has inflated the layout.
        findViewById<TextView>(R.id.dialog_loading_text).text = text

    }
}
