/*
 * Adapts the EventBus Logger interface to android.util.Log, writing every message under one fixed
 * tag and mapping java.util.logging levels to Android priorities; Level.OFF messages are dropped.
 */
package app.bus.android;

import org.greenrobot.eventbus.Logger;

import android.util.Log;

import java.util.logging.Level;

public class AndroidLogger implements Logger {

    public final String tag;

    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(Level level, String msg, Throwable th) {
        if (level != Level.OFF) {
            // The throwable's stack trace follows the message after a newline, so both go out as
            // one log entry.
            Log.println(toAndroidPriority(level), this.tag, msg + '\n' + Log.getStackTraceString(th));
        }
    }

    @Override
    public void log(Level level, String msg) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), this.tag, msg);
        }
    }

    /**
     * Uses the standard Level values: FINE (500) and CONFIG (700) become DEBUG, INFO (800) INFO,
     * WARNING (900) WARN, and SEVERE (1000) and above ERROR.
     */
    public final int toAndroidPriority(Level level) {
        int value = level.intValue();
        if (value < 800) {
            if (value < 500) {
                return Log.VERBOSE;
            } else {
                return Log.DEBUG;
            }
        } else if (value < 900) {
            return Log.INFO;
        } else if (value < 1000) {
            return Log.WARN;
        } else {
            return Log.ERROR;
        }
    }
}
