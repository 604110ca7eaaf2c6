/*
 * Creates non-daemon threads named from a per-factory prefix plus a counter. They go into the
 * security manager's thread group, or the creating thread's group if there is no security manager.
 * A `LOW` factory gives minimum priority. Other threads keep normal priority if they inherited it;
 * any other inherited priority becomes 3.
 */
package app.thread.pool;

import android.text.TextUtils;

import com.bytedance.sdk.component.kf.qu.u;

import app.common.ThreadNames;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory
   implements ThreadFactory {
    /**
     * The counter is static and shared by all factories, so each factory takes the next number in
     * construction order.
     */
    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final ThreadGroup group;
    public final Priority priority;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public NamedThreadFactory(Priority priority, String name) {
        this.priority = priority;
        SecurityManager securityManager = System.getSecurityManager();
        ThreadGroup threadGroup;
        if(securityManager != null) {
            threadGroup = securityManager.getThreadGroup();
        } else {
            threadGroup = Thread.currentThread().getThreadGroup();
        }

        this.group = threadGroup;
        if(TextUtils.isEmpty(name)) {
            // A null or empty name gives, for the first factory built, threads named
            // `ttdefault-1-thread-1`, `ttdefault-1-thread-2` and so on.
            this.namePrefix = (new StringBuilder()).append("ttdefault-").append(poolNumber.getAndIncrement()).append("-thread-").toString();
        } else {
            this.namePrefix = ThreadNames.buildPrefix(name).append(poolNumber.getAndIncrement()).append("-thread-").toString();
        }
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The per-factory counter starts at 1 and is atomic, so concurrent calls still get
        // distinct names.
        Thread thread = new u(this.group, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
        if(thread.isDaemon()) {
            thread.setDaemon(false);
        }

        // Priorities are compared by value; `NORMAL`, `HIGHT` and null fall through to the
        // inherited-priority checks below.
        if(this.priority != null && this.priority.value == Priority.LOW.value) {
            thread.setPriority(Thread.MIN_PRIORITY);
        } else if(thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(3);
        } else {
            thread.setPriority(Thread.NORM_PRIORITY);
        }

        return thread;
    }
}
