package app.math.geometry.trig;

public class TrigHelper {

    /**
     * The coordinate that lies distance * sin(angle) from origin: the x of a pointer's base
     * corner at angle radians.
     */
    public static double sinOffset(double angle, double distance, double origin) {
        return origin + distance * Math.sin(angle);
    }
}
