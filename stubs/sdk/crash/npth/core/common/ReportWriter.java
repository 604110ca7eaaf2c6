// Stand-in for the npth crash SDK's report writer (sdk.crash.npth.core.common.ReportWriter): marks
// that a crash happened and writes a report file holding its upload address and body.
package sdk.crash.npth.core.common;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.plugin.wc_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ReportWriter {

    /** Stores "tag:thread:time" of the latest crash in the "npth" preferences. */
    public static void markCrash(Context context, String tag, String threadName) {
        wc_2.wc(context, "npth", Context.MODE_PRIVATE).edit()
                .putString("last_crash", tag + ":" + threadName + ":" + System.currentTimeMillis()).commit();
    }

    /** Writes {"url": url, "body": body} to dir/name; sync forces it to the disk before returning. */
    public static void writeReport(File dir, String name, String url, JSONObject body, boolean sync)
            throws IOException, JSONException {
        JSONObject report = new JSONObject();
        report.put("url", url);
        report.put("body", body);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(report.toString().getBytes(StandardCharsets.UTF_8));
            if (sync) {
                out.getFD().sync();
            }
        }
    }
}
