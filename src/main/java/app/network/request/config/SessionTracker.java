package app.network.request.config;

import android.content.Context;
import android.os.Build;

import app.network.request.AppInit;
import app.network.request.RequestParams;
import app.util.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The running session: the app's params, its session id and start, and the device params a session
 * report posts.
 */
public class SessionTracker {
    public final Context context;
    public final RequestParams params;

    public SessionTracker(Context context, RequestParams params) {
        this.context = context;
        this.params = params;
    }

    /** Makes the crash log directory ready for a report file. */
    public void prepare() {
        AppUtils.getCrashLogDir(context).mkdirs();
    }

    public JSONObject getSessionInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("session_id", params.getSessionId());
            info.put("start_time", AppInit.initTime);
        } catch (JSONException ignored) {
        }
        return info;
    }

    /** The app's common params with the device's id, system and model. */
    public Map<String, Object> getDeviceParams() {
        Map<String, Object> map = new HashMap<>(params.getCommonInfo());
        map.put("device_id", AppInit.getDeviceIdProvider().getDeviceId());
        map.put("session_id", params.getSessionId());
        map.put("os", "Android");
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("device_model", Build.MODEL);
        return map;
    }
}
