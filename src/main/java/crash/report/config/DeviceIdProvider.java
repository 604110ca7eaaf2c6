/*
 * Resolves the device ID, preferring the session tracker's ID and falling back to the stored
 * "device_id" preference.
 */
package crash.report.config;

import app.network.request.AppInit;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.plugin.wc_2;

public final class DeviceIdProvider {

    public SharedPreferences prefs;

    public DeviceIdProvider(Context context) {
        this.prefs = wc_2.wc(context, "npth", Context.MODE_PRIVATE);
    }

    public String getDeviceId() {
        String deviceId = AppInit.sessionTracker.params.getDeviceId();
        // An empty ID or "0" counts as unknown; the stored value also defaults to "0".
        if (!TextUtils.isEmpty(deviceId) && !"0".equals(deviceId)) {
            return deviceId;
        }
        return prefs.getString("device_id", "0");
    }
}
