package com.solvetix.bendizhun.widget.skyview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The path of the sun (or, with the tag "月", the moon) across the sky: a half arc from its rise
 * time on the left to its set time on the right, with the body at the current time, and the two
 * times written below as "<tag>出 hh:mm" and "<tag>落 hh:mm".
 */
class SunView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var riseTime: String = ""
        private set
    var setTime: String = ""
        private set

    /** The share of the way from rise to set, 0 before the rise and 1 after the set. */
    var progress = 0f
        private set

    private val density = resources.displayMetrics.density
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
        color = Color.WHITE
        pathEffect = DashPathEffect(floatArrayOf(4 * density, 4 * density), 0f)
    }
    private val bodyPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 12 * density
    }

    /** Times are "h:m"; a missing or unreadable one counts as 0:00. */
    fun setData(rise: String?, set: String?, current: String) {
        riseTime = rise ?: ""
        setTime = set ?: ""
        val from = minutes(riseTime)
        var to = minutes(setTime)
        var now = minutes(current)
        // A body that sets after midnight (the moon) rises the day before.
        if (to <= from) {
            to += 24 * 60
            if (now < from) now += 24 * 60
        }
        progress = ((now - from).toFloat() / (to - from)).coerceIn(0f, 1f)
        invalidate()
    }

    private fun minutes(time: String): Int {
        val parts = time.split(":")
        return (parts[0].trim().toIntOrNull() ?: 0) * 60 + (parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 0)
    }

    override fun onDraw(canvas: Canvas) {
        val moon = tag == "月"
        val label = if (moon) "月" else "日"
        val textTop = height - 2 * textPaint.textSize
        val radius = minOf(width / 2f - 12 * density, textTop - 8 * density)
        if (radius <= 0) return
        val cx = width / 2f
        val oval = RectF(cx - radius, textTop - radius, cx + radius, textTop + radius)
        canvas.drawArc(oval, 180f, 180f, false, arcPaint)
        val angle = Math.PI * (1 - progress)
        bodyPaint.color = if (moon) Color.parseColor("#FFFFF3B0") else Color.parseColor("#FFFFB300")
        canvas.drawCircle(cx + radius * Math.cos(angle).toFloat(), textTop - radius * Math.sin(angle).toFloat(),
            6 * density, bodyPaint)
        val baseline = height - textPaint.descent()
        canvas.drawText("${label}出 $riseTime", cx - radius - 8 * density, baseline, textPaint)
        val setText = "${label}落 $setTime"
        canvas.drawText(setText, cx + radius + 8 * density - textPaint.measureText(setText), baseline, textPaint)
    }
}
