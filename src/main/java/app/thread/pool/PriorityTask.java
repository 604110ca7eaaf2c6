/*
 * Base for runnable tasks ordered in priority queues, where ties compare as equal. New tasks start
 * at `NORMAL`.
 */
package app.thread.pool;

import java.util.UUID;

public abstract class PriorityTask implements Comparable, Runnable {
    public Priority priority = Priority.NORMAL;

    public PriorityTask() {
        UUID.randomUUID().toString();
        String.valueOf(System.nanoTime());
    }

    // Higher priority sorts first
    @Override
    public int compareTo(Object other) {
        // Comparing against anything other than a `PriorityTask`, such as a plain `Runnable` in
        // the same queue, throws `ClassCastException`.
        PriorityTask task = (PriorityTask) other;
        int own = this.priority.value;
        int others = task.priority.value;
        return own < others?1:(own > others?-1:0);
    }
}
