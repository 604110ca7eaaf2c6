/*
 * Checks the password popup that BDPersonalCenterActivity opens on start. Confirming with an empty
 * field shows a toast, keeps the popup open and reports nothing. A typed password closes the popup
 * and is sent as the password field of the report body.
 */
package com.solvetix.bendizhun.view.activity

import android.os.Looper
import android.widget.EditText
import android.view.View
import backend.ApiRule
import com.google.gson.JsonParser
import com.solvetix.bendizhun.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BDPersonalCenterActivityTest {
    @get:Rule
    val backend = ApiRule()

    @Test
    fun aPasswordIsReportedAndClosesThePopupAnEmptyOneIsAskedFor() {
        val activity = Robolectric.buildActivity(BDPersonalCenterActivity::class.java).setup().get()
        // The popup is already showing once setup() has run the activity through its start.
        val popup = activity.popupView!!
        assertTrue(popup.isShow)

        popup.findViewById<View>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        assertTrue(popup.isShow)
        // An empty password must send no report at all.
        assertTrue(backend.server.received("/dj-tools-api/app/report").isEmpty())

        popup.findViewById<EditText>(R.id.et_password).setText("8888")
        popup.findViewById<View>(R.id.tv_confirm).performClick()
        // No looper idle comes before these asserts, so the test expects the popup to close and
        // the report to be recorded within the click itself.
        assertFalse(popup.isShow)
        val report = JsonParser.parseString(backend.server.received("/dj-tools-api/app/report").single()).asJsonObject
        assertEquals("8888", report["password"].asString)
    }
}
