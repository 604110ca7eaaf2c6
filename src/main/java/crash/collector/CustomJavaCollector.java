package crash.collector;

import app.network.request.AppInit;
import app.network.request.RequestKey;
import app.network.request.core.entity.CrashBody;
import app.network.request.core.entity.CrashHeader;

import android.content.Context;

@Deprecated
public class CustomJavaCollector extends CrashInfoBuilder {

    /**
     * Reports under RequestKey.CUSTOM_JAVA.
     */
    public CustomJavaCollector(Context context, ActivityTracker tracker, BatteryInfo battery) {
        super(RequestKey.CUSTOM_JAVA, context, tracker, battery);
    }

    @Override
    public CrashBody fillCrashInfo(CrashBody crashInfo) {
        // Common fields first, then a header holding session, device id and common info; a null body
        // gets created by the base.
        CrashBody body = super.fillCrashInfo(crashInfo);
        CrashHeader header = CrashHeader.create(this.context);
        header.setSessionInfo(AppInit.sessionTracker.getSessionInfo());
        header.setDeviceId(AppInit.getDeviceIdProvider().getDeviceId());
        header.setCommonParams(appInfo.getCommonInfo());
        body.setHeader(header);
        return body;
    }
}
