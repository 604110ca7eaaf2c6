package app.network.request;

import android.annotation.SuppressLint;
import android.content.Context;

import crash.report.config.CrashConfig;
import crash.report.config.DeviceIdProvider;
import app.network.request.config.SessionTracker;

public final class AppInit {
    public static CrashConfig eventLogger = new CrashConfig();

    public static RequestState deviceInfo = new RequestState();

    @SuppressLint("StaticFieldLeak")
    public static SessionTracker sessionTracker;

    public static long initTime;

    public static Context appContext;

    public static DeviceIdProvider crashHandler = null;

    /**
     * Built lazily from appContext, so it gets a null context if init has not run yet.
     */
    public static DeviceIdProvider getCrashHandler() {
        if (crashHandler == null) {
            synchronized (AppInit.class) {
                crashHandler = new DeviceIdProvider(appContext);
            }
        }
        return crashHandler;
    }

    /**
     * Must run before ReportRunnable, which reads sessionTracker.
     */
    public static void init(Context context, RequestParams requestParams) {
        initTime = System.currentTimeMillis();
        appContext = context;
        sessionTracker = new SessionTracker(context, requestParams);
    }
}
