package charging.helper;

/**
 * Linear interpolation: (end - start) * fraction + base. With base equal to start it is the value
 * the fraction of the way from start to end.
 */
public class Interpolation {

    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    public static double interpolateDouble(double end, float start, double fraction, float base) {
        return (end - start) * fraction + base;
    }
}
