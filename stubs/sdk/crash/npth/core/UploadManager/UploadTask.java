// Stand-in for the npth crash SDK's upload task (sdk.crash.npth.core.UploadManager.UploadTask): uploads
// one report; a failure is logged.
package sdk.crash.npth.core.UploadManager;

import app.util.helper.AppUtils;

import org.json.JSONObject;

public class UploadTask implements Runnable {
    public final ReportUploader uploader;
    public final JSONObject report;

    public UploadTask(ReportUploader uploader, JSONObject report) {
        this.uploader = uploader;
        this.report = report;
    }

    @Override
    public void run() {
        try {
            uploader.upload(report);
        } catch (Throwable e) {
            AppUtils.reportNpthError(e);
        }
    }
}
