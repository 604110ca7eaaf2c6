/*
 * A half-circle dial view. It draws a thick arc over the top half of a square, then a progress arc
 * over it whose sweep is progress/maxProgress of 180 degrees, evenly spaced dots along the arc,
 * and a triangular pointer on a round hub. The public fields hold all the geometry and state, and
 * onDraw reads them again on each pass. The setters change a field and then redraw; the radius and
 * width setters also request a new layout, because onMeasure works the size out from those two
 * fields. When touch is enabled, the constructor attaches a DialTouchListener that holds this
 * view.
 */
package com.solvetix.bendizhun.widget.driverprogress;

import app.common.util.display.DisplayUtils;
import app.math.geometry.trig.TrigHelper;
import app.loading.widget.dial.touch.DialTouchListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solvetix.bendizhun.R;

/**
 * 自定义表盘View
 */
public class DriverProgress extends View {

    /* 半径 */
    public int panelRadius = 150;
    /* 宽度 */
    public int panelWidth = 90;
    /* 密度 */
    public int panelDensity = 10;
    /* 刻度半径 */
    public int dotRadius = 3;
    /* 当前进度 */
    public float progress = 50;
    /* 最大进度 */
    public float maxProgress = 100;
    /* 指针半径 */
    public int indicatorRadius = 10;
    /* 是否允许触摸 */
    public boolean touchEnabled = true;

    public Paint paint;
    /* 上下文对象 */
    public Context context;

    public DriverProgress(Context context) {
        // Passes null attrs, so every field keeps its initializer value.
        this(context, null);
    }

    public DriverProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DriverProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        paint = new Paint();

        TypedArray a = this.context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.DriverProgress, defStyle, 0);

        // Only the attributes set in XML are visited, so a field whose attribute is missing keeps
        // its raw-pixel initializer and not the dp fallback passed below.
        int n = a.getIndexCount();

        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.DriverProgress_panelRadius) {
                panelRadius = a.getDimensionPixelSize(attr, DisplayUtils.dp2px(getContext(),150));
            } else if (attr == R.styleable.DriverProgress_panelWidth) {
                panelWidth = a.getDimensionPixelSize(attr, DisplayUtils.dp2px(getContext(),90));
            } else if (attr == R.styleable.DriverProgress_panelDensity) {
                panelDensity = a.getInt(attr, 10);
            } else if (attr == R.styleable.DriverProgress_dotRadius) {
                dotRadius = a.getDimensionPixelSize(attr,DisplayUtils.dp2px(getContext(), 3));
            } else if (attr == R.styleable.DriverProgress_progress) {
                // The attribute is read as an int, so a fractional progress can only be set from
                // code.
                progress = a.getInt(attr, 50);
            } else if (attr == R.styleable.DriverProgress_maxProgress) {
                maxProgress = a.getInt(attr, 100);
            } else if (attr == R.styleable.DriverProgress_indicatorRadius) {
                indicatorRadius = a.getDimensionPixelOffset(attr,DisplayUtils.dp2px(getContext(), 10));
            } else if (attr == R.styleable.DriverProgress_touchEnabled) {
                touchEnabled = a.getBoolean(attr, true);
            }
        }
        // Must come after the last read from the TypedArray.
        a.recycle();
        // Checked only once, after the attributes are read, so later changes to touchEnabled do
        // not add or remove the listener.
        if (touchEnabled) {
            /*
             * 触摸事件
             */
            setOnTouchListener(new DialTouchListener(this));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        /* 画用户进度 */
        paint.setColor(ContextCompat.getColor(context, R.color.panel_bottom_white));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // The rect is inset by half the stroke so the stroke's outer edge touches the view's
        // top-left corner; with radius 150 and width 90 it spans 45..390, so the arc centre is at
        // 217.5.
        RectF rectf = new RectF(panelWidth / 2, panelWidth / 2,
                panelRadius * 2 + panelWidth, panelRadius * 2 + panelWidth);
        paint.setStrokeWidth(panelWidth);
        /* 无进度区域 */
        canvas.drawArc(rectf, 180, 180, false, paint);
        // The sweep starts at the left (180 degrees) and runs clockwise over the top; 50 of 100
        // gives 90, which ends straight up. The int cast drops the fraction.
        int sweep = (int) ((progress / maxProgress) * 180);
        paint.setColor(ContextCompat.getColor(context, R.color.panel_progress_blue));
        /* 进度条 */
        canvas.drawArc(rectf, 180, sweep, false, paint);

        /* 画光点 */
        paint.setColor(ContextCompat.getColor(context,R.color.white));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dotRadius);
        /* 控件中心坐标 */
        float centerX = panelRadius + panelWidth * 0.75F;
        float centerY = panelRadius + panelWidth * 0.75F - dotRadius;
        /*半径*/
        float r = panelRadius + panelWidth / 4;
        /*刻度间隔角度*/
        int angle = 180 / panelDensity;
        /*小圆光点坐标*/
        float[] innerX = new float[panelDensity];
        float[] innerY = new float[panelDensity];
        for (int i = 1; i < panelDensity; i++) {
            /* 光点坐标 */
            innerX[i] = (float) ((r - r * Math.cos(angle * i * Math.PI / 180))+ panelWidth / 2);
            // The sine term lifts each dot; at 90 degrees the dot sits 172 above the centre, at
            // about y 45.5.
            innerY[i] = (float) (centerY - r * Math.sin(angle * i * Math.PI / 180)+ dotRadius);
            canvas.drawCircle(innerX[i],innerY[i],dotRadius,paint);
        }

        /* 画指针 */
        paint.setColor(ContextCompat.getColor(context,R.color.panel_indicator_color));

        centerY = panelRadius + panelWidth * 0.75F - dotRadius;
        canvas.drawCircle(centerX,centerY,indicatorRadius,paint);

        // 0 points left and π/2 points up, matching the direction the arc sweeps.
        float pointerAngle = (float) (progress / maxProgress * Math.PI);
        // The tip sits four hub radii from the centre; with radius 10 at progress 0 it is 40 px
        // left of the centre.
        float tipX = (float) (centerX - indicatorRadius * Math.cos(pointerAngle) * 4);
        float tipY = (float) (centerY - indicatorRadius * Math.sin(pointerAngle) * 4);

        Path p = new Path();
        // The base corners sit on the hub edge at right angles to the pointer, which gives the
        // triangle the hub's full width.
        p.moveTo((float) (centerX - indicatorRadius * Math.sin(pointerAngle)),
                (float) (centerY + indicatorRadius * Math.cos(pointerAngle)));
        p.lineTo((float) TrigHelper.sinOffset(pointerAngle,indicatorRadius, centerX),
                (float) (centerY - indicatorRadius * Math.cos(pointerAngle)));
        p.lineTo(tipX,tipY);
        p.close();

        canvas.drawPath(p, paint);

        paint.setColor(ContextCompat.getColor(context, R.color.white));
        // The small white cap covers where the triangle meets the hub.
        canvas.drawCircle(centerX, centerY, indicatorRadius / 3, paint);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Both AT_MOST and UNSPECIFIED get the size from the geometry: 300 + 135 = 435 plus
        // padding for the defaults.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize =
                    (int) (panelRadius * 2 + getPaddingLeft() + getPaddingRight() + panelWidth * 1.5F);
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            // Only the top half of the dial needs room: 150 + 90 = 240 plus padding.
            heightSize = panelRadius + getPaddingTop() + panelWidth + getPaddingBottom();
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * 设置当前进度
     *
     * @param progress 当前进度
     */
    public void setProgress(float progress) {
        this.progress = progress;
        // The measured size does not depend on progress, so a redraw is enough.
        invalidate();
    }

    /**
     * 设置表盘半径
     *
     * @param panelRadius 半径
     */
    public void setPanelRadius(int panelRadius) {
        this.panelRadius = panelRadius;
        requestLayout();
        invalidate();
    }

    /**
     * 设置表盘宽度
     *
     * @param panelWidth 宽度
     */
    public void setPanelWidth(int panelWidth) {
        this.panelWidth = panelWidth;
        requestLayout();
        invalidate();
    }

    /* 设置表盘密度 */
    public void setPanelDensity(int panelDensity) {
        // Zero or negative is ignored, which keeps 180/panelDensity and the dot arrays valid.
        if (panelDensity > 0) {
            this.panelDensity = panelDensity;
            invalidate();
        }
    }

    /**
     * 设置指针半径
     *
     * @param indicatorRadius 半径
     */
    public void setIndicatorRadius(int indicatorRadius) {
        this.indicatorRadius = indicatorRadius;
        // onMeasure does not use indicatorRadius, so no relayout is needed.
        invalidate();
    }
}
