// Stand-in for the Pangle SDK's internal thread pool executor (com.bytedance.sdk.component.kf.qu.qu):
// a plain ThreadPoolExecutor, as app.thread.pool builds it.
package com.bytedance.sdk.component.kf.qu;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class qu extends ThreadPoolExecutor {
    public qu(int corePoolSize, int maxPoolSize, long keepAlive, TimeUnit unit,
              BlockingQueue<Runnable> queue, ThreadFactory factory) {
        super(corePoolSize, maxPoolSize, keepAlive, unit, queue, factory);
    }
}
