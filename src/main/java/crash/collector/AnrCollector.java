package crash.collector;

import app.network.request.AppInit;
import app.network.request.core.Result;
import app.network.request.core.entity.CrashBody;
import app.network.request.core.entity.CrashHeader;
import app.network.request.core.util.CrashDataUtils;
import app.network.request.core.util.ProcessUtils;

import android.content.Context;

/**
 * Builds an ANR report with the same header as the Java collector but without the version fields.
 */
public class AnrCollector extends CrashInfoBuilder {

    public AnrCollector(Context context, CrashConfig config, BatteryInfo batteryInfo) {
        super(Result.ANR, context, config, batteryInfo);
    }

    @Override
    public CrashBody fillCrashInfo(CrashBody crashLog) {
        CrashBody json = super.fillCrashInfo(crashLog);

        CrashHeader extras = CrashHeader.create(context);
        extras.setCommonParams(AppInit.commonParams.getParamsMap());
        extras.setCustomInfo(AppInit.getProvider().getCustomInfo());
        extras.setRuntimeInfo(runtimeInfo.getInfo());
        json.setHeader(extras);

        // Adds the name of the current process before custom data is attached.
        json.put("process_name", ProcessUtils.getProcessName(context));
        CrashDataUtils.attachCustomData(json, extras, config);
        return json;
    }
}
