/*
 * Merges the header's custom object into the body's without overwriting. A missing or empty header
 * custom leaves the body untouched, and an existing body custom object is filled in place before
 * it is put back.
 */
package app.network.request.core.util;

import app.network.request.RequestKey;
import app.network.request.core.entity.CrashBody;
import app.network.request.core.entity.CrashHeader;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Joins the header's custom info into the body's "custom" object; what the key's HeaderProviders
 * put there already wins.
 */
public final class CrashDataUtils {

    public static void attachCustomData(CrashBody body, CrashHeader header, RequestKey key) {
        JSONObject fromHeader = header.json.optJSONObject("custom");
        if (fromHeader == null || fromHeader.length() == 0) {
            return;
        }
        JSONObject custom = body.json.optJSONObject("custom");
        if (custom == null) {
            custom = new JSONObject();
        }
        try {
            for (Iterator<String> keys = fromHeader.keys(); keys.hasNext(); ) {
                String name = keys.next();
                // Example: header custom {a:1, b:2} with body custom {a:9} gives {a:9, b:2}.
                if (!custom.has(name)) {
                    custom.put(name, fromHeader.get(name));
                }
            }
        } catch (JSONException ignored) {
        }
        body.put("custom", custom);
    }
}
