package app.core;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Copy-on-write set; iteration never sees concurrent changes, and duplicates are ignored.
 */
public class ObserverSet {
    public final CopyOnWriteArraySet<Object> items = new CopyOnWriteArraySet<Object>();
}
