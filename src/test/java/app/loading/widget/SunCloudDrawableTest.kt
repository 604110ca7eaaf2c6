/*
 * Drives the two-layer drawable through start and stop, using the colour of a corner pixel and a
 * count of invalidation calls as evidence of animation. Native graphics mode makes draw() produce
 * real pixels to read.
 */
package app.loading.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SunCloudDrawableTest {

    @Test
    fun sunTurnsWhileRunningAndStopsOnStop() {
        val drawable = SunCloudDrawable(ColorDrawable(Color.RED), ColorDrawable(Color.BLUE))
        drawable.setBounds(0, 0, 100, 100)
        // Counts invalidateDrawable calls; each one is a frame the animation asked for.
        var invalidations = 0
        // a drawable holds its callback weakly, so the test keeps it
        val callback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) { invalidations++ }
            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}
            override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
        }
        drawable.callback = callback
        // the square sun covers the top left corner until it turns
        fun corner() = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
            .also { drawable.draw(Canvas(it)) }.getPixel(1, 1)
        // Before start the corner pixel has the red of the first layer.
        assertEquals(Color.RED, corner())

        drawable.start()
        assertTrue(drawable.isRunning)
        val deadline = System.currentTimeMillis() + 5000
        // Sleeps in real time and drains the main looper between sleeps, so frames posted by the
        // animation run; the five-second deadline ends the loop if they never come.
        while (invalidations < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(invalidations >= 3)
        // After at least three frames the sun has turned, so the corner no longer shows red.
        assertNotEquals(Color.RED, corner())

        drawable.stop()
        assertFalse(drawable.isRunning)
        val stoppedAt = invalidations
        // Waits and drains the looper again; an unchanged count shows no frame was requested after
        // stop.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(stoppedAt, invalidations)
    }
}
