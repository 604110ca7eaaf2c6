/*
 * initView sets the status bar and puts historyList behind the adapter. It then starts
 * TodayHistoryLoader with TodayHistoryLoadCallback, and when ads are on it loads a feed ad through
 * TodayHistoryAdCallback. Both callbacks receive this activity, which leaves adapter and
 * feedContainer public.
 */
package com.solvetix.bendizhun.view.activity

import ads.gromore.fullscreen.FeedAdLoader
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.core.util.TodayHistoryLoader
import app.splash.util.AdConfig
import app.statusbar.core.StatusBarHelper
import app.ui.callback.TodayHistoryAdCallback
import app.ui.callback.TodayHistoryLoadCallback
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.adapter.TodayHistoryAdapter
import com.solvetix.bendizhun.base.BaseActivity
import com.solvetix.bendizhun.bean.BDTodayHistoryBean

/** Today in history: the server's events of today's date, with a feed ad above them. */
class BDTodayHistoryActivity : BaseActivity() {

    /**
     * Null until initView creates it.
     */
    var adapter: TodayHistoryAdapter? = null
    /**
     * Null until initView finds the view.
     */
    var feedContainer: FrameLayout? = null

    // The adapter is given this same list instance, which TodayHistoryLoadCallback adds to.
    val historyList = lazy { ArrayList<BDTodayHistoryBean.ResultDTO>() }

    override fun getLayoutId(): Int = R.layout.activity_today_history

    override fun initView() {
        StatusBarHelper.with(this).statusBarDarkFont(true, 0.2f).init()
        feedContainer = findViewById(R.id.feed_container)

        // historyList.value creates the list on first access and returns the same instance
        // afterwards.
        adapter = TodayHistoryAdapter(historyList.value)
        val list = findViewById<RecyclerView>(R.id.history_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<View>(R.id.toolbar_close_iv).setOnClickListener { finish() }
        val title = findViewById<TextView>(R.id.toolbar_close_title)
        title.text = "历史上的今天"
        title.setTextColor(ContextCompat.getColor(this, R.color.white))

        TodayHistoryLoader("BDTodayHistoryActivity", this, TodayHistoryLoadCallback(this)).loadData()

        // 信息流
        if (AdConfig.isShowAd) {
            // FeedAdLoader's listener and context are shared fields, so they must be set before
            // loadFeedAd.
            FeedAdLoader.mListener = TodayHistoryAdCallback(this)
            FeedAdLoader.mContext = this
            FeedAdLoader.loadFeedAd()
        }
    }
}
