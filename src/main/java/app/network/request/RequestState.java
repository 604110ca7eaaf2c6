/*
 * Holds shared public mutable state: listeners, pending events, header providers per request key,
 * string filters and an optional crash callback.
 */
package app.network.request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RequestState {
    /**
     * Copy-on-write lists let callers iterate over a snapshot while others add entries.
     */
    public final List<Object> listeners = new CopyOnWriteArrayList<Object>();
    public final List<Object> pendingEvents = new CopyOnWriteArrayList<Object>();
    public Map<RequestKey, List<HeaderProvider>> callbacksByKey = new HashMap<RequestKey, List<HeaderProvider>>();

    public Map<String, String> filters = new HashMap<String, String>();
    public CrashCallback handler = null;
}
