/*
 * Builds the report body for Java crashes. It starts from the base-filled body, adds fixed tags,
 * and copies version fields from the app's common info under report-specific names. It then
 * attaches a header with common, custom and session info, and custom data keyed by the Java
 * request key.
 */
package crash.collector;

import app.network.request.AppInit;
import app.network.request.RequestKey;
import app.network.request.core.entity.CrashBody;
import app.network.request.core.entity.CrashHeader;
import app.network.request.core.util.CrashDataUtils;

import android.content.Context;

import java.util.Map;

public class JavaCrashCollector extends CrashInfoBuilder {

    public JavaCrashCollector(Context context, ActivityTracker tracker, BatteryInfo batteryInfo) {
        super(RequestKey.JAVA, context, tracker, batteryInfo);
    }

    @Override
    public CrashBody fillCrashInfo(CrashBody crashBody) {
        CrashBody body = super.fillCrashInfo(crashBody);
        // Each report gets the constant count 1 and a fixed magic tag.
        body.put("app_count", 1);
        body.put("magic_tag", "ss_app_log");
        Map<String, Object> commonInfo = appInfo.getCommonInfo();
        // The common info key "app_version" is reported as "crash_version", and "version_name" becomes
        // the report's "app_version"; missing keys are skipped.
        if (commonInfo.containsKey("app_version")) {
            body.put("crash_version", commonInfo.get("app_version"));
        }
        if (commonInfo.containsKey("version_name")) {
            body.put("app_version", commonInfo.get("version_name"));
        }
        // Version codes are stored as numbers when they parse, otherwise as the raw value
        if (commonInfo.containsKey("version_code")) {
            try {
                // A value of "42" is stored as the integer 42. "4.2" throws NumberFormatException
                // and is stored as the raw value. A null value throws on toString, is caught, and
                // null is stored.
                body.put("crash_version_code", Integer.parseInt(commonInfo.get("version_code").toString()));
            } catch (Exception e) {
                body.put("crash_version_code", commonInfo.get("version_code"));
            }
        }
        // Same parse-or-raw rule as the version code above.
        if (commonInfo.containsKey("update_version_code")) {
            try {
                body.put("crash_update_version_code", Integer.parseInt(commonInfo.get("update_version_code").toString()));
            } catch (Exception e) {
                body.put("crash_update_version_code", commonInfo.get("update_version_code"));
            }
        }
        // The header reads the common info again rather than reusing the commonInfo local, so both
        // see the map as the app info returns it.
        CrashHeader header = CrashHeader.create(context);
        header.setCommonParams(appInfo.getCommonInfo());
        header.setCustomInfo(appInfo.getCustomInfo());
        header.setSessionInfo(AppInit.sessionTracker.getSessionInfo());
        body.setHeader(header);
        // Custom data is attached only after the header is set on the body.
        CrashDataUtils.attachCustomData(body, header, requestKey);
        return body;
    }
}
