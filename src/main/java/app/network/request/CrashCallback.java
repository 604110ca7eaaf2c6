/*
 * Hook that `AppInit`'s crash handler calls, when it is enabled, after any crash report.
 */
package app.network.request;

public interface CrashCallback {
    boolean isEnabled();
    boolean onCrash(Throwable throwable, Thread thread);
}
