/*
 * Keeps the settings for a ring of petals around a centre point, copied from a PetalRingBuilder
 * after the constructor checks them. The petal list starts empty; the constructor adds nothing to
 * it, so any petals come from whoever fills the list. Sweep, speed, step, lead and offset values
 * are stored for later petal construction.
 */
package charging.animation.shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PetalRing {

    public float lineSmoothness;
    public int petalCount;

    public int color;
    public int minSweep;
    public float speed;
    public float step;
    public float speedSpread;
    public float maxLead;

    public float minOffset;
    public float maxOffset;
    public Random random;

    /**
     * Starts empty.
     */
    public List<Petal> petals;

    public float radius;

    public int centerX;
    public int centerY;

    public static class PetalRingBuilder extends ShapeBuilder<PetalRingBuilder> {
        public Random random;
        public float minOffset;
        public float maxOffset;
        public int petalCount;
        public int minSweep;
        public float step;
        public float speedSpread;
        public float speed;
        public float maxLead;

        public int centerX;
        public int centerY;

        public float radius;
    }


    public PetalRing(PetalRingBuilder builder) {
        petals = new ArrayList<>();

        // The null check runs before every range check, so a missing random is reported first.
        if (builder.random == null) {
            throw new NullPointerException("builder.rd == null");
        }
        if (builder.lineSmoothness <= 0) {
            throw new IllegalArgumentException("lineSmoothness <= 0");
        }
        // Equal offsets pass this check; only a minimum larger than the maximum is refused.
        if (builder.minOffset > builder.maxOffset) {
            throw new IllegalArgumentException("builder.minOffset > builder.maxOffset");
        }
        // The layout listener divides 360 by petalCount and uses it as a nextInt bound, so zero
        // must be refused here.
        if (builder.petalCount <= 0) {
            throw new IllegalArgumentException("builder.segmentCount <= 0");
        }
        // minSweep, speed, step, speedSpread and maxLead are copied without range checks.
        this.random = builder.random;
        this.lineSmoothness = builder.lineSmoothness;
        this.color = builder.color;
        this.minSweep = builder.minSweep;
        this.step = builder.step;
        this.speedSpread = builder.speedSpread;
        this.speed = builder.speed;
        this.maxLead = builder.maxLead;
        this.minOffset = builder.minOffset;
        this.maxOffset = builder.maxOffset;
        this.petalCount = builder.petalCount;
        this.centerX = builder.centerX;
        this.centerY = builder.centerY;
        this.radius = builder.radius;
    }

}
