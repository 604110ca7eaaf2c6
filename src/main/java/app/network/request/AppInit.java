/*
 * Keeps process-wide static state for crash and session reporting, and `init` fills it in. `init`
 * stores the start time and context, then creates the session tracker and touches the
 * `CrashCollector` singleton. It then installs the default uncaught-exception handler and posts a
 * `ReportRunnable` to the background handler. The crash handler reads `crashConfig` and
 * `requestState` when a crash happens, not when it is installed.
 */
package app.network.request;

import android.annotation.SuppressLint;
import android.content.Context;

import crash.report.CrashReporter;
import crash.report.config.BackgroundHandler;
import crash.report.config.CrashConfig;
import crash.report.config.DeviceIdProvider;
import app.network.request.config.SessionTracker;
import app.report.ReportConfig;
import sdk.crash.npth.core.config.collector.CrashCollector;

public final class AppInit {
    public static CrashConfig crashConfig = new CrashConfig();

    public static RequestState requestState = new RequestState();

    @SuppressLint("StaticFieldLeak")
    public static SessionTracker sessionTracker;

    public static long initTime;

    public static Context appContext;

    public static DeviceIdProvider deviceIdProvider = null;

    /**
     * The provider is built on the first call from `appContext`, so a call made before `init`
     * passes a null context.
     */
    public static DeviceIdProvider getDeviceIdProvider() {
        if (deviceIdProvider == null) {
            synchronized (AppInit.class) {
                if (deviceIdProvider == null) {
                    deviceIdProvider = new DeviceIdProvider(appContext);
                }
            }
        }
        return deviceIdProvider;
    }

    public static void init(Context context, RequestParams requestParams) {
        initTime = System.currentTimeMillis();
        appContext = context;
        sessionTracker = new SessionTracker(context, requestParams);
        // From here on activities and battery are followed and Java crashes reported; the
        // session's device params are posted once.
        CrashCollector.getInstance();
        installCrashHandler();
        // `ReportRunnable` reads `sessionTracker`, so this post has to come after the tracker is
        // assigned above.
        BackgroundHandler.getHandler().post(new ReportRunnable(new ReportConfig()));
    }

    public static boolean crashHandlerInstalled;

    /**
     * Once per process: an uncaught exception is written as a crash report, told to the app's
     * CrashCallback, then handed on to the handler that was there before.
     */
    public static synchronized void installCrashHandler() {
        // The flag is checked under the class lock, so a second call cannot wrap the handler
        // again, which would report each crash twice.
        if (crashHandlerInstalled) {
            return;
        }
        crashHandlerInstalled = true;
        // The previous handler is captured before the replacement so it stays in the chain.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                if (crashConfig.enabled) {
                    new CrashReporter(appContext).reportJavaCrash(0, thread, throwable);
                }
                // The callback is read at crash time, so one set after install still applies; the
                // return value of `onCrash` is ignored.
                CrashCallback callback = requestState.handler;
                if (callback != null && callback.isEnabled()) {
                    callback.onCrash(throwable, thread);
                }
            } finally {
                // This runs in `finally`, so the previous handler still gets the exception even if
                // reporting or the callback throws.
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
