/*
 * On the view's first global layout, builds the charging view's three shapes from its measured
 * size and settings: a centre wave Curve along an arc, a PetalRing of randomly sized, overlapping
 * petals around the view centre, and a BubbleSystem. The ring and the bubble system share the
 * view's Random, so each draw here shifts the values the other sees. Once all three are assigned,
 * the listener unregisters itself, so the shapes are built only once.
 */
package charging.animation.shape;

import android.os.Build;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;

import com.solvetix.bendizhun.widget.charginganimation.HwChargingView;

import charging.base.util.graphics.DisplayUtils;

public class ChargingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final HwChargingView chargingView;
    /**
     * halfSweep offsets the wave centre from the bottom edge, and startAngle and sweepAngle bound
     * the wave's arc.
     */
    public final double halfSweep;
    public final float startAngle;
    public final float sweepAngle;

    public ChargingLayoutListener(HwChargingView chargingView, double halfSweep, float startAngle, float sweepAngle) {
        this.chargingView = chargingView;
        this.halfSweep = halfSweep;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    /**
     * removeOnGlobalLayoutListener, called at the end, exists only from API 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onGlobalLayout() {



        // Integer division truncates the centre: a width of 1081 gives 540.
        chargingView.waveCenterX = chargingView.getWidth() / 2;
        // The wave centre sits off the bottom edge by DisplayUtils.polarX of waveRadius at
        // halfSweep.
        chargingView.waveCenterY = (float) (chargingView.getHeight() +
                DisplayUtils.polarX(chargingView.waveRadius, halfSweep));

        Curve.CurveBuilder curveBuilder = new Curve.CurveBuilder();
        curveBuilder.color = chargingView.color;
        curveBuilder.lineSmoothness = chargingView.lineSmoothness;
        chargingView.centerWave = new Curve(curveBuilder);
        // Replaces the three-slot array the Curve constructor allocated; the path must be built
        // after this, from the new points.
        chargingView.centerWave.points = DisplayUtils.arcPoints(
                chargingView.waveCenterX, chargingView.waveCenterY,chargingView.waveRadius, startAngle, sweepAngle);
        DisplayUtils.buildSmoothPath(chargingView.centerWave.path, chargingView.centerWave.points, chargingView.centerWave.lineSmoothness);

        PetalRing.PetalRingBuilder ringBuilder = new PetalRing.PetalRingBuilder();
        ringBuilder.color = chargingView.color;
        ringBuilder.lineSmoothness = chargingView.lineSmoothness;
        ringBuilder.random = chargingView.random;
        ringBuilder.minSweep = chargingView.minPetalSweep;
        ringBuilder.step = chargingView.petalStep;
        ringBuilder.speedSpread = chargingView.petalSpeedSpread;
        ringBuilder.speed = chargingView.petalSpeed;
        ringBuilder.maxLead = chargingView.petalMaxLead;
        ringBuilder.maxOffset = chargingView.petalMaxOffset;
        ringBuilder.minOffset = chargingView.petalMinOffset;
        ringBuilder.petalCount = chargingView.petalCount;
        // The ring is centred on the view centre, halved with integer division.
        ringBuilder.centerX = chargingView.getWidth() / 2;
        ringBuilder.centerY = chargingView.getHeight() / 2;
        ringBuilder.radius = chargingView.ringRadius;
        chargingView.rotatingRing = new PetalRing(ringBuilder);

        PetalRing ring = chargingView.rotatingRing;
        // One arc is made per petal.
        int segments = ring.petalCount;

        float[] sweeps = new float[segments];
        float currentAngle = 0;

        // Integer division leaves a remainder: 360 / 7 gives 51, and the last arc absorbs whatever
        // is left.
        int avgAngle = 360 / segments;

        for (int i = 0; i < segments; i++) {

            // A random overlap in [0, petalCount). It is added to this arc's span but subtracted
            // when advancing currentAngle, so neighbouring arcs overlap by that many degrees.
            int overlap = ring.random.nextInt(ring.petalCount);

            if (i != segments - 1) {
                // nextInt needs a positive bound, so avgAngle must differ from minSweep. With 6
                // segments and minSweep 20, the span is 20 to 59 degrees plus overlap.
                sweeps[i] = ring.random.nextInt(Math.abs(avgAngle - ring.minSweep)) + ring.minSweep + overlap;
            } else {
                // The last arc takes whatever angle remains up to 360, plus its overlap: if
                // currentAngle reached 300, it spans 60 + overlap.
                sweeps[i] = 360 - currentAngle + overlap;
            }

            // Random value in [0, petalCount), stored on the petal as its alphaStep.
            int alphaStep = ring.random.nextInt(ring.petalCount);
            // petalCount must lie between 2 and 511. Below 2 this divides by zero, and above 511
            // the bound becomes 0. With 6 segments, maxAlpha falls in 127 to 211.
            int maxAlpha = 127 + ring.random.nextInt(255 / (ring.petalCount / 2));

            // Requires petalCount of at most 255 so the bound stays positive. With 6 segments
            // the alpha drop is 0 to 41.
            int alphaDrop = ring.random.nextInt(255 / ring.petalCount);
            // Subtracting a non-negative drop keeps baseAlpha at or below maxAlpha.
            int baseAlpha = maxAlpha - alphaDrop;

            // Random start angle in whole degrees, 0 to 359.
            int surgeAngle = ring.random.nextInt(360);
            // The float difference is truncated to int, and nextInt needs a positive bound, so
            // maxOffset must exceed minOffset by at least 1. With minOffset 10 and maxOffset 25.7,
            // the span is 15 and maxProgress falls in 10 to 24.
            int offsetSpan = (int) (ring.maxOffset - ring.minOffset);
            int extraOffset = ring.random.nextInt(offsetSpan);
            float maxProgress = ring.minOffset + extraOffset;

            Petal.PetalBuilder petalBuilder = new Petal.PetalBuilder();
            petalBuilder.color = ring.color;
            petalBuilder.alphaStep = alphaStep;
            petalBuilder.baseAlpha = baseAlpha;
            petalBuilder.maxAlpha = maxAlpha;
            petalBuilder.surgeAngle = surgeAngle;
            petalBuilder.maxProgress = maxProgress;
            petalBuilder.speedSpread = ring.speedSpread;
            petalBuilder.maxLead = ring.maxLead;
            petalBuilder.speed = ring.speed;
            petalBuilder.step = ring.step;
            petalBuilder.lineSmoothness = ring.lineSmoothness;
            Petal petal = new Petal(petalBuilder);

            // Geometry is set after construction because PetalBuilder has no fields for it.
            petal.centerX = ring.centerX;
            petal.centerY = ring.centerY;
            petal.radius = ring.radius;
            // The petal points at its arc's midpoint: currentAngle 40 with sweep 60 gives 70
            // degrees, converted to radians.
            petal.angle = DisplayUtils.toRadians(currentAngle + sweeps[i] / 2);
            petal.points = DisplayUtils.arcPoints(petal.centerX, petal.centerY, petal.radius, currentAngle, sweeps[i]);
            // control points run through the arc in reverse order
            petal.controlPoints[0] = petal.points[2];
            petal.controlPoints[2] = petal.points[0];
            // Must run after centre, radius, angle and the two outer control points are set: it
            // creates controlPoints[1] at radius plus progress along angle and then moves progress
            // one step.
            petal.advance();

            // The fill outline comes from the arc's points, not from the control points.
            DisplayUtils.buildSmoothPath(petal.fillPath, petal.points, petal.lineSmoothness);
            ring.petals.add(petal);
            // Moving ahead by less than the full sweep makes the next arc start overlap degrees
            // before this one ends.
            currentAngle += sweeps[i] - overlap;
        }


        // The bubble system is built last, from the wave geometry computed above and the ring
        // radius.
        BubbleSystem.BubbleSystemBuilder systemBuilder = new BubbleSystem.BubbleSystemBuilder();
        systemBuilder.color = chargingView.color;
        systemBuilder.random = chargingView.random;
        systemBuilder.lineSmoothness = chargingView.lineSmoothness;
        systemBuilder.minRadius = chargingView.bubbleMinRadius;
        systemBuilder.maxRadius = chargingView.bubbleMaxRadius;
        systemBuilder.slowdown = chargingView.bubbleSlowdown;
        systemBuilder.maxShrink = chargingView.bubbleMaxShrink;
        systemBuilder.minSpeedY = chargingView.bubbleMinSpeed;
        systemBuilder.maxSpeedY = chargingView.bubbleMaxSpeed;
        systemBuilder.bubbleCount = chargingView.maxBubbles;
        systemBuilder.centerX = chargingView.getWidth() / 2;
        systemBuilder.centerY = chargingView.getHeight() / 2;
        // Reuses waveCenterX and waveCenterY, so those two must be assigned first, as they are above.
        systemBuilder.ballRadius = chargingView.ringRadius;
        systemBuilder.waveCenterX = chargingView.waveCenterX;
        systemBuilder.waveCenterY = chargingView.waveCenterY;
        systemBuilder.waveRadius = chargingView.waveRadius;
        chargingView.bubbleField = new BubbleSystem(systemBuilder);

        // Unregistering after all three shapes are assigned keeps later layout passes from
        // rebuilding them.
        chargingView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

    }
}
