package com.solvetix.bendizhun.sqlite

import android.view.ViewGroup
import com.solvetix.bendizhun.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SQLiteTestActivityTest {

    @Test
    fun startsWithTheAppThemeAndAnEmptyWindow() {
        val activity = Robolectric.buildActivity(SQLiteTestActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertEquals(0, content.childCount)
        assertEquals(activity.getString(R.string.app_name), activity.packageManager
            .getApplicationLabel(activity.applicationInfo).toString())
    }
}
