/*
 * Sends real requests through the app's API client to the server run by ApiRule and checks the
 * beans each callback path delivers: the weather observer, DataLoader, the history loader and the
 * config subscriber. The rule is built with a fixed clock and mainInPlace set, and every test
 * reads a Result right after issuing its request, so delivery must have finished by the time the
 * call returns. Posted bodies are checked on the server side through server.received, which lists
 * the bodies that arrived at a path.
 */
package app.network

import app.common.core.util.TodayHistoryLoader
import app.request.DataLoader
import app.splash.util.ConfigSubscriber
import app.weather.core.network.client.ApiClient
import backend.ApiRule
import com.google.gson.JsonParser
import com.solvetix.bendizhun.bean.BDCalendarDataBean
import com.solvetix.bendizhun.bean.BDCityListBean
import com.solvetix.bendizhun.bean.BDCommonConfigBean
import com.solvetix.bendizhun.bean.BDConstellationFortune
import com.solvetix.bendizhun.bean.BDFestivalsBean
import com.solvetix.bendizhun.bean.BDHelpQuestionBean
import com.solvetix.bendizhun.bean.BDTodayHistoryBean
import com.solvetix.bendizhun.bean.BDWeatherBean
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.URL
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class BackendRequestsTest {
    @get:Rule
    val backend = ApiRule(LocalDateTime.of(2026, 12, 16, 9, 30), mainInPlace = true)
    private val server get() = backend.server
    private val api get() = ApiClient.instance.apiService

    /** Collects what a callback receives. */
    private class Result : DataLoader.Callback<Any> {
        /**
         * Holds the last value given to onSuccess; it stays null when only onFailure ran.
         */
        var data: Any? = null
        var failed = false
        override fun onSuccess(data: Any) { this.data = data }
        override fun onFailure() { failed = true }
    }

    /**
     * Returns the holder at once; callers read its fields without waiting.
     */
    private fun weatherOf(cityId: String): Result {
        val result = Result()
        // As the weather screen subscribes it: the observer is made from the callback alone.
        val observer = ResponseObserver(result)
        api.getWeather(mapOf("cityId" to cityId)).subscribe(observer)
        return result
    }

    @Test
    fun weatherOfACityComesFromTheServerAndAnUnknownCityFails() {
        val bean = weatherOf("101040100").data as BDWeatherBean
        // The expected values come from fetching the same endpoint directly, so the bean is
        // compared with whatever JSON the server serves rather than with fixed numbers.
        val json = JsonParser.parseString(URL(server.url() + "dj-tools-api/tianqiApi/free/v2032?cityId=101040100").readText())
            .asJsonObject["data"].asJsonObject
        val day = json["day"].asJsonObject
        assertEquals("重庆", bean.city)
        assertEquals(json["month"].asJsonArray.map { it.asJsonObject["tem1"].asString }, bean.month.map { it.tem1 })
        assertEquals(day["hours"].asJsonArray[0].asJsonObject["tem"].asString, bean.day.hours[0].tem)
        assertEquals(day["aqi"].asJsonObject["pm25"].asString, bean.day.aqi.pm25)
        assertEquals(day["alarm"].asJsonArray.map { it.asJsonObject["alarmTitle"].asString }, bean.day.alarm.map { it.alarmTitle })

        // A city id the server does not know must reach onFailure and leave data unset.
        val unknown = weatherOf("999")
        assertTrue(unknown.failed)
        assertEquals(null, unknown.data)
    }

    @Test
    fun lookupsReturnTheirBeans() {
        // Runs a request through DataLoader.load and returns what onSuccess received, or null when
        // the request failed.
        fun <T : Any> load(request: io.reactivex.Observable<com.solvetix.bendizhun.bean.ResponseBase<T>>): Any? =
            Result().also { DataLoader.load(request, it) }.data

        val cities = load(api.getCityList(mapOf("keyword" to "广东"))) as BDCityListBean
        assertEquals(listOf("广州", "深圳"), cities.cityList.map { it.name })

        val festivals = (load(api.getFestivalList()) as BDFestivalsBean).festivalVOList
        assertEquals("冬至", festivals[0].name)

        val activity = Robolectric.buildActivity(android.app.Activity::class.java).create().get()
        // The history loader takes a screen name, an activity and the callback, and loadData
        // delivers into that Result.
        val history = Result().also { TodayHistoryLoader("WXBTodayHistoryActivity", activity, it).loadData() }.data as BDTodayHistoryBean
        assertEquals(listOf("1773"), history.result.map { it.year })

        val calendar = load(api.getCalendarData(mapOf("date" to "2025-08-01"))) as BDCalendarDataBean
        assertEquals("2025-08-01", calendar.date)

        val fortune = load(api.getConstellationFortune(mapOf("name" to "白羊座"))) as BDConstellationFortune
        assertEquals("白羊座", fortune.name)

        // This endpoint delivers a plain list rather than a wrapper bean.
        val questions = load(api.getHelpQuestions(emptyMap())) as ArrayList<*>
        assertEquals(listOf(1, 2, 3), questions.map { (it as BDHelpQuestionBean).id })

        // Common config, through the splash screen's subscriber.
        val result = Result()
        api.getCommonConfig(emptyMap()).subscribe(ConfigSubscriber(result))
        @Suppress("UNCHECKED_CAST")
        val config = (result.data as ArrayList<BDCommonConfigBean>).associate { it.configKey to it.configValue }
        assertEquals("400-000-0000", config["vip_service_phone"])
        assertEquals(setOf("vip_service_email", "vip_service_phone", "vip_service_qq"), config.keys)
    }

    @Test
    fun postedFormsArriveAndAreAnswered() {
        // OkHttp's create(MediaType, String) sends the JSON text as the request body.
        fun body(json: String) = RequestBody.create(MediaType.parse("application/json"), json)
        val answer = Result()
        DataLoader.load(api.postAfterSalesForm(body("""{"content":"退款","phone":"123"}""")), answer)
        // These four posts are checked only by what the server received; their responses are
        // ignored.
        api.postInstall(body("""{"channel":"iapp"}""")).subscribe()
        api.postDeviceInfo(body("""{"brand":"x"}""")).subscribe()
        api.activate(body("""{"oaid":"o"}""")).subscribe()
        api.addWhiteList(body("""{"id":"w"}""")).subscribe()
        // The crash reporter's gzipped upload.
        val crash = app.network.request.ReportSender.post(1L shl 20, server.url() + "apm/collect/crash",
            "{\"crash\":1}".toByteArray(), app.network.request.ReportSender.Compression.GZIP, "application/json", true)

        // Each list holds exactly the one body posted to that path.
        assertEquals(listOf("""{"content":"退款","phone":"123"}"""), server.received("/dj-tools-api/vip/afterSalesForm"))
        assertEquals("1", (answer.data as com.solvetix.bendizhun.bean.BDOpenMemberBean).id)
        assertEquals(listOf("""{"channel":"iapp"}"""), server.received("/dj-tools-api/app/v2/install"))
        assertEquals(listOf("""{"brand":"x"}"""), server.received("/dj-tools-api/app/v2/deviceInfoExtend"))
        assertEquals(listOf("""{"oaid":"o"}"""), server.received("/dj-tools-api/app/set/up"))
        assertEquals(listOf("""{"id":"w"}"""), server.received("/dj-tools-api/app/v2/addWhiteList"))
        assertEquals(listOf("""{"crash":1}"""), server.received("/apm/collect/crash"))
        // The crash report was posted gzip-compressed, yet the server must record the plain JSON,
        // and the returned string must parse with code 200.
        assertEquals(200, JsonParser.parseString(crash).asJsonObject["code"].asInt)
    }
}
