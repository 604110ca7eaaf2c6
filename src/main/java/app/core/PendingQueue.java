/*
 * Holds two independent linked lists, pending objects and names; nothing here keeps them aligned.
 */
package app.core;

import java.util.LinkedList;

public class PendingQueue {
    public final LinkedList<Object> pending = new LinkedList<Object>();

    public final LinkedList<String> names = new LinkedList<String>();
}
