/*
 * Opens BDMainActivity and finds its BDMyFragment tab. The tests check the version and channel
 * labels, copying the channel id to the clipboard, the menu rows that start the web and
 * customer-service pages, and the password popup that opens only after six quick taps on the app
 * icon. open() sets host, which the clipboard and started-activity checks read, so each test calls
 * it first. The agreement and privacy URLs in AdConfig are global and are cleared after every
 * test.
 */
package com.solvetix.bendizhun.view.fragment

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.splash.util.AdConfig
import backend.ApiRule
import com.solvetix.bendizhun.App
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.view.BDMainActivity
import com.solvetix.bendizhun.view.activity.BDContactCustomerServiceActivity
import com.solvetix.bendizhun.view.activity.BDWebViewActivity
import org.junit.After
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BDMyFragmentTest {
    @get:Rule
    val backend = ApiRule()
    private lateinit var host: BDMainActivity

    @After
    fun reset() {
        // Only the menu test sets these, but they live on a shared object, so they are cleared
        // after every test.
        AdConfig.agreementUrl = ""
        AdConfig.privacyUrl = ""
    }

    /** The tab in BDMainActivity's pager. */
    private fun open(): BDMyFragment {
        host = Robolectric.buildActivity(BDMainActivity::class.java).setup().get()
        // Idling lets the pager create its fragments before they are searched; single() requires
        // exactly one BDMyFragment.
        idle()
        return host.supportFragmentManager.fragments.filterIsInstance<BDMyFragment>().single()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun showsTheVersionAndTheChannelIdWhichATapCopies() {
        val view = open().requireView()
        assertEquals("v1.0.0", view.findViewById<TextView>(R.id.tv_version_name).text.toString())
        val channel = view.findViewById<TextView>(R.id.tv_app_channel)
        assertEquals(View.VISIBLE, channel.visibility)
        assertEquals("ID:iapp", channel.text.toString())

        // Tapping the label copies the id without its ID: prefix and confirms with a toast.
        channel.performClick()
        idle()
        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("iapp", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutAChannelIdTheLabelStaysHidden() {
        val app = App.instance
        // With App.instance null there is no channel id to show. The finally block puts the
        // instance back, so later tests still find it even if the assertion fails.
        App.instance = null
        try {
            assertEquals(View.GONE, open().requireView().findViewById<View>(R.id.tv_app_channel).visibility)
        } finally {
            App.instance = app
        }
    }

    @Test
    fun theMenuRowsOpenTheAgreementAndPrivacyPagesAndCustomerService() {
        AdConfig.agreementUrl = "https://www.example.com/agreement.html"
        AdConfig.privacyUrl = "https://www.example.com/privacy.html"
        val rows = open().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("用户协议", "隐私政策", "问题反馈"),
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() })

        // Each nextStartedActivity call takes the next started intent off the shadow's queue, so
        // clicking row by row collects one intent per row, in order.
        val started = (0 until 3).map {
            rows.getChildAt(it).performClick()
            shadowOf(host).nextStartedActivity
        }
        assertEquals(BDContactCustomerServiceActivity::class.java.name, started[2].component!!.className)
        assertEquals("隐私政策", started[1].getStringExtra("title"))

        // Building BDWebViewActivity from the first row's intent shows the passed title and loads
        // the agreement URL in its WebView.
        val page = Robolectric.buildActivity(BDWebViewActivity::class.java, started[0]).setup().get()
        assertEquals("用户协议", page.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(AdConfig.agreementUrl, shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun sixTapsOnTheIconWithinThreeSecondsOpenThePasswordPopup() {
        val fragment = open()
        // All six clicks land at the same instant on the paused clock, well inside the
        // three-second window.
        repeat(6) { fragment.requireView().findViewById<View>(R.id.iv_app_icon).performClick() }
        assertTrue(fragment.passwordPopup!!.isShow)
    }

    @Test
    fun fewerOrSlowerTapsDoNotOpenIt() {
        val fragment = open()
        val icon = fragment.requireView().findViewById<View>(R.id.iv_app_icon)
        repeat(5) { icon.performClick() }
        assertEquals(null, fragment.passwordPopup)

        // The window closes three seconds after its first tap and the count starts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        icon.performClick()
        assertEquals(null, fragment.passwordPopup)
        // Worked count: one tap after the window closed starts a new count at 1, these four bring
        // it to 5 with still no popup, and the next tap is the sixth inside the window.
        repeat(4) { icon.performClick() }
        assertEquals(null, fragment.passwordPopup)
        icon.performClick()
        assertFalse(fragment.passwordPopup == null)
    }
}
