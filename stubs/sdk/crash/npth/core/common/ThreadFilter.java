// Stand-in for the npth crash SDK's thread filter (sdk.crash.npth.core.common.ThreadFilter): the
// names (and name prefixes) of runtime threads that a crash report's thread list leaves out.
package sdk.crash.npth.core.common;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ThreadFilter {
    public static final Set<String> names = new HashSet<>(Arrays.asList(
            "FinalizerDaemon", "FinalizerWatchdogDaemon", "ReferenceQueueDaemon", "HeapTaskDaemon",
            "Signal Catcher", "Jit thread pool", "Binder:", "default_npth_thread"));
}
