package app.common;

/**
 * Thread naming for app.thread.pool.
 */
public final class ThreadNames {

    /** A name prefix that the caller goes on with the pool and thread numbers. */
    public static StringBuilder buildPrefix(String name) {
        return new StringBuilder(name);
    }
}
