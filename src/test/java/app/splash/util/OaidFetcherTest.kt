package app.splash.util

import android.content.Context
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
class OaidFetcherTest {
    private val server = BackendServer.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopServer() {
        server.stop()
        RxJavaPlugins.reset()
    }

    private fun oaidReports() = server.received("/dj-tools-api/app/report")
        .map { JsonParser.parseString(it).asJsonObject }.filter { it["event"].asString == "oaid" }

    @Test
    fun theOaidReportIsSentOnceWhenAllThreeIdsAreKnownAndNoIdIsStored() {
        // The fetch the Application started has ended before this one runs.
        Thread.getAllStackTraces().keys.filter { it.name == "OaidFetcher" }.forEach { it.join() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        ApiClient.init(app, server.url())
        OaidStore.adShown = false
        AdConfig.umOaid = "um-oaid"
        val prefs = app.getSharedPreferences("bendizhun", Context.MODE_PRIVATE)

        prefs.edit().putString("stored_id", "known").commit()
        OaidFetcher(app, 1)()
        assertEquals(0, oaidReports().size)

        prefs.edit().remove("stored_id").commit()
        OaidFetcher(app, 1)()
        OaidFetcher(app, 1)()
        val reports = oaidReports()
        assertEquals(1, reports.size)
        assertEquals(listOf(AdConfig.miitOaid, "um-oaid", AdConfig.advertisingId),
            listOf("miitOaid", "umOaid", "advertisingId").map { reports[0][it].asString })
    }
}
