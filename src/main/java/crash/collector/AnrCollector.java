/*
 * Builds the report body for ANR events. It starts from the body the base builder fills, then
 * attaches a header carrying common parameters, custom info and the current session info. Finally
 * it adds the process name and custom data keyed by the ANR request key.
 */
package crash.collector;

import app.network.request.AppInit;
import app.network.request.RequestKey;
import app.network.request.core.entity.CrashBody;
import app.network.request.core.entity.CrashHeader;
import app.network.request.core.util.CrashDataUtils;
import sdk.crash.npth.core.common.ProcessUtils;

import android.content.Context;

public class AnrCollector extends CrashInfoBuilder {

    public AnrCollector(Context context, ActivityTracker tracker, BatteryInfo batteryInfo) {
        super(RequestKey.ANR, context, tracker, batteryInfo);
    }

    @Override
    public CrashBody fillCrashInfo(CrashBody crashBody) {
        CrashBody body = super.fillCrashInfo(crashBody);

        CrashHeader header = CrashHeader.create(context);
        header.setCommonParams(appInfo.getCommonInfo());
        header.setCustomInfo(appInfo.getCustomInfo());
        header.setSessionInfo(AppInit.sessionTracker.getSessionInfo());
        body.setHeader(header);

        // The process name is resolved from the context on each call.
        body.put("process_name", ProcessUtils.getProcessName(context));
        CrashDataUtils.attachCustomData(body, header, requestKey);
        return body;
    }
}
