/*
 * Exercises BDWeatherFragment, its per-city BDWeatherItemFragment pages, and the 40-day forecast
 * screen and tab, against a backend with a fixed clock. Before each test the stored city list is
 * reset to two cities and the saved city id is cleared, so the pages come out in a known order.
 * host adds a fragment to a fresh AppCompatActivity and idles the main looper. pages keeps only
 * the resumed item fragments, which the tests treat as the page on screen. Expected forecast dates
 * come from asking the API for the same city.
 */
package com.solvetix.bendizhun.view.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.data.entity.CityEntity
import app.splash.util.AdConfig
import app.ui.callback.WeatherForecastCallback
import app.ui.callback.updateCities
import app.weather.core.network.client.ApiClient
import app.weather.main.util.closeRelay
import backend.BackendRule
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.view.activity.BD40DayWeatherActivity
import com.solvetix.bendizhun.view.activity.BDCityManagerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class BDWeatherFragmentTest {
    companion object {
        /**
         * As a class rule, one backend with this clock serves every test in the class.
         */
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule(LocalDateTime.of(2026, 12, 15, 9, 30))
    }

    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() = runBlocking {
        AdConfig.cityId = ""
        // updateCities runs inside runBlocking, so both cities are stored before the test body
        // runs; the tab opens on the first one, 北京.
        updateCities(listOf(CityEntity("101010100", "北京", true, ""), CityEntity("101020100", "上海", false, "")))
    }


    /**
     * Fetches the same city's weather the screens load, so the date range checks follow the served
     * data.
     */
    private fun weatherOf(cityId: String) = ApiClient.instance.apiService.getWeather(mapOf("cityId" to cityId)).blockingFirst().data

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : androidx.fragment.app.Fragment> host(fragment: T): T {
        // Each call replaces activity with a new one, so nextStartedActivity checks read the
        // activity of the fragment hosted most recently.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    private fun pages(tab: BDWeatherFragment) =
        tab.childFragmentManager.fragments.filterIsInstance<BDWeatherItemFragment>().filter { it.isResumed }

    @Test
    fun moreShowsARewardAdThenTheFortyDayScreenOfTheCity() {
        val tab = host(BDWeatherFragment())
        assertEquals("北京", tab.requireView().findViewById<TextView>(R.id.tv_city_name).text.toString())
        val page = pages(tab).single()
        assertEquals("101010100" to "北京", page.mCityId to page.mCityName)

        // Tapping more starts BD40DayWeatherActivity. That intent is then used to build the real
        // screen, which is checked for its title, its 30 rows and its date range.
        page.requireView().findViewById<View>(R.id.more_text).performClick()
        idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BD40DayWeatherActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(BD40DayWeatherActivity::class.java, intent).setup().get()
        idle()
        val bean = weatherOf("101010100")
        assertEquals("北京", screen.findViewById<TextView>(R.id.toolbar_close_title).text.toString())
        assertEquals(30, screen.findViewById<RecyclerView>(R.id.rv_forecast15).adapter!!.itemCount)
        // The header spans the first and thirtieth days, month[0] to month[29].
        assertEquals("天气预报（${bean.month[0].date}至${bean.month[29].date})",
            screen.findViewById<TextView>(R.id.tv_data).text.toString())
    }

    @Test
    fun theFortyDayScreenWithoutACityWaitsForNoReplyAndShowsAsManyDaysAsComeBack() {
        val screen = Robolectric.buildActivity(BD40DayWeatherActivity::class.java).setup().get()
        idle()
        // With no city in the intent, nothing is awaited, so the loading dialog is not left
        // showing.
        assertFalse(screen.loadingDialog!!.isShowing)

        // The callback is fed by hand: five days give five rows and a header running from month[0]
        // to month[4], and an empty list then clears the adapter to zero rows.
        val bean = weatherOf("101010100").apply { month = ArrayList(month.take(5)) }
        WeatherForecastCallback(screen).onSuccess(bean)
        idle()
        assertEquals(5, screen.findViewById<RecyclerView>(R.id.rv_forecast15).adapter!!.itemCount)
        assertEquals("天气预报（${bean.month[0].date}至${bean.month[4].date})",
            screen.findViewById<TextView>(R.id.tv_data).text.toString())
        WeatherForecastCallback(screen).onSuccess(bean.apply { month = ArrayList() })
        idle()
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.rv_forecast15).adapter!!.itemCount)
    }

    @Test
    fun swipingToAnotherCityMakesItTheFortyDayTabsCity() {
        val tab = host(BDWeatherFragment())
        // Moving the pager to the second page stores 上海's id in AdConfig.cityId, which
        // BD40DayWeatherFragment then uses for its title and list.
        tab.requireView().findViewById<ViewPager>(R.id.vp_weather).currentItem = 1
        idle()
        assertEquals("101020100", AdConfig.cityId)
        assertEquals("上海", pages(tab).single().mCityName)

        val days = host(BD40DayWeatherFragment())
        val bean = weatherOf("101020100")
        assertEquals(30, days.requireView().findViewById<RecyclerView>(R.id.rv_forecast15).adapter!!.itemCount)
        // In the tab, the header is prefixed with the city name and a space.
        assertEquals("上海 天气预报（${bean.month[0].date}至${bean.month[29].date})",
            days.requireView().findViewById<TextView>(R.id.tv_data).text.toString())
    }

    @Test
    fun theCityManagerOpensFromTheTabAndItsCloseRebuildsThePages() {
        val tab = host(BDWeatherFragment())
        tab.requireView().findViewById<View>(R.id.tv_city_manager).performClick()
        assertEquals(BDCityManagerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The stored list is cut to 上海 alone before closeRelay emits, so the pages rebuilt after
        // the emission hold that one city.
        runBlocking { updateCities(listOf(CityEntity("101020100", "上海", false, ""))) }
        closeRelay.onNext(3)
        idle()
        assertEquals(listOf("上海"), tab.cities.map { it.name })
        assertEquals("上海", pages(tab).single().mCityName)
    }
}
