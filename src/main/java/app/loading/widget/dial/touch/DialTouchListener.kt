package app.loading.widget.dial.touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.solvetix.bendizhun.widget.driverprogress.DriverProgress
import kotlin.math.PI
import kotlin.math.atan2

/**
 * Turns a touch or drag on the dial into progress: the pointer is turned towards the touch, from
 * 0 at the left end of the arc to maxProgress at the right end.
 */
class DialTouchListener(private val dial: DriverProgress) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // the pointer's pivot, as DriverProgress.onDraw places it
                val centerX = dial.panelRadius + dial.panelWidth * 0.75f
                val centerY = centerX - dial.dotRadius
                var angle = atan2((centerY - event.y).toDouble(), (centerX - event.x).toDouble())
                // below the pivot the pointer stays at the nearer end
                if (angle < 0) angle = if (event.x < centerX) 0.0 else PI
                dial.setProgress((angle / PI * dial.maxProgress).toFloat())
                return true
            }
        }
        return false
    }
}
