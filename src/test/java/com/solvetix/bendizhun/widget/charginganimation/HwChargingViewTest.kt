/*
 * Drives a charging animation view frame by frame under Robolectric with native graphics, then
 * checks what it builds, draws and moves. The second test checks one petal's progress cycle on its
 * own. frames(n) moves the paused main looper's clock forward by 16 ms per frame and runs whatever
 * falls due, so animation work posted there behaves as if n frames had passed. render paints the
 * view into a new ARGB bitmap, which lets tests compare pixels or whole images. The first test
 * depends on its order: the view's executor finishes, then the random seed is set, then the view
 * is attached and laid out.
 */
package com.solvetix.bendizhun.widget.charginganimation

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import charging.animation.shape.Petal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HwChargingViewTest {

    /**
     * Advances the looper clock by 16 ms times count and runs all messages due by then; for
     * example, frames(60) covers 960 ms.
     */
    private fun frames(count: Int) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * count))

    /**
     * Sizes the bitmap to the view's current width and height, so the view must already be laid
     * out, because createBitmap throws when either size is 0.
     */
    private fun render(view: HwChargingView) =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    @Test
    fun laidOutViewBuildsItsShapesOnceThenAnimatesThemUntilDetached() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = HwChargingView(activity)
        // the first frame runs on the view's own executor and hands the loop to the main looper
        val executor = view.executor as ThreadPoolExecutor
        // the pool ends once that frame has run
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS))
        // The seed is set before setContentView, so anything the view draws from random after
        // layout follows seed 3 in every run.
        view.random.setSeed(3)
        // A fixed 300 by 600 size puts the sampled pixel (150, 596) on the horizontal centre, 4 px
        // above the bottom edge.
        activity.setContentView(view, ViewGroup.LayoutParams(300, 600))
        frames(1)
        val ring = view.rotatingRing
        assertEquals(view.petalCount, ring.petals.size)
        assertNotNull(view.bubbleField)
        // the wave is the top of a circle whose centre lies below the bottom edge
        val bottom = render(view)
        // Masking with 0xffffff drops alpha and compares only RGB, so a partly transparent fill
        // still matches the view's colour.
        assertEquals(view.color and 0xffffff, bottom.getPixel(150, 596) and 0xffffff)
        view.requestLayout()
        frames(1)
        // assertSame compares identity, so a second layout pass must keep the same ring object
        // rather than build a new one.
        assertSame(ring, view.rotatingRing)

        var rose = false
        var merged = false
        repeat(500) {
            // Records each bubble's y before the frame, keyed by the bubble object itself, so its
            // position after the frame can be compared with it.
            val heights = view.bubbleField.particles.associateWith { it.y }
            frames(1)
            for (bubble in view.bubbleField.particles) {
                if ((heights[bubble] ?: Float.MAX_VALUE) > bubble.y) rose = true
                if (bubble.merging) merged = true
            }
        }
        // Within up to 500 frames (8 s of looper time), at least one bubble must have moved up and
        // at least one must have been merging.
        assertTrue(rose)
        assertTrue(merged)
        val before = render(view)
        frames(1)
        val after = render(view)
        // Two renders one frame apart must differ, which shows the animation is still changing
        // pixels after the long run.
        assertFalse(before.sameAs(after))

        val parent = view.parent as ViewGroup
        parent.removeView(view)
        // One frame after removal lets anything already posted run before the positions are
        // recorded.
        frames(1)
        val frozen = view.bubbleField.particles.map { it.y }
        frames(60)
        // Sixty frames while detached leave every bubble's y exactly as recorded.
        assertEquals(frozen, view.bubbleField.particles.map { it.y })
        // attached again, it goes on
        parent.addView(view, ViewGroup.LayoutParams(300, 600))
        // Sixty frames after the view is attached again must change at least one y.
        frames(60)
        assertNotEquals(frozen, view.bubbleField.particles.map { it.y })
    }

    @Test
    fun aPetalKeepsItsBoundsAndPulsesBackFromHalfItsProgress() {
        // The builder's fields feed the Petal constructor; here step 2 against maxProgress 10
        // gives five rising calls.
        val petal = Petal(Petal.PetalBuilder().apply {
            baseAlpha = 100; maxAlpha = 200; maxProgress = 10f; step = 2f; speedSpread = 0.2f; speed = 100f
        })
        // Both alpha bounds come through from the builder unchanged.
        assertEquals(100 to 200, petal.baseAlpha to petal.maxAlpha)
        // up by 2 to 10, down by 1 to 5, then up again
        val seen = List(20) { petal.advance(); petal.progress }
        // Progress reads 10 on both the fifth and sixth calls before it falls. After reaching 5 on
        // the eleventh call, the twelfth goes back up by the full step to 7. Only the first 12 of
        // the 20 values are checked.
        assertEquals(listOf(2f, 4f, 6f, 8f, 10f, 10f, 9f, 8f, 7f, 6f, 5f, 7f), seen.take(12))
    }
}
