package com.solvetix.bendizhun.view.activity

import android.os.Looper
import android.widget.EditText
import android.view.View
import app.weather.core.network.client.ApiClient
import backend.BackendServer
import com.google.gson.JsonParser
import com.solvetix.bendizhun.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BDPersonalCenterActivityTest {
    private val server = BackendServer.start(0)

    @After
    fun stopServer() {
        server.stop()
        RxJavaPlugins.reset()
    }

    @Test
    fun aPasswordIsReportedAndClosesThePopupAnEmptyOneIsAskedFor() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        ApiClient.init(RuntimeEnvironment.getApplication(), server.url())
        val activity = Robolectric.buildActivity(BDPersonalCenterActivity::class.java).setup().get()
        val popup = activity.popupView!!
        assertTrue(popup.isShow)

        popup.findViewById<View>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        assertTrue(popup.isShow)
        assertTrue(server.received("/dj-tools-api/app/report").isEmpty())

        popup.findViewById<EditText>(R.id.et_password).setText("8888")
        popup.findViewById<View>(R.id.tv_confirm).performClick()
        assertFalse(popup.isShow)
        val report = JsonParser.parseString(server.received("/dj-tools-api/app/report").single()).asJsonObject
        assertEquals("8888", report["password"].asString)
    }
}
