package charging.animation.shape;

import android.os.Build;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;

import com.solvetix.bendizhun.widget.charginganimation.HwChargingView;

import charging.base.util.graphics.DisplayUtils;

/**
 * Builds the wave, ring and bubble shapes once the view has a real size, then unregisters itself.
 */
public class ChargingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final HwChargingView chargingView;
    public final double angle;
    public final float startRadius;
    public final float endRadius;

    public ChargingLayoutListener(HwChargingView chargingView, double angle, float startRadius, float endRadius) {
        this.chargingView = chargingView;
        this.angle = angle;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
    }

    /**
     * removeOnGlobalLayoutListener exists only from API 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onGlobalLayout() {



        // Width and height are still zero before the first layout pass, which is why this work
        // happens here.
        chargingView.centerX = chargingView.getWidth() / 2;
        chargingView.centerY = (float) (chargingView.getHeight() +
                DisplayUtils.polarX(chargingView.sizeDp, angle));

        Curve.CurveBuilder curveBuilder = new Curve.CurveBuilder();
        curveBuilder.sides = chargingView.mode;
        curveBuilder.lineSmoothness = chargingView.alphaFactor;
        chargingView.centerWave = new Curve(curveBuilder);
        chargingView.centerWave.points = DisplayUtils.arcPoints(
                chargingView.centerX, chargingView.centerY,chargingView.sizeDp, startRadius, endRadius);
        DisplayUtils.buildSmoothPath(chargingView.centerWave.path, chargingView.centerWave.points, chargingView.centerWave.lineSmoothness);

        PetalRing.PetalRingBuilder ringBuilder = new PetalRing.PetalRingBuilder();
        ringBuilder.sides = chargingView.mode;
        ringBuilder.lineSmoothness = chargingView.alphaFactor;
        ringBuilder.random = chargingView.random;
        ringBuilder.minAngle = chargingView.baseCount;
        ringBuilder.step = chargingView.waveSpeed;
        ringBuilder.thickness = chargingView.waveAmplitude;
        ringBuilder.baseLength = chargingView.bubbleSpeedMin;
        ringBuilder.duration = chargingView.bubbleRadiusMax;
        ringBuilder.maxOffset = chargingView.bubbleMargin;
        ringBuilder.minOffset = chargingView.spacingDp;
        ringBuilder.segmentCount = chargingView.frameStep;
        ringBuilder.centerX = chargingView.getWidth() / 2;
        ringBuilder.centerY = chargingView.getHeight() / 2;
        ringBuilder.radius = chargingView.angleStep;
        chargingView.rotatingRing = new PetalRing(ringBuilder);

        PetalRing ring = chargingView.rotatingRing;
        int segments = ring.segmentCount;

        float[] offsets = new float[segments];
        float currentAngle = 0;

        // Integer division, so 7 segments give 51 degrees each.
        int avgAngle = 360 / segments;

        for (int i = 0; i < segments; i++) {

            // A random overlap in [0, segmentCount). It is added to this arc's span but subtracted
            // when advancing currentAngle, so neighbouring arcs overlap by that many degrees.
            int offset = ring.random.nextInt(ring.segmentCount);

            if (i != segments - 1) {
                // nextInt needs a positive bound, so avgAngle must differ from minAngle. With 6
                // segments and minAngle 20, the span is 20 to 59 degrees plus offset.
                offsets[i] = ring.random.nextInt(Math.abs(avgAngle - ring.minAngle)) + ring.minAngle + offset;
            } else {
                // The last arc takes whatever remains of the 360 degrees, plus its overlap, so the
                // ring closes.
                offsets[i] = 360 - currentAngle + offset;
            }

            int colorIndex = ring.random.nextInt(ring.segmentCount);
            // segmentCount must lie between 2 and 511. Below 2 this divides by zero, and above 511
            // the bound becomes 0. With 6 segments, color falls in 127 to 211.
            int color = 127 + ring.random.nextInt(255 / (ring.segmentCount / 2));

            // Requires segmentCount of at most 255 so the bound stays positive. With 6 segments
            // the shade drop is 0 to 41.
            int shade1 = ring.random.nextInt(255 / ring.segmentCount);
            int shade = color - shade1;

            int rotation = ring.random.nextInt(360);
            // The difference is truncated to an int. If it comes to 0 or less, nextInt throws.
            int offset1 = (int) (ring.maxOffset - ring.minOffset);
            int radio = ring.random.nextInt(offset1);
            float radio2 = ring.minOffset + radio;

            Petal.PetalBuilder petalBuilder = new Petal.PetalBuilder();
            petalBuilder.sides = ring.sides;
            petalBuilder.color = colorIndex;
            petalBuilder.baseRadius = shade;
            petalBuilder.lineWidth = color;
            petalBuilder.rotation = rotation;
            petalBuilder.maxProgress = radio2;
            petalBuilder.thickness = ring.thickness;
            petalBuilder.duration = ring.duration;
            petalBuilder.baseLength = ring.baseLength;
            petalBuilder.step = ring.step;
            petalBuilder.lineSmoothness = ring.lineSmoothness;
            Petal petal = new Petal(petalBuilder);

            petal.centerX = ring.centerX;
            petal.centerY = ring.centerY;
            petal.radius = ring.radius;
            // Midpoint of this arc in radians. advance() pushes the middle control point out along
            // it.
            petal.angle = DisplayUtils.toRadians(currentAngle + offsets[i] / 2);
            petal.points = DisplayUtils.arcPoints(petal.centerX, petal.centerY, petal.radius, currentAngle, offsets[i]);
            // control points run through the arc in reverse order
            petal.controlPoints[0] = petal.points[2];
            petal.controlPoints[2] = petal.points[0];
            // This must run after the end control points are set. It also creates and positions
            // controlPoints[1].
            petal.advance();

            // The fill path is built from the arc points, not the control points.
            DisplayUtils.buildSmoothPath(petal.fillPath, petal.points, petal.lineSmoothness);
            ring.petals.add(petal);
            currentAngle += offsets[i] - offset;
        }


        BubbleSystem.BubbleSystemBuilder systemBuilder = new BubbleSystem.BubbleSystemBuilder();
        systemBuilder.sides = chargingView.mode;
        systemBuilder.random = chargingView.random;
        systemBuilder.lineSmoothness = chargingView.alphaFactor;
        systemBuilder.minRadius = chargingView.ringRadius;
        systemBuilder.maxRadius = chargingView.strokeWidthDp;
        systemBuilder.drift = chargingView.textSizeDp;
        systemBuilder.wobble = chargingView.rotationSpeed;
        systemBuilder.minSpeedY = chargingView.decayRate;
        systemBuilder.maxSpeedY = chargingView.jitter;
        systemBuilder.bubbleCount = chargingView.maxBubbles;
        systemBuilder.centerX = chargingView.getWidth() / 2;
        systemBuilder.centerY = chargingView.getHeight() / 2;
        // Reuses centerX and centerY, so those two must be assigned first, as they are above.
        systemBuilder.wind = chargingView.angleStep;
        systemBuilder.friction = chargingView.centerX;
        systemBuilder.rotation = chargingView.centerY;
        systemBuilder.alpha = chargingView.sizeDp;
        chargingView.bubbleField = new BubbleSystem(systemBuilder);

        // Unregistering makes this build run only on the first layout. Otherwise every later
        // layout pass would rebuild all shapes.
        chargingView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

    }
}
