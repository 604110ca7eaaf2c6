/*
 * Lazily creates one shared background HandlerThread and its Handler on first use, using
 * double-checked locking on the class over volatile fields.
 */
package crash.report.config;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundHandler {

    public volatile static HandlerThread thread;

    public volatile static Handler handler;

    /**
     * getHandlerThread sets handler before thread, so once it returns, handler is non-null.
     */
    public static Handler getHandler() {
        if (handler == null) {
            getHandlerThread();
        }
        return handler;
    }

    public static HandlerThread getHandlerThread() {
        if (thread == null) {
            synchronized (BackgroundHandler.class) {
                if (thread == null) {
                    HandlerThread started = new HandlerThread("default_npth_thread");
                    started.start();
                    handler = new Handler(started.getLooper());
                    // Published last, so a caller that sees the thread also sees its handler.
                    thread = started;
                }
            }
        }
        return thread;
    }
}
