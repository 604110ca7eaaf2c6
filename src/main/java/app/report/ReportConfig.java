package app.report;

/**
 * What a session report is made with; ReportRunnable keeps it. The addresses are those of
 * AppInit.crashConfig.
 */
public class ReportConfig {
}
