/*
 * Checks the default executor's size, thread names and priorities, and that queued tasks run by
 * priority rather than by submission order. Every core thread is first filled with a blocking task
 * so later tasks must wait in the queue, then a single worker is freed to drain it. The delay and
 * named thread factories are checked for their name patterns and priorities.
 */
package app.thread.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.component.kf.u_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ThreadPoolsTest {

    /**
     * Wraps a Runnable in a PriorityTask carrying the given priority, which the queue orders by.
     */
    static PriorityTask task(Priority priority, Runnable body) {
        PriorityTask task = new PriorityTask() {
            @Override
            public void run() {
                body.run();
            }
        };
        task.priority = priority;
        return task;
    }

    @Test
    public void poolsNameAndPrioritiseThreadsAndRunHigherPriorityFirst() throws Exception {
        new ThreadPools();
        int size = ThreadPools.defaultExecutor.getCorePoolSize();
        assertEquals(ThreadPoolConfig.maxPoolSize, size);
        assertTrue(size >= 4);

        // one worker is freed, so the queued tasks run one after another in queue order
        CountDownLatch releaseOne = new CountDownLatch(1);
        CountDownLatch releaseRest = new CountDownLatch(1);
        // busy reaches zero only when every core thread is inside a blocking task, so later
        // submissions cannot start a new thread and must queue.
        CountDownLatch busy = new CountDownLatch(size);
        List<String> names = new CopyOnWriteArrayList<>();
        List<Priority> order = new CopyOnWriteArrayList<>();
        for (int i = 0; i < size; i++) {
            // Only the first worker waits on releaseOne; the rest stay blocked on releaseRest
            // until the queued tasks have run.
            CountDownLatch release = i == 0 ? releaseOne : releaseRest;
            ThreadPools.defaultExecutor.execute(task(Priority.NORMAL, () -> {
                names.add(Thread.currentThread().getName() + "/" + Thread.currentThread().getPriority());
                busy.countDown();
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
            }));
        }
        assertTrue(busy.await(10, TimeUnit.SECONDS));
        CountDownLatch done = new CountDownLatch(3);
        // Submitted as LOW, HIGHT, NORMAL; running as HIGHT, NORMAL, LOW shows the queue sorts by
        // priority.
        for (Priority priority : new Priority[] {Priority.LOW, Priority.HIGHT, Priority.NORMAL}) {
            ThreadPools.defaultExecutor.execute(task(priority, () -> {
                order.add(priority);
                done.countDown();
            }));
        }
        releaseOne.countDown();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        releaseRest.countDown();
        assertEquals(List.of(Priority.HIGHT, Priority.NORMAL, Priority.LOW), order);
        for (String name : names) {
            // Default-pool threads must match tt-default-thread-N-thread-M and run at priority 5,
            // Java's normal thread priority.
            assertTrue(name, name.matches("tt-default-thread-\\d+-thread-\\d+/5"));
        }

        Thread delay = u_2.delayFactory.newThread(() -> { });
        assertTrue(delay.getName().startsWith("tt-delay-thread-"));
        // Delay threads run at priority 1, Java's minimum thread priority.
        assertEquals(1, delay.getPriority());
        // A null first argument and an empty name still give a thread named ttdefault-N-thread-1.
        assertTrue(new NamedThreadFactory(null, "").newThread(() -> { }).getName().matches("ttdefault-\\d+-thread-1"));
    }
}
