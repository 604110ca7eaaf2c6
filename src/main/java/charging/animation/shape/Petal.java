package charging.animation.shape;

import android.graphics.Path;
import android.graphics.PointF;

import charging.base.util.graphics.DisplayUtils;

/**
 * One arc segment of the ring. The middle control point is pushed out from the centre along angle
 * by radius plus progress.
 */
public class Petal {

    public int alphaStep;
    public int baseAlpha;
    public int maxAlpha;
    public int alpha;

    public float maxProgress;
    public float maxLead;
    public float slowSpeed;
    public float fastSpeed;

    public int shade;
    public float speed;
    public float step;
    public float progress;

    public int surgeAngle;
    public float lineSmoothness;
    public PointF[] controlPoints;

    public boolean fading;
    public float lead;

    public float rotation;
    public boolean shrinking;
    public boolean surging;

    public int centerX;
    public int centerY;
    public float radius;
    public double angle;

    public PointF[] points = new PointF[3];

    public Path strokePath;
    public Path fillPath;

    public static class PetalBuilder extends ShapeBuilder<PetalBuilder>{

        public float speedSpread;
        public float maxProgress;
        public int maxAlpha;
        public int baseAlpha;
        public float speed;
        public float step;
        public int surgeAngle;
        public float maxLead;
        public int alphaStep;

    }

    public Petal(PetalBuilder builder) {
        // speedSpread must stay below 1 so slowSpeed stays positive. For example, speed 100
        // and speedSpread 0.2 give slowSpeed 80 and fastSpeed 120.
        if (builder.speedSpread >= 1) {
            throw new IllegalArgumentException("radio_dVal >= 1");
        }

        controlPoints = new PointF[3];
        this.alphaStep = builder.alphaStep;
        this.alpha = builder.baseAlpha;
        this.maxAlpha = builder.maxAlpha;
        this.baseAlpha = builder.baseAlpha;
        this.shade = DisplayUtils.applyAlpha(builder.baseAlpha, builder.color);
        this.surgeAngle = builder.surgeAngle;

        this.maxProgress = builder.maxProgress;
        this.maxLead = builder.maxLead;
        this.speed = builder.speed;
        this.step = builder.step;
        this.lineSmoothness = builder.lineSmoothness;

        this.slowSpeed = speed * (1 - builder.speedSpread);
        this.fastSpeed = speed * (1 + builder.speedSpread);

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
