package com.solvetix.bendizhun.widget

import ads.gromore.fullscreen.FeedAdLoader
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.loading.widget.PopupAdCallback
import app.splash.util.AdConfig
import com.lxj.xpopup.core.BasePopupView
import com.solvetix.bendizhun.R

/**
 * The fortune tab's sign chooser: the twelve signs, the chosen one marked, and a feed ad in
 * [adContainer] below them. A tap on a sign hands it to onPick and closes the popup.
 */
class FortuneConstellationPopup(
    activity: Activity,
    chosen: String,
    private val onPick: (String) -> Unit
) : BasePopupView(activity) {

    val adContainer: FrameLayout?

    init {
        val content = LayoutInflater.from(activity).inflate(R.layout.popup_fortune_constellation, this, false)
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        adContainer = content.findViewById(R.id.ad_container)
        val grid = content.findViewById<GridLayout>(R.id.constellation_grid)
        val padding = (12 * resources.displayMetrics.density).toInt()
        for (sign in SIGNS) {
            grid.addView(TextView(activity).apply {
                text = sign
                gravity = Gravity.CENTER
                setPadding(0, padding, 0, padding)
                setTextColor(ContextCompat.getColor(activity, if (sign == chosen) R.color.calendar_theme else R.color.calendar_normal))
                setOnClickListener {
                    dismiss()
                    onPick(sign)
                }
            }, GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)).apply { width = 0 })
        }
        // 信息流
        if (AdConfig.isShowAd) {
            FeedAdLoader.mListener = PopupAdCallback(this, activity)
            FeedAdLoader.mContext = activity
            FeedAdLoader.loadFeedAd()
        }
    }

    companion object {
        val SIGNS = listOf("白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座")
    }
}
