package app.network.request.core.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of a crash report, built in one JSON object.
 */
public class CrashBody {
    public JSONObject json = new JSONObject();

    /** A null value removes the key. */
    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public void setHeader(CrashHeader header) {
        put("header", header.json);
    }
}
