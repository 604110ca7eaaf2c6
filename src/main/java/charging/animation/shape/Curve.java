/*
 * Holds one coloured curve as a Path and its points. The constructor rejects non-positive
 * smoothness and starts with an empty Path and a three-slot point array.
 */
package charging.animation.shape;

import android.graphics.Path;
import android.graphics.PointF;

public class Curve {

    public Path path;
    public PointF[] points;
    public float lineSmoothness;

    public int color;

    public static class CurveBuilder extends ShapeBuilder<CurveBuilder>{

    }

    public Curve(CurveBuilder builder) {
        points = new PointF[3];
        path = new Path();

        if (builder.lineSmoothness <= 0) {
            throw new IllegalArgumentException("lineSmoothness <= 0");
        }

        this.lineSmoothness = builder.lineSmoothness;
        this.color = builder.color;
    }



}
