/*
 * init inflates the layout, finds the feed container and wires the three buttons through one
 * helper. show starts a feed ad load with FeedAdExitDialogListener before the popup itself shows.
 */
package com.solvetix.bendizhun.view.dialog

import ads.gromore.fullscreen.FeedAdLoader
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.main.callback.ad.FeedAdExitDialogListener
import app.splash.util.AdConfig
import com.lxj.xpopup.core.BasePopupView
import com.solvetix.bendizhun.R

/**
 * Asked on back: "继续使用" [Listener.ok], "退出" [Listener.cancel], "看视频" [Listener.confirmExit];
 * each button closes the popup first. While ads are on, a feed ad loads into its container.
 */
class RTExitDialogPopup(context: Context) : BasePopupView(context) {
    interface Listener {
        fun ok()
        fun cancel()
        fun confirmExit()
    }

    private var listener: Listener? = null
    /**
     * Assigned once in init. It is null if the layout has no view with that id.
     */
    val feedContainer: FrameLayout?

    init {
        LayoutInflater.from(context).inflate(R.layout.popup_exit_dialog, this, true)
        feedContainer = findViewById(R.id.feed_container_exit_dialog)
        button(R.id.btn_exit_ok) { it.ok() }
        button(R.id.btn_exit_cancel) { it.cancel() }
        button(R.id.btn_exit_confirm) { it.confirmExit() }
    }

    /**
     * Each click dismisses the popup first and then calls the listener method. With no listener
     * set, the button only closes the popup.
     */
    private fun button(id: Int, action: (Listener) -> Unit) {
        findViewById<View>(id).setOnClickListener {
            dismiss()
            listener?.let(action)
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun show(): BasePopupView {
        // The isShow check means a show call on a popup that is already showing does not start
        // another ad load.
        if (!isShow && AdConfig.isShowAd) {
            FeedAdLoader.mListener = FeedAdExitDialogListener(this, context)
            FeedAdLoader.mContext = context
            FeedAdLoader.loadFeedAd()
        }
        return super.show()
    }
}
