package charging.base.util.graphics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.TypedValue;

/**
 * Unit conversion, polar geometry and path helpers for the charging shapes, and the geometry that
 * joins a bubble to a circle. Angles run clockwise on screen, from the positive x axis, as the
 * canvas draws them.
 */
public class DisplayUtils {

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Horizontal part of a distance along an angle in radians: the x offset from a centre.
     */
    public static double polarX(double distance, double angle) {
        return distance * Math.cos(angle);
    }

    /**
     * Vertical part of a distance along an angle in radians: the y offset from a centre.
     */
    public static double polarY(double distance, double angle) {
        return distance * Math.sin(angle);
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

    /**
     * The start, middle and end points of an arc of the circle around (centerX, centerY), which
     * starts at startAngle and runs sweepAngle degrees.
     */
    public static PointF[] arcPoints(float centerX, float centerY, float radius, float startAngle, float sweepAngle) {
        PointF[] points = new PointF[3];
        for (int i = 0; i < points.length; i++) {
            double angle = toRadians(startAngle + sweepAngle * i / 2);
            points[i] = new PointF((float) (centerX + polarX(radius, angle)), (float) (centerY + polarY(radius, angle)));
        }
        return points;
    }

    /**
     * Adds to path a smooth open line through the points: each cubic segment takes its control
     * points along the neighbours' direction, scaled by lineSmoothness.
     */
    public static void buildSmoothPath(Path path, PointF[] points, float lineSmoothness) {
        int last = points.length - 1;
        path.moveTo(points[0].x, points[0].y);
        for (int i = 0; i < last; i++) {
            PointF previous = points[Math.max(i - 1, 0)];
            PointF current = points[i];
            PointF next = points[i + 1];
            PointF afterNext = points[Math.min(i + 2, last)];
            path.cubicTo(current.x + (next.x - previous.x) * lineSmoothness,
                    current.y + (next.y - previous.y) * lineSmoothness,
                    next.x - (afterNext.x - current.x) * lineSmoothness,
                    next.y - (afterNext.y - current.y) * lineSmoothness,
                    next.x, next.y);
        }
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
        buildSmoothPath(path, points, lineSmoothness);
        path.close();
    }

    /**
     * The colour with its alpha replaced, e.g. applyAlpha(128, Color.RED) is a half transparent red.
     */
    public static int applyAlpha(int alpha, int color) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
