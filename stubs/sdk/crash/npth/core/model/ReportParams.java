// Stand-in for the npth crash SDK's report model (sdk.crash.npth.core.model.ReportParams): the JSON
// object a report is built in.
package sdk.crash.npth.core.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportParams {
    public JSONObject json = new JSONObject();

    /** A null value removes the key. */
    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
