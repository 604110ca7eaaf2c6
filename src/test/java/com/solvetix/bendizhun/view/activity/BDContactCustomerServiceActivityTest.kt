/*
 * Drives BDContactCustomerServiceActivity under Robolectric against the ApiRule backend. It checks
 * the help questions, which of them start expanded and the contact fields, then picks a question,
 * fills the form and reads back the JSON the server received. After each click the test idles the
 * main looper, so posted UI work and the request finish before the asserts run.
 */
package com.solvetix.bendizhun.view.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.ApiRule
import com.google.gson.JsonParser
import com.solvetix.bendizhun.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BDContactCustomerServiceActivityTest {
    @get:Rule
    val backend = ApiRule(mainInPlace = true)
    private val server get() = backend.server



    /**
     * Reads a TextView's text under view by id; the contact checks pass the window's decor view so
     * the whole screen is searched.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheHelpQuestionsAndContactsAndSendsTheForm() {
        val activity = Robolectric.buildActivity(BDContactCustomerServiceActivity::class.java).setup().get()
        // Idling lets the list lay out its rows, so childCount covers the three questions shown.
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_help_question)
        assertEquals(listOf("如何添加城市？", "天气数据多久更新一次？", "如何联系客服？"),
            (0 until list.childCount).map { text(list.getChildAt(it), R.id.tv_question_title) })
        // Only the first question starts expanded; the answers of the other two are hidden.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.tv_question_content).visibility })
        assertEquals(listOf("service@example.com", "10000", "400-000-0000"),
            listOf(R.id.tv_contact_email, R.id.tv_contact_qq, R.id.tv_contact_mobile).map { text(activity.window.decorView, it) })

        // A tap makes another question the form's one.
        list.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the tap only the third question is selected, replacing the first.
        assertEquals(listOf(false, false, true), activity.questions.map { it.selected })

        activity.findViewById<EditText>(R.id.et_content).setText("无法定位")
        activity.findViewById<EditText>(R.id.et_phone).setText("13800000000")
        activity.findViewById<View>(R.id.btn_submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one form reached this path; the body is parsed as a JSON
        // object and each field is read as a string.
        val form = JsonParser.parseString(server.received("/dj-tools-api/vip/afterSalesForm").single()).asJsonObject
        // The third question, picked above, goes out as issueId "3" next to the typed content and
        // phone.
        assertEquals(listOf("3", "无法定位", "13800000000"), listOf("issueId", "content", "phone").map { form[it].asString })
        // A successful send closes the screen.
        assertTrue(activity.isFinishing)
    }
}
