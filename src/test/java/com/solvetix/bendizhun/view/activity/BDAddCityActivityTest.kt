/*
 * Opens the add-city screen against the backend with io and main-thread work run in place, so a
 * search typed into the field fills its list before the next line. Covers the top-city list,
 * search results, saving a picked city and the feed ad.
 */
package com.solvetix.bendizhun.view.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.entity.CityEntity
import app.splash.util.AdConfig
import app.ui.callback.updateCities
import app.weather.main.city.CityManager
import backend.ApiRule
import com.solvetix.bendizhun.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BDAddCityActivityTest {
    @get:Rule
    val backend = ApiRule(mainInPlace = true)


    /**
     * Only the static ad flag is reset here; the rule stops the server.
     */
    @After
    fun stopServer() {
        AdConfig.isShowAd = false
    }

    private fun open(showAd: Boolean = false): BDAddCityActivity {
        // The screen weighs this extra together with AdConfig.isShowAd when deciding on the feed
        // ad.
        val intent = Intent(RuntimeEnvironment.getApplication(), BDAddCityActivity::class.java).putExtra("showAd", showAd)
        return Robolectric.buildActivity(BDAddCityActivity::class.java, intent).setup().get()
    }

    private fun rows(activity: BDAddCityActivity, id: Int): List<TextView> {
        // The main looper is drained first so posted adapter updates are laid out. Every row is
        // cast to TextView.
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(id)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    private fun names(activity: BDAddCityActivity, id: Int) = rows(activity, id).map { it.text.toString() }

    @Test
    fun showsTheTopCitiesAndATapSearchesForOne() {
        val activity = open()
        assertEquals(activity.resources.getStringArray(R.array.top_city).toList(), names(activity, R.id.rv_top_city))
        // Tapping the third top city writes its name into the search field, and the search list
        // then holds one result.
        rows(activity, R.id.rv_top_city)[2].performClick()
        assertEquals("广州", activity.findViewById<EditText>(R.id.et_search).text.toString())
        // Each result reads as the name, two spaces, then the province.
        assertEquals(listOf("广州  广东"), names(activity, R.id.rv_search_city))
    }

    @Test
    fun showsTheCitiesTheServerFindsAndNoneForABlankSearch() {
        val activity = open()
        val search = activity.findViewById<EditText>(R.id.et_search)
        search.setText("广东")
        assertEquals(listOf("广州  广东", "深圳  广东"), names(activity, R.id.rv_search_city))
        // A query of only a space yields no rows.
        search.setText(" ")
        assertEquals(emptyList<String>(), names(activity, R.id.rv_search_city))
    }

    @Test
    fun aPickedCityIsSavedAfterTheSavedOnesAndTheScreenReturns() {
        // One city is saved first, so the pick must be appended after it at index 1, with the
        // province kept as its location.
        runBlocking { updateCities(listOf(CityEntity("101010100", "北京", true, ""))) }
        val activity = open()
        activity.findViewById<EditText>(R.id.et_search).setText("深圳")
        rows(activity, R.id.rv_search_city)[0].performClick()
        assertEquals(listOf("101010100", "101280601"), CityManager.instance().loadCities().map { it.cityId })
        assertEquals("广东", CityManager.instance().loadCities()[1].location)
        // Picking a city finishes the screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFeedAdShowsUnderTheCitiesOnlyWhenAskedForAndAdsAreOn() {
        // Ads are on for both screens. Only the one opened with showAd gets a visible container,
        // holding one child after a second of looper time.
        AdConfig.isShowAd = true
        val without = open(showAd = false)
        val with = open(showAd = true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, without.findViewById<FrameLayout>(R.id.feed_container).visibility)
        val container = with.findViewById<FrameLayout>(R.id.feed_container)
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(1, container.childCount)
        assertFalse(with.isFinishing)
    }
}
