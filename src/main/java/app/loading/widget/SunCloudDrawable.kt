/*
 * Combines two drawables into one animated image. Bounds changes size both children around a
 * shared origin, draw shifts that origin and rotates only the sun, and start and stop own a
 * main-thread coroutine that advances the angle and requests redraws.
 */
package app.loading.widget

import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Draws a rotating sun behind a cloud; while running, the sun turns by 4 degrees every 20 ms.
 */
class SunCloudDrawable(
    private val sun: Drawable,
    private val cloud: Drawable,
) : Drawable(), Animatable {

    private var size = 0
    private var rotation = 0f
    private var scope: CoroutineScope? = null

    override fun draw(canvas: android.graphics.Canvas) {
        with(canvas) {
            // Shifts the origin to (size, size), so the sun's bounds of -size..size land at
            // 0..2*size; save and restore keep the rotation off the cloud.
            translate(size.toFloat(), size.toFloat())
            save()
            rotate(rotation)
            sun.draw(this)
            restore()
            cloud.draw(this)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // For example, a width of 100 gives a size of 40, so the sun spans -40..40 and the cloud
        // spans -40..60 across and 0..60 down.
        size = (bounds.right - bounds.left) * 2 / 5
        sun.setBounds(-size, -size, size, size)
        cloud.setBounds(-size, 0, size * 3 / 2, size * 3 / 2)
    }

    override fun isRunning(): Boolean = scope?.isActive ?: false

    override fun start() {
        // Repeated start calls do nothing while a loop runs; stop clears scope so a later start
        // launches a new loop.
        if (scope == null) {
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Main).also {
                it.launch {
                    while (isActive) {
                        // Only the wait runs on Default, so rotation and invalidateSelf stay on
                        // Main.
                        withContext(Dispatchers.Default) { delay(20) }
                        rotation += 4
                        // The angle reaches 360, then 364, which resets it to 0.
                        if (rotation > 360) rotation = 0f
                        invalidateSelf()
                    }
                }
            }
        }
    }

    override fun stop() {
        scope?.cancel()
        scope = null
    }

    /**
     * Neither alpha nor the color filter is passed on to sun or cloud.
     */
    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        @Suppress("DEPRECATION")
        return PixelFormat.TRANSLUCENT
    }
}
