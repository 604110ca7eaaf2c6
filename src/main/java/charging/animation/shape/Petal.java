package charging.animation.shape;

import android.graphics.Path;
import android.graphics.PointF;

import charging.base.util.graphics.DisplayUtils;

/**
 * One arc segment of the ring. The middle control point is pushed out from the centre along angle
 * by radius plus progress.
 */
public class Petal {

    public int color;
    public int baseRadius;
    public int lineWidth;
    public int startRadius;

    public float maxProgress;
    public float duration;
    public float innerRadius;
    public float outerRadius;

    public int shade;
    public float baseLength;
    public float step;
    public float progress;

    public int rotation;
    public float lineSmoothness;
    public PointF[] controlPoints;

    public boolean clockwise;
    public float wobble;

    public float scale;
    public boolean shrinking;
    public boolean visible;

    public int centerX;
    public int centerY;
    public float radius;
    public double angle;

    public PointF[] points = new PointF[3];

    public Path strokePath;
    public Path fillPath;

    public static class PetalBuilder extends ShapeBuilder<PetalBuilder>{

        public float thickness;
        public float maxProgress;
        public int lineWidth;
        public int baseRadius;
        public float baseLength;
        public float step;
        public int rotation;
        public float duration;
        public int color;

    }

    public Petal(PetalBuilder builder) {
        // Thickness must stay below 1 so innerRadius stays positive. For example, baseLength 100
        // and thickness 0.2 give inner 80 and outer 120.
        if (builder.thickness >= 1) {
            throw new IllegalArgumentException("radio_dVal >= 1");
        }

        controlPoints = new PointF[3];
        this.color = builder.color;
        this.startRadius = builder.baseRadius;
        this.lineWidth = builder.lineWidth;
        this.baseRadius = builder.baseRadius;
        this.shade = DisplayUtils.applyAlpha(builder.baseRadius, builder.sides);
        this.rotation = builder.rotation;

        this.maxProgress = builder.maxProgress;
        this.duration = builder.duration;
        this.baseLength = builder.baseLength;
        this.step = builder.step;
        this.lineSmoothness = builder.lineSmoothness;

        this.innerRadius = baseLength * (1 - builder.thickness);
        this.outerRadius = baseLength * (1 + builder.thickness);

        fillPath = new Path();
        strokePath = new Path();

    }

    /**
     * Each call places controlPoints[1] from the current progress and then moves progress one
     * step. The point is created on first use, so callers need not allocate it.
     */
    public final void advance() {
        if (controlPoints[1] == null) {
            controlPoints[1] = new PointF();
        }

        double x = centerX + DisplayUtils.polarX(radius + progress, angle);
        double y = centerY + DisplayUtils.polarY(radius + progress, angle);
        controlPoints[1].set((float) x, (float) y);

        // grow up to maxProgress, then shrink at half speed back to half of it
        if (!shrinking && progress < maxProgress) {
            // The limit is checked before adding, so progress can pass maxProgress by up to one
            // step.
            progress = progress + step;
        } else if (!shrinking) {
            shrinking = true;
        } else {
            // Growing resumes once progress falls to half of maxProgress or below. With
            // maxProgress 10 and step 3, progress reaches 12, flips to shrinking, and drops 10.5,
            // 9, 7.5, 6, 4.5, then grows again; with step 2 it stops at 5 and grows again.
            if (progress > maxProgress / 2) {
                progress -= (step / 2);
                if (progress <= maxProgress / 2) {
                    shrinking = false;
                }
            }
        }

    }



}
