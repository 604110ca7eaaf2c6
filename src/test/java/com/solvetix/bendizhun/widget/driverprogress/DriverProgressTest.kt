/*
 * Robolectric tests for a dial view. The view measures itself under WRAP_CONTENT, paints its
 * progress in panel_progress_blue along an arc, and sets progress from where a touch lands. It
 * also reads its starting progress and whether touch is on from XML attributes. upperRightOfArc
 * renders the dial and samples one pixel inside the arc's band, so the pixel's colour shows
 * whether progress has reached that point. touch sends one synthetic event through
 * dispatchTouchEvent, with down time and event time both set to now and meta state 0.
 */
package com.solvetix.bendizhun.widget.driverprogress

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.solvetix.bendizhun.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DriverProgressTest {

    /**
     * JUnit makes a new test class instance for each test, so each test gets its own resumed
     * activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun touch(dial: DriverProgress, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    // a point inside the arc's band, 153 degrees along the arc from its left end
    private fun upperRightOfArc(dial: DriverProgress): Int =
        Bitmap.createBitmap(dial.width, dial.height, Bitmap.Config.ARGB_8888)
            .also { dial.draw(Canvas(it)) }.getPixel(351, 149)

    @Test
    fun dialTakesItsOwnSizeDrawsProgressAndFollowsTouch() {
        val dial = DriverProgress(activity)
        // WRAP_CONTENT leaves the size to the view's own measurement, which the next two
        // assertions check.
        activity.setContentView(dial, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Idling the main looper runs the pending layout pass, so width and height are set before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle()
        // 2 * 150 + 1.5 * 90 wide, 150 + 90 high
        assertEquals(435, dial.width)
        assertEquals(240, dial.height)
        val blue = ContextCompat.getColor(activity, R.color.panel_progress_blue)
        // At the starting progress, the arc is not yet painted blue at the sampled point.
        assertNotEquals(blue, upperRightOfArc(dial))

        // A press near the right edge (x 430 of 435) and low down (y 200 of 240) moves progress to
        // about 100, within 3.
        touch(dial, MotionEvent.ACTION_DOWN, 430f, 200f)
        assertEquals(100f, dial.progress, 3f)
        assertEquals(blue, upperRightOfArc(dial))
        // dragging straight above the pointer's pivot gives half the range
        touch(dial, MotionEvent.ACTION_MOVE, 217.5f, 20f)
        // x 217.5 is half of the 435 px width, so the move is straight up from the horizontal
        // centre.
        assertEquals(50f, dial.progress, 0.01f)
    }

    @Test
    fun dialReadsItsAttributesAndIgnoresTouchWhenDisabled() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.progress, "30")
            .addAttribute(R.attr.touchEnabled, "false")
            .build()
        // This is the two-argument constructor that inflation uses. The dial is never attached or
        // laid out, and the same press that gave about 100 in the first test leaves progress at
        // exactly 30.
        val dial = DriverProgress(activity, attrs)
        touch(dial, MotionEvent.ACTION_DOWN, 430f, 200f)
        assertEquals(30f, dial.progress, 0f)
    }
}
