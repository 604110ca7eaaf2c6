package crash.collector;

import app.network.request.AppInit;
import app.network.request.RequestKey;
import app.network.request.core.entity.CrashBody;
import app.network.request.core.entity.CrashHeader;

import android.content.Context;

@Deprecated
public class JavaCrashInfoBuilder extends CrashInfoBuilder {

    /**
     * Reports under RequestKey.CUSTOM_JAVA.
     */
    public JavaCrashInfoBuilder(Context context, ActivityTracker tracker, BatteryInfo battery) {
        super(RequestKey.CUSTOM_JAVA, context, tracker, battery);
    }

    @Override
    public CrashBody fillCrashInfo(CrashBody crashInfo) {
        // Common fields first, then a header holding session, device id and common info; a null body
        // gets created by the base.
        CrashBody result = super.fillCrashInfo(crashInfo);
        CrashHeader builder = CrashHeader.create(this.context);
        builder.setSessionInfo(AppInit.sessionTracker.getSessionInfo());
        builder.setDeviceId(AppInit.getDeviceIdProvider().getDeviceId());
        builder.setCommonParams(appInfo.getCommonInfo());
        result.setHeader(builder);
        return result;
    }
}
