package app.report;

import java.util.Map;

import org.json.JSONObject;

/**
 * Report helpers.
 */
public final class JsonUtils {

    /** The map as a JSON object; nested maps and lists become JSON too. */
    public static JSONObject toJson(Map<String, Object> map) {
        return new JSONObject(map);
    }
}
