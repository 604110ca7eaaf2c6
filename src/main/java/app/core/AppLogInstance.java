/*
 * Represents one logging instance that adds itself to a shared static list when constructed and
 * owns its device parameters, event helper, two listener sets and a pending queue. The
 * application, initialized, started and ready fields are volatile, so writes from one thread
 * become visible to others; state starts idle and appId starts empty.
 */
package app.core;

import app.util.helper.AppUtils;

import android.app.Application;
import android.content.Context;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppLogInstance {
    public static final List<AppLogInstance> instances = new LinkedList<AppLogInstance>();
    /**
     * Counts constructed instances: the constructor increments it once per call, and nothing in
     * this class decrements it.
     */
    public static final AtomicInteger idCounter = new AtomicInteger(0);
    private static final int STATE_IDLE = 0;

    public final DeviceParams deviceParams;
    public final EventHelper eventHelper;
    public final ListenerSet observers = new ListenerSet();
    public final ListenerSet callbacks = new ListenerSet();
    public final PendingQueue queue = new PendingQueue();
    public int state = STATE_IDLE;
    public String appId = "";
    public volatile Application application = null;
    public volatile boolean initialized = false;
    public volatile boolean started = false;
    public volatile boolean ready = true;

    public AppLogInstance() {
        // Allocations whose results are not used.
        new ConcurrentHashMap<Object, Object>();
        new HashSet<Object>();
        new HashSet<Object>();
        new HashSet<Object>();
        new ConcurrentHashMap<Object, Object>();

        idCounter.incrementAndGet();

        // DeviceParams is built first, so EventHelper, which receives this on the next line, can
        // already reach deviceParams; the instance joins the static list only after both helpers
        // exist.
        deviceParams = new DeviceParams(this);
        eventHelper = new EventHelper(this);
        instances.add(this);
    }

    /**
     * 获取应用实例的上下文（Context），未初始化时返回null.
     *
     * @return 上下文
     */
    public Context getContext() {
        // Returns null until application is assigned, since that field starts as null.
        return application;
    }

    @Override
    public String toString() {
        // The id shown is idCounter's current value, which is the count of instances built so far,
        // so after three constructions every instance prints id:3.
        return AppUtils
                .newStringBuilder("AppLogInstance{id:")
                .append(idCounter.get())
                .append(";appId:").append(appId)
                .append("}@").append(hashCode())
                .toString();
    }

    /**
     * 初始化状态检查
     */
    public final boolean requireInitState() {
        return AppUtils.assertFailed(null, "Please initialize first.");
    }

    /**
     * 初始化状态检查未通过时抛出NullPointerException
     */
    public void requireInit(final boolean kvLog, final String where) {
        // Throws a NullPointerException with no message whenever requireInitState returns false;
        // otherwise it returns normally.
        if (!requireInitState()) {
            throw new NullPointerException();
        }
    }
}
