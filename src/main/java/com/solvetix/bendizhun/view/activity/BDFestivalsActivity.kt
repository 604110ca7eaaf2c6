/*
 * Shows a screen of festivals. initView asks the API for the festival list on an IO thread and
 * hands the result, on the main thread, to a ResponseObserver around FestivalLoadCallback. It then
 * binds a RecyclerView to an adapter over festivalList, sets up the toolbar and starts a
 * TodayHistoryLoader. When AdConfig.isShowAd is set, it also starts a feed ad load that reports to
 * FestivalAdCallback. Both callbacks get this activity, and adapter, festivalList and
 * feedContainer are public so they can be reached from outside.
 */
package com.solvetix.bendizhun.view.activity

import ads.gromore.fullscreen.FeedAdLoader
import app.weather.core.network.client.ApiClient
import app.splash.util.AdConfig
import app.network.ResponseObserver
import app.common.core.util.TodayHistoryLoader
import app.ui.callback.FestivalAdCallback
import app.ui.callback.FestivalLoadCallback
import app.statusbar.core.StatusBarHelper
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.adapter.FestivalsAdapter
import com.solvetix.bendizhun.base.BaseActivity
import com.solvetix.bendizhun.bean.BDFestivalsBean
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("NonConstantResourceId")
class BDFestivalsActivity : BaseActivity() {

    /**
     * Assigned only in initView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: FestivalsAdapter
    private val logTag = "ChargeActivity"
    var feedContainer: FrameLayout? = null

    /**
     * The list is created on the first read of value, here when the adapter is built, so the
     * adapter holds this same instance.
     */
    val festivalList = lazy { ArrayList<BDFestivalsBean>() }

    override fun initView() {
        StatusBarHelper.with(this).statusBarDarkFont(true, 0.2f).init()

        feedContainer = findViewById(R.id.feed_container)

        // 节日列表
        ApiClient.instance.apiService.getFestivalList()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(0L)
            .subscribe(ResponseObserver(FestivalLoadCallback(this)))

        // The request above is already subscribed, but observeOn posts its result to the main
        // thread, so it cannot arrive before this assignment while initView is still running.
        adapter =
            FestivalsAdapter(R.layout.common_remind_list_item_holiday, festivalList.value, this, true)
        val list = findViewById<RecyclerView>(R.id.mListView)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter

        val closeButton = findViewById<View>(R.id.toolbar_close_iv)
        val title = findViewById<TextView>(R.id.toolbar_close_title)
        closeButton.setOnClickListener { finish() }
        title.text = "节日大全"
        title.setTextColor(ContextCompat.getColor(this, R.color.white))
        TodayHistoryLoader("WXBTodayHistoryActivity", this).loadData()


        // 信息流
        if (AdConfig.isShowAd) {
            Log.i(logTag, "GMFeedSimpleAdUnLimitOneUtils 加载333")
            //如果开启信息流
            FeedAdLoader.mListener = FestivalAdCallback(this)
            // Listener and context are set on the shared FeedAdLoader object before loadFeedAd is
            // called.
            FeedAdLoader.mContext = this
            FeedAdLoader.loadFeedAd()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_festivals

    companion object {

        /**
         * Opens this screen with an explicit intent that carries no extras.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, BDFestivalsActivity::class.java))
        }

    }

}
