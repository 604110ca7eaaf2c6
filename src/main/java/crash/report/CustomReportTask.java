/*
 * Runs on a priority pool to turn a caller-supplied string into a custom Java report. The string
 * goes into "data" with userdefine set to 1, and CrashCollector processes it under
 * RequestKey.CUSTOM_JAVA. Any exception is dropped.
 */
package crash.report;

import app.network.request.RequestKey;
import sdk.crash.npth.core.UploadManager.ReportUploader;
import sdk.crash.npth.core.UploadManager.UploadTask;
import sdk.crash.npth.core.config.collector.CrashCollector;
import sdk.crash.npth.core.model.ReportParams;
import app.thread.pool.PriorityTask;

import com.bytedance.sdk.component.kf.qu.u;

import org.json.JSONObject;

public final class CustomReportTask extends PriorityTask {

    public final String reportData;

    public CustomReportTask(String data) {
        this.reportData = data;
    }

    @Override
    public void run() {
        try {
            ReportParams reportParams = new ReportParams();
            reportParams.put("data", this.reportData);
            reportParams.put("userdefine", 1);
            ReportParams report = CrashCollector.getInstance().collect(RequestKey.CUSTOM_JAVA, reportParams);
            if (report != null) {
                ReportUploader uploader = ReportUploader.getInstance();
                JSONObject json = report.json;
                // Only a non-empty collected report is wrapped in an UploadTask and handed to a
                // newly started u.
                if (json != null && json.length() != 0) {
                    UploadTask task = new UploadTask(uploader, json);
                    new u(task, "hreadExecutor").start();
                }
            }
        } catch (Throwable unused) {
        }
    }
}
