package com.solvetix.bendizhun.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.solvetix.bendizhun.R

/**
 * A popup that asks for a password. Confirm hands the entered text to the listener and closes the
 * popup only when popupInfo.autoDismiss is set (otherwise the listener closes it); cancel tells the
 * listener and closes it.
 */
class InputPasswordDialogPopup(context: Context) : BasePopupView(context) {

    interface OnConfirmListener {
        fun cancel()

        fun onConfirm(password: String)
    }

    private var listener: OnConfirmListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.popup_input_password, this, true)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            listener?.onConfirm(findViewById<EditText>(R.id.et_password).text.toString())
            if (popupInfo.autoDismiss) dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            listener?.cancel()
            dismiss()
        }
    }

    fun setListener(listener: OnConfirmListener) {
        this.listener = listener
    }
}
