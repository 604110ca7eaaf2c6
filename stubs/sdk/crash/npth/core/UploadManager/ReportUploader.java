// Stand-in for the npth crash SDK's uploader (sdk.crash.npth.core.UploadManager.ReportUploader): posts
// a report, gzipped, to the crash address of AppInit.crashConfig (a setting, see CrashConfig).
package sdk.crash.npth.core.UploadManager;

import android.content.Context;

import app.network.request.AppInit;
import app.network.request.ReportSender;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ReportUploader {
    private static ReportUploader instance;

    public final Context context;

    private ReportUploader(Context context) {
        this.context = context;
    }

    public static synchronized ReportUploader getInstance() {
        if (instance == null || instance.context != AppInit.appContext) {
            instance = new ReportUploader(AppInit.appContext);
        }
        return instance;
    }

    /** Returns the server's answer. */
    public String upload(JSONObject report) throws IOException {
        return ReportSender.post(2097152L, AppInit.crashConfig.crashUrl,
                report.toString().getBytes(StandardCharsets.UTF_8), ReportSender.Compression.GZIP,
                "application/json; charset=utf-8", true);
    }
}
