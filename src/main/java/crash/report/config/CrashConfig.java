package crash.report.config;

import app.settings.AppSettings;

/**
 * Defaults for crash reporting; the upload addresses are on the server AppSettings.reportServer names;
 * logLevel indexes the level list in its comment, so 1 means "*:D".
 */
public class CrashConfig {

    public boolean enabled = true;

    // crash上报地址
    public String crashUrl = AppSettings.reportServer + "/apm/collect/crash";

    // session上报地址
    public String sessionUrl = AppSettings.reportServer + "/monitor/collect/c/session";

    // Logcat采集行数
    public int logcatLines = 512;

    // Logcat采集日志级别
    // {"*:V"类型, "*:D"类型, "*:I"类型, "*:W"类型, "*:E"类型, "*:F"类型}
    public int logLevel = 1;

    public boolean debug = false;
}
