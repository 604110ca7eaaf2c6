/*
 * Computes pool sizes once at class load and holds the two shared priority queues.
 * `createApiExecutor` builds a pool on `apiQueue` whose core and maximum sizes both equal
 * `corePoolSize`, with a one-second keep-alive. `ThreadPools` builds the default pool on
 * `defaultQueue` using `maxPoolSize`.
 */
package app.thread.pool;

import com.bytedance.sdk.component.kf.qu.qu;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolConfig {

    static {
        cpuCount = Runtime.getRuntime().availableProcessors();
        // Pool sizes: half the processors plus one, at least 4
        int coreCandidate = ThreadPoolConfig.cpuCount / 2 + 1;
        int coreSize;
        // Example: 8 processors give 8/2+1 = 5; 4 processors give 3, which is raised to 4.
        if(coreCandidate < 4) {
            coreSize = 4;
        } else {
            coreSize = coreCandidate;
        }

        corePoolSize = coreSize;
        // The same formula as the core size, so both sizes are always equal.
        int maxCandidate = ThreadPoolConfig.cpuCount / 2 + 1;
        int maxSize;
        if(maxCandidate < 4) {
            maxSize = 4;
        } else {
            maxSize = maxCandidate;
        }

        maxPoolSize = maxSize;
        // The queues are static, so every executor built over one queue pulls from the same
        // pending tasks.
        apiQueue = new PriorityBlockingQueue<>();
        defaultQueue = new PriorityBlockingQueue<>();
    }

    public static ThreadPoolExecutor createApiExecutor() {
        return new qu(corePoolSize, corePoolSize, 1L, TimeUnit.SECONDS, apiQueue, new NamedThreadFactory(Priority.NORMAL, "tt-api-thread-"));
    }

    public static final int cpuCount;
    public static final int corePoolSize;
    public static final int maxPoolSize;

    public static final PriorityBlockingQueue<Runnable> apiQueue;
    public static final PriorityBlockingQueue<Runnable> defaultQueue;
}
