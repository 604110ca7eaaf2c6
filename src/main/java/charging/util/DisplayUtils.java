package charging.util;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.TypedValue;

/**
 * Unit conversion and the geometry that joins a bubble to a circle. Angles run clockwise on
 * screen, from the positive x axis.
 */
public class DisplayUtils {

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static double toRadians(double degrees) {
        return Math.toRadians(degrees);
    }

    public static double toDegrees(double radians) {
        return Math.toDegrees(radians);
    }

    /**
     * The angle in radians pointing against the vector (x, y): given centre - point, it is the
     * direction from the centre towards the point.
     */
    public static double vectorAngle(float x, float y) {
        return Math.atan2(-y, -x);
    }

    /** The x offset of a distance along an angle in radians. */
    public static double projectX(double distance, double angle) {
        return distance * Math.cos(angle);
    }

    /** The y offset of a distance along an angle in radians. */
    public static double projectY(double distance, double angle) {
        return distance * Math.sin(angle);
    }

    /**
     * Two points mirrored about the ray from (centerX, centerY) at angle degrees: distance along
     * the ray and offset to either side of it. With down false the y offsets are subtracted, which
     * mirrors both points about the horizontal through the centre.
     */
    public static PointF[] symmetricPoints(float centerX, float centerY, double angle, double distance, double offset, boolean down) {
        double radians = toRadians(angle);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        int sign = down ? 1 : -1;
        return new PointF[]{
                new PointF((float) (centerX + distance * cos + offset * sin), (float) (centerY + sign * (distance * sin - offset * cos))),
                new PointF((float) (centerX + distance * cos - offset * sin), (float) (centerY + sign * (distance * sin + offset * cos)))
        };
    }

    /**
     * Adds to path a closed smooth outline through the points, as a contour of its own.
     */
    public static void buildCurve(Path path, PointF[] points, float lineSmoothness) {
        charging.base.util.graphics.DisplayUtils.buildSmoothPath(path, points, lineSmoothness);
        path.close();
    }

    public static int applyAlpha(int alpha, int color) {
        return charging.base.util.graphics.DisplayUtils.applyAlpha(alpha, color);
    }
}
