/*
 * Lists the saved cities from CityManager in a SwipeDeleteRecyclerView, whose open-state callback
 * switches swipe handling on and off. The adapter reports list changes and removals through
 * CityListUpdater and CityRemoveListener, and initView also starts a today-history load. Leaving
 * through the toolbar close button or Back emits 3 on closeRelay. Each resume after the first
 * reloads the list from CityManager.
 */
package com.solvetix.bendizhun.view.activity

import app.statusbar.core.StatusBarHelper
import app.weather.main.city.CityManager
import ads.gromore.fullscreen.FeedAdLoader
import app.data.entity.CityEntity
import app.splash.util.AdConfig
import app.weather.main.util.closeRelay
import app.common.core.util.TodayHistoryLoader
import app.ui.callback.CityAdCallback
import app.ui.callback.CityListUpdater
import app.ui.callback.CityRemoveListener
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.adapter.CityManagerAdapter
import com.solvetix.bendizhun.adapter.CityItemTouchCallback
import com.solvetix.bendizhun.base.BaseActivity
import com.solvetix.bendizhun.widget.SwipeDeleteRecyclerView

// 城市管理
class BDCityManagerActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_city_manager
    }

    /**
     * False until the first onResume, which only sets it; every later resume, such as returning
     * from BDAddCityActivity, reloads the cities.
     */
    private var resumedOnce = false
    /**
     * Assigned in initView; its swipeEnabled follows the open state reported by the recycler view.
     */
    private lateinit var itemTouchCallback: CityItemTouchCallback

    val cityList: ArrayList<CityEntity> by lazy { ArrayList() }
    var cityAdapter: CityManagerAdapter? = null


    override fun initView() {
        val statusBar = StatusBarHelper.with(this)
        statusBar.statusBarDarkFont(true ,0.2f)
        statusBar.init()
        // Runs before cityAdapter exists, so notifyDataSetChanged is skipped and the adapter is
        // then built over the already filled list.
        reloadCities()

        findViewById<ImageView>(R.id.toolbar_close_iv).setOnClickListener {
            closeRelay.onNext(3)
            this.finish()
        }
        findViewById<TextView>(R.id.toolbar_close_title).text = "城市管理"
        findViewById<TextView>(R.id.toolbar_close_title)
            .setTextColor(ContextCompat.getColor(this@BDCityManagerActivity, R.color.color_333333))
        findViewById<ImageView>(R.id.iv_image_add).setOnClickListener {
            BDAddCityActivity.startActivity(this, false)
        }

        itemTouchCallback = CityItemTouchCallback(this)
        cityAdapter = CityManagerAdapter(cityList, CityListUpdater(this))
        findViewById<SwipeDeleteRecyclerView>(R.id.recycleView).adapter = cityAdapter
        findViewById<SwipeDeleteRecyclerView>(R.id.recycleView)
            .setStateCallback { isOpen -> itemTouchCallback.swipeEnabled = isOpen }

        val itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        itemTouchHelper.attachToRecyclerView(findViewById<SwipeDeleteRecyclerView>(R.id.recycleView))
        cityAdapter?.removeListener = CityRemoveListener(this)

        TodayHistoryLoader("WXBTodayHistoryActivity", this).loadData()

        // 延迟 500ms 后按配置加载广告
        Handler().postDelayed({
            if (AdConfig.isShowAd) {
                FeedAdLoader.mListener = CityAdCallback(this)
                FeedAdLoader.mContext = this@BDCityManagerActivity
                FeedAdLoader.loadFeedAd()
            }
        }, 500)
    }

    private fun reloadCities() {
        // Clears and refills the same list instance the adapter holds, so notifyDataSetChanged
        // shows the new content.
        val cityEntities = CityManager.instance().loadCities()
        cityList.clear()
        cityList.addAll(cityEntities)
        cityAdapter?.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Emitted after super.onBackPressed, matching the close button, so both exits send 3.
        closeRelay.onNext(3)
    }

    override fun onResume() {
        super.onResume()
        if (resumedOnce) {
            reloadCities()
            if (AdConfig.isHistoryPending) {
                // Cleared before loading, so one pending flag triggers a single reload.
                AdConfig.isHistoryPending = false
                TodayHistoryLoader("WXBTodayHistoryActivity", this).loadData()
            }
        }
        resumedOnce = true
    }
}
