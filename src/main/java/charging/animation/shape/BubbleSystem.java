/*
 * Keeps the settings for a bubble animation, copied from a BubbleSystemBuilder after the
 * constructor validates them. The constructor also allocates an empty bubble list, an empty
 * bubble-to-path map and seven reusable points. The geometry it receives (view centre, wave centre
 * and radius, ring radius) is copied as given. A distance helper measures the gap between two
 * coordinates.
 */
package charging.animation.shape;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BubbleSystem {

    public float lineSmoothness;
    public int color;
    public Random random;

    public float minRadius;
    public float maxRadius;

    public float slowdown;
    public float maxShrink;

    public float minSpeedY;
    public float maxSpeedY;


    public int bubbleCount;
    public List<Bubble> particles;

    /**
     * Bubble overrides neither equals nor hashCode, so keys match only the same Bubble instance.
     */
    public Map<Bubble, Path> paths;
    /**
     * The constructor fills all seven slots, so no entry is null after construction.
     */
    public PointF[] points;

    public int centerX;
    public int centerY;
    public double waveCenterY;
    public float waveRadius;
    public float waveCenterX;
    public float ballRadius;

    /**
     * Mirrors the system's fields; lineSmoothness and color come from ShapeBuilder.
     */
    public static class BubbleSystemBuilder extends ShapeBuilder<BubbleSystemBuilder> {
        public float waveCenterX;
        public float minRadius;
        public float maxRadius;
        public float slowdown;
        public float maxShrink;
        public float minSpeedY;
        public float maxSpeedY;
        public Random random;
        public int bubbleCount;
        public int centerX;
        public int centerY;
        public double waveCenterY;
        public float waveRadius;
        public float ballRadius;
    }

    public BubbleSystem(BubbleSystemBuilder builder) {
        particles = new ArrayList<>();
        paths = new HashMap<>();
        points = new PointF[7];

        // Random is checked first, so a null random throws before any range check runs.
        if (builder.random == null) {
            throw new NullPointerException("builder.rd == null");
        }

        if (builder.lineSmoothness <= 0) {
            throw new IllegalArgumentException("lineSmoothness <= 0");
        }
        // The comparison is strict, so equal bounds fail too: minRadius 5 with maxRadius 5 throws.
        if (builder.maxRadius <= builder.minRadius) {
            throw new IllegalArgumentException("builder.maxBubbleRadius <= builder.minBubbleRadius");
        }

        // Equal speed bounds are also refused, so the speed range is never empty.
        if (builder.maxSpeedY <= builder.minSpeedY) {
            throw new IllegalArgumentException("builder.maxBubbleSpeedY <= builder.minBubbleSpeedY");
        }

        this.random = builder.random;
        this.lineSmoothness = builder.lineSmoothness;

        this.minRadius = builder.minRadius;
        this.maxRadius = builder.maxRadius;

        this.slowdown = builder.slowdown;
        this.maxShrink = builder.maxShrink;

        this.minSpeedY = builder.minSpeedY;
        this.maxSpeedY = builder.maxSpeedY;

        this.bubbleCount = builder.bubbleCount;
        this.color = builder.color;
        this.centerX = builder.centerX;
        this.centerY = builder.centerY;

        this.ballRadius = builder.ballRadius;
        this.waveCenterX = builder.waveCenterX;
        this.waveCenterY = builder.waveCenterY;
        this.waveRadius = builder.waveRadius;


        // Fills every slot so later code can set coordinates in place without allocating.
        for(int i = 0; i < points.length; ++i) {
            points[i] = new PointF();
        }

    }


    /**
     * Returns the Euclidean distance: (0,0) to (3,4) gives sqrt(16 + 9) = 5. The result is cast to
     * float and then widened back to double, so it carries only float precision.
     */
    public final double distance(float x1, float y1, float x2, float y2) {
        PointF p1 = new PointF(x1, y1);
        PointF p2 = new PointF(x2, y2);
        return (float) Math.sqrt(Math.pow(p1.y - p2.y, 2) + Math.pow(p1.x - p2.x, 2));
    }


}
