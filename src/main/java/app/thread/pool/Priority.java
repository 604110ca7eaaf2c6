/*
 * Three task priority levels whose integer values `PriorityTask` and `NamedThreadFactory` compare.
 */
package app.thread.pool;

public enum Priority {
    LOW(1),
    NORMAL(2),
    HIGHT(3);

    public final int value;

    private Priority(int v) {
        this.value = v;
    }
}
