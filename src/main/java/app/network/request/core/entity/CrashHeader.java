/*
 * Builds a crash report's JSON header in one JSONObject: create fills the device, OS, locale and
 * package fields, then the setters add common params, custom info, session fields and the device
 * id. Every write goes through put, so a later write of the same key replaces the earlier one.
 */
package app.network.request.core.entity;

import android.content.Context;
import android.os.Build;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.joda.time.DateTimeConstants;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The header of a crash report: the device and app it comes from, the app's common params, its
 * custom info, session and device id.
 */
public class CrashHeader {
    public final JSONObject json = new JSONObject();

    public static CrashHeader create(Context context) {
        CrashHeader header = new CrashHeader();
        header.put("os", "Android");
        header.put("os_version", Build.VERSION.RELEASE);
        header.put("os_api", Build.VERSION.SDK_INT);
        header.put("device_model", Build.MODEL);
        header.put("device_brand", Build.BRAND);
        header.put("device_manufacturer", Build.MANUFACTURER);
        // The first ABI listed is the preferred one; with none the value is null, which org.json
        // treats as removing the key.
        header.put("cpu_abi", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null);
        header.put("language", Locale.getDefault().getLanguage());
        // Whole hours of the raw offset, without daylight time, truncated: UTC+8 gives 28800000 /
        // 3600000 = 8, and UTC+5:30 gives 5.
        header.put("timezone", TimeZone.getDefault().getRawOffset() / DateTimeConstants.MILLIS_PER_HOUR);
        header.put("package", context.getPackageName());
        return header;
    }

    /**
     * A value org.json rejects, such as a NaN double, is dropped silently so the rest of the
     * header is still built.
     */
    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /** Each param becomes a header field. */
    public void setCommonParams(Map<String, Object> params) {
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }

    public void setCustomInfo(Map<String, ?> custom) {
        if (custom != null) {
            put("custom", new JSONObject(custom));
        }
    }

    /** The session's fields become header fields. */
    public void setSessionInfo(JSONObject session) {
        for (Iterator<String> keys = session.keys(); keys.hasNext(); ) {
            String key = keys.next();
            put(key, session.opt(key));
        }
    }

    public void setDeviceId(String deviceId) {
        put("device_id", deviceId);
    }
}
