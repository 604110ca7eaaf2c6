package com.solvetix.bendizhun.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.solvetix.bendizhun.R

/** Asks the user to turn on the app's permissions: "去开启" closes it and calls [Listener.ok], "暂不开启" only closes it. */
class UserPermissionDialog(context: Context) : BasePopupView(context) {
    interface Listener {
        fun ok()
    }

    private var listener: Listener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_user_permission, this, true)
        findViewById<View>(R.id.btn_ok).setOnClickListener {
            dismiss()
            listener?.ok()
        }
        findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
