/*
 * Opens the festivals and today-in-history pages against ApiRule with a fixed clock and compares
 * their lists with what the same API returns. It then turns ads on and checks that each page's
 * feed ad container fills. Rows are read from the laid-out RecyclerView children after the main
 * looper idles.
 */
package com.solvetix.bendizhun.view.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.splash.util.AdConfig
import app.weather.core.network.client.ApiClient
import backend.ApiRule
import com.solvetix.bendizhun.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class FestivalsAndHistoryActivitiesTest {
    @get:Rule
    val backend = ApiRule(LocalDateTime.of(2026, 1, 1, 9, 0))
    private val api get() = ApiClient.instance.apiService


    @After
    fun tearDown() {
        // isShowAd is global state; resetting it after each test keeps the ad test from leaving
        // ads on for later tests.
        AdConfig.isShowAd = false
    }

    private fun rowText(list: RecyclerView, row: Int, id: Int) =
        list.getChildAt(row).findViewById<TextView>(id).text.toString()

    @Test
    fun festivalsListsTheServersFestivalsWithTheDaysLeft() {
        // The expected list is fetched straight from the API, so the assertion follows whatever
        // the backend serves.
        val expected = api.getFestivalList().blockingFirst().data.festivalVOList
        val activity = Robolectric.buildActivity(BDFestivalsActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(expected.map { it.name }, activity.adapter.data.map { it.name })
        val list = activity.findViewById<RecyclerView>(R.id.mListView)
        assertEquals("元旦", rowText(list, 0, R.id.tv_festival_name))
        assertEquals("2026-01-01", rowText(list, 0, R.id.tv_festival_date))
        assertEquals("今天", rowText(list, 0, R.id.tv_festival_days))
        // Rows after today's show the server's day count as 还有N天.
        assertEquals("还有${expected[1].days}天", rowText(list, 1, R.id.tv_festival_days))
    }

    @Test
    fun todayInHistoryListsTheServersEvents() {
        val activity = Robolectric.buildActivity(BDTodayHistoryActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val list = activity.findViewById<RecyclerView>(R.id.history_list)
        // itemCount is the adapter's total and does not depend on how many rows are laid out.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("1912年", rowText(list, 0, R.id.tv_history_year))
        assertEquals("中华民国临时政府在南京成立", rowText(list, 0, R.id.tv_history_title))
        assertEquals("1979年", rowText(list, 1, R.id.tv_history_year))
    }

    @Test
    fun eachPagesFeedAdLoadsIntoItsContainer() {
        AdConfig.isShowAd = true
        for (page in listOf(BDFestivalsActivity::class.java, BDTodayHistoryActivity::class.java)) {
            val activity = Robolectric.buildActivity(page).setup().get()
            ShadowLooper.idleMainLooper()
            val container = activity.findViewById<FrameLayout>(R.id.feed_container)
            assertEquals(View.VISIBLE, container.visibility)
            // The page's class name is the failure message, naming which page left its container
            // empty.
            assertTrue(page.simpleName, container.childCount > 0)
        }
    }
}
