package com.solvetix.bendizhun.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.data.entity.CityEntity
import app.splash.util.AdConfig
import app.weather.main.city.CityManager
import app.weather.main.util.closeRelay
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.base.BaseFragment
import com.solvetix.bendizhun.view.activity.BDCityManagerActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The weather tab: one BDWeatherItemFragment page per saved city, the shown city's name, and the
 * city manager, after which the pages are rebuilt from the saved cities. The shown city is
 * AdConfig.cityId, the city of the 40-day forecast.
 */
class BDWeatherFragment : BaseFragment() {
    val cities = ArrayList<CityEntity>()
    private var pager: ViewPager? = null
    private var closeEvents: Disposable? = null

    override fun getLayoutId() = R.layout.fragment_weather

    override fun initViews() {
        val view = requireView()
        pager = view.findViewById(R.id.vp_weather)
        pager?.adapter = CityPagerAdapter()
        pager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showCity(position)
        })
        view.findViewById<View>(R.id.tv_city_manager).setOnClickListener {
            startActivity(Intent(requireContext(), BDCityManagerActivity::class.java))
        }
        closeEvents = closeRelay.observeOn(AndroidSchedulers.mainThread()).subscribe { reloadCities() }
        reloadCities()
    }

    /** Rebuilds the pages when the saved cities changed, keeping the shown city when it is still saved. */
    fun reloadCities() {
        val saved = CityManager.instance().loadCities()
        if (saved.map { it.cityId } == cities.map { it.cityId } && pager?.adapter?.count == saved.size) return
        cities.clear()
        cities.addAll(saved)
        pager?.adapter?.notifyDataSetChanged()
        val position = cities.indexOfFirst { it.cityId == AdConfig.cityId }.coerceAtLeast(0)
        pager?.currentItem = position
        showCity(position)
    }

    private fun showCity(position: Int) {
        val city = cities.getOrNull(position)
        AdConfig.cityId = city?.cityId ?: ""
        view?.findViewById<TextView>(R.id.tv_city_name)?.text = city?.name ?: ""
    }

    override fun clearViewCache() {}

    override fun onDestroyView() {
        closeEvents?.dispose()
        super.onDestroyView()
    }

    private inner class CityPagerAdapter :
        FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = cities.size

        override fun getItem(position: Int): Fragment = BDWeatherItemFragment().apply {
            arguments = Bundle().apply {
                putString("param_city_id", cities[position].cityId)
                putString("param_city_name", cities[position].name)
            }
        }

        /** Pages are rebuilt whenever the cities change. */
        override fun getItemPosition(item: Any) = POSITION_NONE
    }
}
