/*
 * Drives the city-manager screen over three saved cities: listing, swiping to delete, holding and
 * dragging to reorder, the close paths, returning from add-city, and the feed ad. Gestures are
 * sent to the list as raw touch events. The saved order is checked by polling, since the screen
 * writes it on a background coroutine.
 */
package com.solvetix.bendizhun.view.activity

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.data.entity.CityEntity
import app.splash.util.AdConfig
import app.ui.callback.updateCities
import app.weather.main.city.CityManager
import app.weather.main.util.closeRelay
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.widget.SwipeDeleteRecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BDCityManagerActivityTest {
    private lateinit var activity: BDCityManagerActivity
    /**
     * The list is looked up on each use, since open() replaces activity.
     */
    private val list get() = activity.findViewById<SwipeDeleteRecyclerView>(R.id.recycleView)

    /**
     * Every test starts from the same three saved cities, in this order.
     */
    @Before
    fun saveCities() = runBlocking {
        updateCities(listOf(CityEntity("101010100", "北京", true, ""), CityEntity("101020100", "上海", false, ""),
            CityEntity("101280101", "广州", false, "")))
    }

    @After
    fun adsOff() {
        AdConfig.isShowAd = false
    }

    /**
     * Returns the controller so a test can step the lifecycle later.
     */
    private fun open() = Robolectric.buildActivity(BDCityManagerActivity::class.java).setup().also { activity = it.get() }

    /**
     * With 0 ms, only tasks that are already due run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun shown(): List<String> {
        idle()
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    /** The saved names once the background coroutine has written [expected] (or after a second). */
    private fun saved(expected: List<String>): List<String> {
        // Makes up to 50 reads 20 ms apart, about one second in all. The last read is returned so
        // a failed assertion shows what was actually saved.
        repeat(50) {
            if (CityManager.instance().loadCities().map { it.name } == expected) return expected
            Thread.sleep(20)
        }
        return CityManager.instance().loadCities().map { it.name }
    }

    /** A finger on the middle of row [index], dragged to [toX], [toY] in ten steps, then lifted. */
    private fun drag(index: Int, toX: Float, toY: Float, holdMs: Long = 0) {
        shown()
        val row = list.getChildAt(index)
        // The touch starts at 90% of the row's width, on its vertical centre.
        val x = row.width * 0.9f
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The hold passes as looper time between the down event and the first move.
        idle(holdMs)
        val t2 = SystemClock.uptimeMillis()
        // Moves are spaced 20 ms apart and interpolate linearly: at i = 5 the finger is halfway,
        // and the up event at t2 + 220 lands 20 ms after the last move.
        for (i in 1..10) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t2 + i * 20, MotionEvent.ACTION_MOVE,
                x + (toX - x) * i / 10, y + (toY - y) * i / 10, 0))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t2 + 220, MotionEvent.ACTION_UP, toX, toY, 0))
        // Two seconds of looper time run after the lift, before anything is read.
        idle(2000)
    }

    @Test
    fun listsTheSavedCities() {
        open()
        assertEquals(listOf("北京", "上海", "广州"), shown())
    }

    @Test
    fun aSwipedCityLeavesTheListAndTheDatabase() {
        open()
        // A leftward drag of row 1, from 0.9 of its width to x = 5 at the same height, removes
        // that city.
        drag(1, 5f, list.getChildAt(1).let { it.top + it.height / 2f })
        assertEquals(listOf("北京", "广州"), shown())
        assertEquals(listOf("北京", "广州"), saved(listOf("北京", "广州")))
    }

    @Test
    fun aCityHeldAndDraggedDownIsSavedInItsNewPlace() {
        open()
        // Row 0 is held for a second, then dragged to 5 px above the bottom of row 1, which swaps
        // the first two cities.
        drag(0, 300f, list.getChildAt(1).bottom - 5f, holdMs = 1000)
        assertEquals(listOf("上海", "北京", "广州"), shown())
        assertEquals(listOf("上海", "北京", "广州"), saved(listOf("上海", "北京", "广州")))
    }

    @Test
    fun backAndTheCloseButtonEmitTheCloseEventAndFinish() {
        // The observer is subscribed before either screen opens. Each close path must emit 3 once,
        // giving two values in all.
        val events = closeRelay.test()
        open()
        activity.findViewById<View>(R.id.toolbar_close_iv).performClick()
        assertTrue(activity.isFinishing)
        open()
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        events.assertValues(3, 3)
    }

    @Test
    fun theAddButtonOpensAddCityAndComingBackReloadsTheList() {
        val controller = open()
        activity.findViewById<View>(R.id.iv_image_add).performClick()
        assertEquals(BDAddCityActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // As add-city leaves it: one more city saved.
        runBlocking { updateCities(CityManager.instance().loadCities() + CityEntity("101200101", "武汉", false, "")) }
        // Stepping back through restart and resume must reload the list from storage, which now
        // holds four cities.
        controller.pause().stop().restart().start().resume()
        assertEquals(listOf("北京", "上海", "广州", "武汉"), shown())
    }

    @Test
    fun theFeedAdLoadsIntoItsContainerWhenAdsAreOn() {
        AdConfig.isShowAd = true
        open()
        val container = activity.findViewById<FrameLayout>(R.id.feed_container_city)
        // The container is hidden at first; after a second of looper time it is visible with one
        // child.
        assertEquals(View.GONE, container.visibility)
        idle(1000)
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(1, container.childCount)
    }
}
