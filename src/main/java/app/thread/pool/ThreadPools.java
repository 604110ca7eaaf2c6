/*
 * Constructing a `ThreadPools` replaces both static executors with new pools from
 * `ThreadPoolConfig`. It also hands a `LOW`-priority delay-thread factory to `u_2.u`.
 */
package app.thread.pool;

import com.bytedance.sdk.component.kf.qu.qu;
import com.bytedance.sdk.component.kf.u_2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
   public static volatile ThreadPools instance;

   public static volatile ThreadPoolExecutor apiExecutor;
   public static volatile ThreadPoolExecutor defaultExecutor;

   static {
      // Maps are created but never kept
      new ConcurrentHashMap<>();
      new ConcurrentHashMap<>();
   }

   public ThreadPools() {
      // Each construction overwrites both static executors; earlier executors are not shut down
      // here.
      apiExecutor = ThreadPoolConfig.createApiExecutor();
      // Example: with 8 processors, this pool runs 5 threads over the shared `defaultQueue`.
      defaultExecutor = new qu(ThreadPoolConfig.maxPoolSize, ThreadPoolConfig.maxPoolSize, 1L, TimeUnit.SECONDS, ThreadPoolConfig.defaultQueue, new NamedThreadFactory(Priority.NORMAL, "tt-default-thread-"));
      u_2.u(new NamedThreadFactory(Priority.LOW, "tt-delay-thread-"));
   }
}
