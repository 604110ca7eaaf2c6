// Stand-in for the npth crash SDK's collector registry (sdk.crash.npth.core.config.collector
// .CrashCollector): fills a report with the app's collector for its kind (crash.collector), using one
// activity tracker and battery reader, made for the context that AppInit.init was given.
package sdk.crash.npth.core.config.collector;

import android.content.Context;

import app.network.request.AppInit;
import app.network.request.RequestKey;
import app.network.request.core.entity.CrashBody;
import app.util.helper.AppUtils;
import crash.collector.ActivityTracker;
import crash.collector.AnrCollector;
import crash.collector.BatteryInfo;
import crash.collector.CrashInfoBuilder;
import crash.collector.JavaCrashCollector;
import crash.collector.CustomJavaCollector;
import sdk.crash.npth.core.model.ReportParams;

public class CrashCollector {
    private static CrashCollector instance;

    public final ActivityTracker tracker;
    public final BatteryInfo battery;

    private CrashCollector(Context context) {
        tracker = new ActivityTracker(context);
        battery = new BatteryInfo(context);
    }

    public static synchronized CrashCollector getInstance() {
        if (instance == null || instance.tracker.context != AppInit.appContext) {
            instance = new CrashCollector(AppInit.appContext);
        }
        return instance;
    }

    /** Adds the collector's fields to params and returns it; a failing collector leaves what it put. */
    public ReportParams collect(RequestKey key, ReportParams params) {
        Context context = AppInit.appContext;
        CrashInfoBuilder builder = key == RequestKey.ANR ? new AnrCollector(context, tracker, battery)
                : key == RequestKey.JAVA ? new JavaCrashCollector(context, tracker, battery)
                : new CustomJavaCollector(context, tracker, battery);
        CrashBody body = new CrashBody();
        body.json = params.json;
        try {
            builder.fillCrashInfo(body);
        } catch (Throwable e) {
            AppUtils.reportNpthError(e);
        }
        return params;
    }
}
