/*
 * Hosts one BDWeatherItemFragment per test in a bare AppCompatActivity, passing the city id and
 * name as arguments, and compares what it shows with the weather the API returns for that city
 * under a fixed clock. The checks cover current conditions, the hourly temperature range, the 3-
 * and 15-day lists, the air label and its tint, the warning flipper, the sun and moon times and
 * the dated header. They also cover speaking the weather and the reward ad that follows it, the
 * location permission banner, and the four feed ad slots. The show reports posted to the backend
 * are counted to tell when a reward ad appeared.
 */
package com.solvetix.bendizhun.view.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.weather.core.event.PermissionRequestEvent
import app.weather.core.network.client.ApiClient
import app.weather.core.util.LunarDate
import backend.BackendRule
import com.google.gson.JsonParser
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.adapter.Forecast15dAdapter
import com.solvetix.bendizhun.bean.BDWeatherBean
import com.solvetix.bendizhun.view.dialog.UserPermissionDialog
import com.solvetix.bendizhun.widget.skyview.SunView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.LocalDateTime
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BDWeatherItemFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule(LocalDateTime.of(2026, 12, 15, 9, 30))
        /**
         * One backend serves the whole class and its received reports pile up across tests, so
         * rewardsShown is compared before and after an action rather than against a fixed count.
         */
        private val server get() = backend.server
    }

    private lateinit var controller: ActivityController<AppCompatActivity>
    private lateinit var page: BDWeatherItemFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A page of the city, once the app has the start config. */
    private fun open(cityId: String, name: String): BDWeatherBean {
        // Idling first lets pending start work on the main looper finish before the page is built.
        idle()
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        page = BDWeatherItemFragment().apply {
            arguments = Bundle().apply { putString("param_city_id", cityId); putString("param_city_name", name) }
        }
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        idle()
        // The bean is fetched from the API after the page loads and is the data every check
        // compares against.
        return ApiClient.instance.apiService.getWeather(mapOf("cityId" to cityId)).blockingFirst().data
    }

    private fun <T : View> v(id: Int): T = page.requireView().findViewById(id)

    private fun text(id: Int) = v<TextView>(id).text.toString()

    /**
     * Counts every show report whose type is 0 and whose scene is jilivoid.
     */
    private fun rewardsShown() = server.received("/dj-tools-api/app/report").map { JsonParser.parseString(it).asJsonObject }
        .count { it["type"].asInt == 0 && it["scene"].asString == "jilivoid" }

    @Test
    fun aCityPageShowsItsWeather() {
        val bean = open("101060101", "长春")
        val now = bean.day
        assertTrue(now.pressure.endsWith("hPa"))
        assertEquals(listOf(now.tem, now.wea, now.humidity, now.win + now.winSpeed, now.pressure),
            listOf(R.id.tv_today_tmp, R.id.tv_today_cond, R.id.tv_humidity, R.id.tv_wind_scale, R.id.tv_pressure).map { text(it) })
        val hours = now.hours.take(24).map { it.tem.toInt() }
        // The range takes the lowest and highest of the first 24 hourly temperatures; hours
        // running from -3 to 5 would read -3 ~ 5°C.
        assertEquals("${hours.min()} ~ ${hours.max()}°C", text(R.id.tvLineTmpRange))

        assertEquals(3, v<RecyclerView>(R.id.rv_forecast3).adapter!!.itemCount)
        val days = bean.month.take(15)
        val list15 = v<RecyclerView>(R.id.rv_forecast15).adapter as Forecast15dAdapter
        // The 15-day adapter holds 15 items and exposes the lowest tem2 and the highest tem1 over
        // those days as minTemp and maxTemp.
        assertEquals(listOf(15, days.minOf { it.tem2.toInt() }, days.maxOf { it.tem1.toInt() }),
            listOf(list15.itemCount, list15.minTemp, list15.maxTemp))

        // AQI 217 is in the fifth band.
        assertEquals("217", now.aqi.air)
        val air = v<TextView>(R.id.tvAirCondition)
        assertEquals("空气${now.aqi.airLevel} 217", air.text.toString())
        val leaf = RuntimeEnvironment.getApplication().getColor(R.color.color_air_leaf_5)
        // The compound drawable beside the air label is tinted with that band's leaf colour.
        assertEquals(leaf, TextViewCompat.getCompoundDrawableTintList(air)!!.defaultColor)

        val flipper = v<ViewFlipper>(R.id.alarmFlipper)
        // The flipper holds one child per warning title, in order, and flips when there are
        // several.
        assertEquals(now.alarm.map { it.alarmTitle }, (0 until flipper.childCount).map { (flipper.getChildAt(it) as TextView).text.toString() })
        assertTrue(flipper.isFlipping)

        val sun = v<SunView>(R.id.sun_view)
        val moon = v<SunView>(R.id.moon_view)
        assertEquals(bean.month[0].sunrise to bean.month[0].sunset, sun.riseTime to sun.setTime)
        assertEquals(bean.month[0].moonrise to bean.month[0].moonset, moon.riseTime to moon.setTime)

        val today = Calendar.getInstance()
        // The header joins today's month and day with the lunar date built from today's calendar.
        assertEquals("${today[Calendar.MONTH] + 1}月${today[Calendar.DAY_OF_MONTH]}日 农历${LunarDate(today)}", text(R.id.tvDate))
    }

    @Test
    fun anEmptyCityIdSendsNoWeatherRequest() {
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Empty arguments must send no weather request, seen here as no log lines under the tag
        // Morgan, and must leave the temperature blank.
        page = BDWeatherItemFragment().apply { arguments = Bundle().apply { putString("param_city_id", ""); putString("param_city_name", "") } }
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        idle()
        assertTrue(ShadowLog.getLogsForTag("Morgan").isEmpty())
        assertEquals("", text(R.id.tv_today_tmp))
    }

    @Test
    fun aSingleWarningDoesNotFlip() {
        val bean = open("101210101", "杭州")
        // This city's data carries exactly one warning, so the flipper holds one child and does
        // not flip.
        assertEquals(1, bean.day.alarm.size)
        val flipper = v<ViewFlipper>(R.id.alarmFlipper)
        assertEquals(1 to false, flipper.childCount to flipper.isFlipping)
    }

    @Test
    fun playSpeaksTheWeatherAndARewardAdFollowsWhenItEnds() {
        open("101060101", "长春")
        val before = rewardsShown()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The engine's init callback is fired by hand with SUCCESS so that speaking can start.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        v<View>(R.id.iv_pause).performClick()
        assertTrue(tts.lastSpokenText.startsWith("长春今天"))
        assertEquals(page.speechText, tts.lastSpokenText)
        // No reward ad is reported while the speech is still running.
        assertEquals(before, rewardsShown())

        // Finishing the utterance brings back the play button and exactly one reward ad report.
        tts.utteranceProgressListener.onDone("1234")
        idle()
        assertEquals(View.VISIBLE, v<View>(R.id.iv_pause).visibility)
        assertEquals(before + 1, rewardsShown())

        // a failed utterance, reported on the engine's thread, brings the play button back
        tts.utteranceProgressListener.onStart("1234")
        idle()
        assertEquals(View.GONE, v<View>(R.id.iv_pause).visibility)
        var failure: Throwable? = null
        // Any exception thrown on that thread is kept in failure, since it would not otherwise
        // reach the test thread, and join waits for the thread before the check. The button comes
        // back only after the main looper idles.
        Thread { runCatching { tts.utteranceProgressListener.onError("1234") }.onFailure { failure = it } }.apply { start(); join() }
        idle()
        assertEquals(null, failure)
        assertEquals(View.VISIBLE, v<View>(R.id.iv_pause).visibility)
    }

    class Events {
        val received = mutableListOf<PermissionRequestEvent>()

        @Subscribe
        fun on(event: PermissionRequestEvent) {
            received += event
        }
    }

    @Test
    fun thePermissionBannerOpensTheDialogAndAGrantPostsTheEvent() {
        open("101010100", "北京")
        val banner = v<View>(R.id.ll_show_dialog)
        assertEquals(View.VISIBLE, banner.visibility)
        banner.performClick()
        val activity = controller.get()
        // The dialog is a view added to the content frame and is found by type; single() requires
        // exactly one.
        val dialog = activity.findViewById<FrameLayout>(android.R.id.content).let { c ->
            (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<UserPermissionDialog>().single()
        }
        // Registering just before OK and unregistering right after the result limits the capture
        // to the events this grant posts.
        val events = Events().also { EventBus.getDefault().register(it) }
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        assertFalse(dialog.isShow)

        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            request.requestedPermissions.toList())
        // Robolectric records the permission request but does not answer it, so the permissions
        // are granted on the shadow application and the result is passed to the activity by hand.
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        EventBus.getDefault().unregister(events)
        // The grant posts exactly one event, carrying "1".
        assertEquals(listOf(PermissionRequestEvent("1")), events.received)

        controller.pause().resume()
        // After a pause and resume with location granted, the banner is hidden.
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun theFeedAdsLoadIntoTheirContainers() {
        open("101010100", "北京")
        idle()
        // Each of the four ad slots must be visible and hold exactly one child.
        for (id in listOf(R.id.feed_container_four, R.id.feed_container_one, R.id.feed_container_two, R.id.feed_container_three)) {
            val container = v<FrameLayout>(id)
            assertEquals(View.VISIBLE, container.visibility)
            assertEquals(1, container.childCount)
        }
    }
}
