/*
 * Limits how long a process may run: on its own thread it sleeps for the timeout and then destroys
 * the process.
 */
package crash.report.config;

import com.bytedance.sdk.component.kf.qu.u;
import com.bytedance.sdk.component.utils.k;

public class ProcessDestroyTimer extends u {

    public Process process;
    public long timeoutMs;

    public ProcessDestroyTimer(Process process, long timeoutMs) {
        super("LogcatDump$TimerThread");
        this.process = process;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(timeoutMs);
        } catch (InterruptedException e) {
            // After an interrupt the process is still destroyed, just sooner.
            k.zw(e);
        }
        if (process != null) {
            process.destroy();
        }
    }
}
