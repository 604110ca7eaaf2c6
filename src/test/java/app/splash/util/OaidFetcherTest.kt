/*
 * Checks when the OAID report is sent: never while an id is stored under stored_id, and exactly
 * once, not twice, after it is removed, carrying the three ids held in AdConfig.
 * OaidStore.reported is cleared first because it is static and an earlier fetch may have set it.
 */
package app.splash.util

import android.content.Context
import backend.ApiRule
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OaidFetcherTest {
    @get:Rule
    val backend = ApiRule()
    private val app = RuntimeEnvironment.getApplication()

    private fun oaidReports() = backend.server.received("/dj-tools-api/app/report")
        .map { JsonParser.parseString(it).asJsonObject }.filter { it["event"].asString == "oaid" }

    @Test
    fun theOaidReportIsSentOnceWhenAllThreeIdsAreKnownAndNoIdIsStored() {
        // The fetch the Application started has ended before this one runs.
        Thread.getAllStackTraces().keys.filter { it.name == "OaidFetcher" }.forEach { it.join() }
        OaidStore.reported = false
        AdConfig.umOaid = "um-oaid"
        val prefs = app.getSharedPreferences("bendizhun", Context.MODE_PRIVATE)

        prefs.edit().putString("stored_id", "known").commit()
        // Invokes the fetcher directly on this thread; with stored_id present no oaid report goes
        // out.
        OaidFetcher(app, 1)()
        assertEquals(0, oaidReports().size)

        prefs.edit().remove("stored_id").commit()
        OaidFetcher(app, 1)()
        // A second run after a report has gone must add nothing.
        OaidFetcher(app, 1)()
        val reports = oaidReports()
        assertEquals(1, reports.size)
        // The report's fields must match the ids AdConfig holds when the assertion runs.
        assertEquals(listOf(AdConfig.miitOaid, "um-oaid", AdConfig.advertisingId),
            listOf("miitOaid", "umOaid", "advertisingId").map { reports[0][it].asString })
    }
}
