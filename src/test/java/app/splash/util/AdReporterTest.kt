package app.splash.util

import app.weather.core.network.client.ApiClient
import backend.BackendServer
import com.google.gson.JsonParser
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdReporterTest {
    private val server = BackendServer.start(0)

    @After
    fun stopServer() {
        server.stop()
        RxJavaPlugins.reset()
    }

    @Test
    fun adEventsOaidsAndPasswordsArriveAtTheReportPath() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val app = RuntimeEnvironment.getApplication()
        ApiClient.init(app, server.url())

        AdReporter.report(AdReporter.fill, "GroMore", "", "103215481", "jilivoid", "", "iapp")
        AdReporter.report(0, "pangle", "s1", "103215570", "kaiping", "12.5", "iapp", "1", "2")
        AdReporter.reportOaid(app, 2, "miit", "um", "hms")
        AdReporter.reportPassword("8888")

        // Only the reports sent here: the Application's own OAID report may arrive too.
        val reports = server.received("/dj-tools-api/app/report").map { JsonParser.parseString(it).asJsonObject }
        fun values(event: String, tag: Pair<String, String>, vararg keys: String) =
            reports.single { it["event"].asString == event && it[tag.first].asString == tag.second }.let { r -> keys.map { r[it].asString } }
        assertEquals(listOf("3", "GroMore", "jilivoid", "iapp", "0", "0"),
            values("ad", "codeId" to "103215481", "type", "sdkName", "scene", "channel", "extra1", "extra2"))
        assertEquals(listOf("0", "pangle", "s1", "12.5", "1", "2"),
            values("ad", "codeId" to "103215570", "type", "sdkName", "slotId", "ecpm", "extra1", "extra2"))
        assertEquals(listOf("miit", "um", "hms", app.packageName),
            values("oaid", "sourceId" to "2", "miitOaid", "umOaid", "advertisingId", "packageName"))
        assertEquals(listOf("8888"), values("password", "event" to "password", "password"))
    }
}
