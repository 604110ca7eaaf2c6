/*
 * Fills two lists and can save a city. TopCityLoader runs as a coroutine in lifecycleScope. Each
 * change to the search text sends a keyword request whose answer goes to CityListCallback. The
 * companion's showTopCities and updateCityList are the only way code outside the class can reach
 * the two private adapters. A tap on a top city only rewrites the search text, so it goes through
 * the same search path. A tap on a found city saves the cities and then finishes. The feed ad is
 * loaded only when the caller asked for it.
 */
package com.solvetix.bendizhun.view.activity

import ads.gromore.fullscreen.FeedAdLoader
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.data.entity.CityEntity
import app.request.DataLoader
import app.shared.support.request.RequestBuilders
import app.splash.util.AdConfig
import app.ui.callback.CityListCallback
import app.ui.callback.AddCityFeedAdCallback
import app.ui.callback.TopCityLoader
import app.ui.callback.updateCities
import app.weather.core.network.client.ApiClient
import app.weather.main.city.CityManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.base.BaseActivity
import com.solvetix.bendizhun.bean.BDCityListBean
import kotlinx.coroutines.launch

// 添加城市: the top cities, and the cities the server finds for the search text. A tap on a top city
// searches for it; a tap on a found city adds it to the saved cities and returns.
class BDAddCityActivity : BaseActivity() {
    /**
     * The top adapter shows each string as it is. The found adapter joins name and province with
     * two spaces, so name "A" and province "B" give "A  B".
     */
    private val topCityAdapter = CityAdapter<String> { it }
    private val foundCityAdapter = CityAdapter<BDCityListBean.CityDTO> { "${it.name}  ${it.province}" }

    override fun getLayoutId(): Int = R.layout.activity_add_city

    override fun initView() {
        findViewById<View>(R.id.toolbar_close_iv).setOnClickListener { finish() }
        findViewById<TextView>(R.id.toolbar_close_title).text = "添加城市"
        val search = findViewById<EditText>(R.id.et_search)
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Text of only whitespace clears the found list without a request. Any other text
                // is sent trimmed, so "  ab " is sent as "ab".
                if (s.isBlank()) foundCityAdapter.setList(emptyList())
                else DataLoader.load(
                    ApiClient.instance.apiService.getCityList(RequestBuilders.singleEntryMap("keyword", s.trim().toString())),
                    CityListCallback(this@BDAddCityActivity)
                )
            }
        })
        // Setting the text fires afterTextChanged, so this tap starts a server search for that
        // name rather than adding the city.
        topCityAdapter.setOnItemClickListener { _, _, position -> search.setText(topCityAdapter.data[position]) }
        foundCityAdapter.setOnItemClickListener { _, _, position -> addCity(foundCityAdapter.data[position]) }
        findViewById<RecyclerView>(R.id.rv_top_city).adapter = topCityAdapter
        findViewById<RecyclerView>(R.id.rv_search_city).adapter = foundCityAdapter
        // TopCityLoader is passed as the coroutine block, so it is cancelled with the activity's
        // lifecycle.
        lifecycleScope.launch(block = TopCityLoader(this))
        // The ad needs both the intent extra and AdConfig.isShowAd. FeedAdLoader keeps its
        // listener and context in shared fields, and they must be set before loadFeedAd so that
        // this load reports to this screen.
        if (intent.getBooleanExtra(EXTRA_SHOW_AD, false) && AdConfig.isShowAd) {
            FeedAdLoader.mListener = AddCityFeedAdCallback(findViewById(R.id.feed_container), this)
            FeedAdLoader.mContext = this
            FeedAdLoader.loadFeedAd()
        }
    }

    /** Saves the saved cities with [city] after them, then returns. */
    private fun addCity(city: BDCityListBean.CityDTO) {
        // The new CityEntity, built with the flag false, is appended after the cities loadCities
        // returns, so it comes last.
        val cities = CityManager.instance().loadCities() + CityEntity(city.cityId, city.name, false, city.province)
        // finish runs only after updateCities returns inside the coroutine, so the screen stays
        // open while the list is written.
        lifecycleScope.launch {
            updateCities(cities)
            finish()
        }
    }

    /** One city a row, labelled by [label]. */
    private class CityAdapter<T>(private val label: (T) -> String) :
        BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_city) {
        /**
         * itemView is cast to TextView, so item_city's root view must be a TextView.
         */
        override fun convert(holder: BaseViewHolder, item: T) {
            (holder.itemView as TextView).text = label(item)
        }
    }

    companion object {
        private const val EXTRA_SHOW_AD = "showAd"

        /** Opens add-city; with [showAd] (and ads on) it shows a feed ad under the cities. */
        fun startActivity(context: Context, showAd: Boolean) {
            context.startActivity(Intent(context, BDAddCityActivity::class.java).putExtra(EXTRA_SHOW_AD, showAd))
        }

        /**
         * Replaces the whole found list with cityList.
         */
        fun updateCityList(activity: BDAddCityActivity, cityList: ArrayList<BDCityListBean.CityDTO>) {
            activity.foundCityAdapter.setList(cityList)
        }

        /**
         * Replaces the whole top list with topCities.
         */
        fun showTopCities(activity: BDAddCityActivity, topCities: ArrayList<String>) {
            activity.topCityAdapter.setList(topCities)
        }
    }
}
