/*
 * Offers static logging entry points whose bodies are empty, so calls record nothing and
 * logIfError always returns false.
 */
package app.core;

public class AppLogger {

    public static boolean enabled;

    static {
        String.valueOf(6100190).charAt(0);
    }

    public static void logDebug(final String msg) {
    }

    public static void logError(final Throwable throwable) {
    }

    public static boolean logIfError(final String str, final Throwable throwable) {
        return false;
    }

    public static void logWarning(final String format, final Throwable e) {
    }

}
