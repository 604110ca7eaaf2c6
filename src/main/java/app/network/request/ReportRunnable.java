/*
 * Sends the session's device params once, as gzip JSON, to the configured session URL. The query
 * carries platform, version code, iid and aid. `AppInit.init` builds it and posts it to the
 * background handler.
 */
package app.network.request;

import app.report.JsonUtils;
import app.report.ReportConfig;
import app.util.helper.AppUtils;

import java.util.Map;

public final class ReportRunnable implements Runnable {
    public final ReportConfig config;

    public ReportRunnable(ReportConfig config) {

        this.config = config;
    }

    @Override
    public void run() {
        // This needs `AppInit.init` to have set `sessionTracker` first.
        Map<String, Object> deviceParams = AppInit.sessionTracker.getDeviceParams();

        try {
            byte[] bytes = JsonUtils.toJson(deviceParams).toString().getBytes("UTF-8");
            // Example: for a `sessionUrl` of U and an aid of 7, the URL is
            // `U?device_platform=android&version_code=137&iid=iid&aid=7`.
            StringBuilder sb = new StringBuilder(AppInit.crashConfig.sessionUrl);
            sb.append("?device_platform=android&version_code=");
            sb.append("137");
            sb.append("&iid=");
            sb.append("iid");
            sb.append("&");
            sb.append("aid");
            sb.append("=");
            sb.append(deviceParams.get("aid"));

            // Send failures go to `reportNpthError`, while failures building the body fall to the
            // outer catch and are dropped.
            try {
                ReportSender.post(2097152L, sb.toString(), bytes, ReportSender.Compression.GZIP, "application/json; charset=utf-8", true);
            } catch (Throwable sendError) {
                AppUtils.reportNpthError(sendError);
                sendError.getMessage();
            }
        } catch (Throwable ignore) {
        }
    }
}
