package crash.collector;

import app.network.request.AppInit;
import app.network.request.RequestKey;
import app.network.request.core.entity.CrashBody;
import app.network.request.core.entity.CrashHeader;
import app.network.request.core.util.CrashDataUtils;

import android.content.Context;

import java.util.Map;

/**
 * Builds the Java crash report: base fields from CrashInfoBuilder, then version fields from the
 * shared common params, then the header.
 */
public class JavaCrashCollector extends CrashInfoBuilder {

    public JavaCrashCollector(Context context, ActivityTracker tracker, BatteryInfo batteryInfo) {
        super(RequestKey.JAVA, context, tracker, batteryInfo);
    }

    @Override
    public CrashBody fillCrashInfo(CrashBody crashLog) {
        CrashBody json = super.fillCrashInfo(crashLog);
        json.put("app_count", 1);
        json.put("magic_tag", "ss_app_log");
        Map<String, Object> header = appInfo.getCommonInfo();
        // The header key "app_version" is reported as "crash_version", and "version_name" becomes
        // the report's "app_version"; missing keys are skipped.
        if (header.containsKey("app_version")) {
            json.put("crash_version", header.get("app_version"));
        }
        if (header.containsKey("version_name")) {
            json.put("app_version", header.get("version_name"));
        }
        // Version codes are stored as numbers when they parse, otherwise as the raw value
        if (header.containsKey("version_code")) {
            // A key present with a null value also throws here, so the catch stores null.
            try {
                json.put("crash_version_code", Integer.parseInt(header.get("version_code").toString()));
            } catch (Exception e) {
                json.put("crash_version_code", header.get("version_code"));
            }
        }
        if (header.containsKey("update_version_code")) {
            try {
                json.put("crash_update_version_code", Integer.parseInt(header.get("update_version_code").toString()));
            } catch (Exception e) {
                json.put("crash_update_version_code", header.get("update_version_code"));
            }
        }
        CrashHeader extras = CrashHeader.create(context);
        extras.setCommonParams(appInfo.getCommonInfo());
        extras.setCustomInfo(appInfo.getCustomInfo());
        extras.setSessionInfo(AppInit.sessionTracker.getSessionInfo());
        json.setHeader(extras);
        CrashDataUtils.attachCustomData(json, extras, config);
        return json;
    }
}
