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

        val reports = server.received("/dj-tools-api/app/report").map { JsonParser.parseString(it).asJsonObject }
        assertEquals(4, reports.size)
        fun values(i: Int, vararg keys: String) = keys.map { reports[i][it].asString }
        assertEquals(listOf("ad", "3", "GroMore", "103215481", "jilivoid", "iapp", "0", "0"),
            values(0, "event", "type", "sdkName", "codeId", "scene", "channel", "extra1", "extra2"))
        assertEquals(listOf("0", "pangle", "s1", "12.5", "1", "2"), values(1, "type", "sdkName", "slotId", "ecpm", "extra1", "extra2"))
        assertEquals(listOf("oaid", "2", "miit", "um", "hms", app.packageName),
            values(2, "event", "sourceId", "miitOaid", "umOaid", "advertisingId", "packageName"))
        assertEquals(listOf("password", "8888"), values(3, "event", "password"))
    }
}
