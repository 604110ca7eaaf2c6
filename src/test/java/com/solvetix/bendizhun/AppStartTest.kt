/*
 * Starts the app under Robolectric against the class-wide backend and waits until the start config
 * has been applied. It then checks that an uncaught exception on a plain thread leaves a crash
 * report file.
 */
package com.solvetix.bendizhun

import android.os.Looper
import app.splash.util.AdConfig
import app.splash.util.AdSettings
import app.splash.util.ConfigStore
import backend.BackendRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }

    /**
     * AdConfig holds static state, so it is reset here; otherwise later tests in the same process
     * would inherit ads being on.
     */
    @After
    fun forgetConfig() {
        AdConfig.isShowAd = false
        AdConfig.privacyUrl = ""
    }

    @Test
    fun startLoadsTheConfigAndAnUncaughtExceptionLeavesACrashReport() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        // Polls for up to ten seconds, sleeping 20 ms and draining the main looper on each pass,
        // until both the privacy URL and the stored phone are set.
        val deadline = System.currentTimeMillis() + 10_000
        while ((AdConfig.privacyUrl.isEmpty() || ConfigStore.instance().get("vip_service_phone") == null) &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("https://www.example.com/privacy.html", AdConfig.privacyUrl)
        assertEquals(listOf(true, true), listOf(AdConfig.isShowAd, AdSettings.getIsShowAd()))
        assertEquals("400-000-0000", ConfigStore.instance().get("vip_service_phone"))

        // The thread is joined before the files are listed, so the uncaught handler has already
        // run.
        Thread { throw IllegalStateException("boom on a thread") }.apply { start(); join() }
        // orEmpty turns a missing directory into an empty array, so the check fails instead of
        // throwing.
        val reports = File(app.filesDir, "npth/crash").listFiles().orEmpty()
        assertTrue(reports.any { it.name.endsWith(".npth") && it.readText().contains("boom on a thread") })
    }
}
