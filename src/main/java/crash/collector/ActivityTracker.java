/*
 * Records, for crash reports, which activity class went through each lifecycle step last and at
 * what wall-clock time, which activity classes are alive, which have been destroyed, and whether
 * any activity is started. The constructor registers the tracker with the Application, so it sees
 * nothing that happened before registration and nothing at all when the application context is not
 * an Application. Start and stop callbacks move a shared counter that decides foreground. Callers
 * read the public fields directly and get both lists as JSON through the getters.
 */
package crash.collector;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Follows the app's activities for crash reports: the last one in each lifecycle step and when,
 * the ones alive and finished, and whether one is started (foreground).
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final Context context;

    public String lastCreateActivity;
    public long lastCreateTime;
    public String lastStartActivity;
    public long lastStartTime;
    public String lastResumeActivity;
    public long lastResumeTime;
    public String lastPauseActivity;
    public long lastPauseTime;
    public String lastStopActivity;
    public long lastStopTime;
    /**
     * After each start or stop callback this equals startedCount > 0: A started (1), B started
     * (2), A stopped (1) leaves it true, and B stopped (0) makes it false.
     */
    public boolean foreground;

    public int startedCount;
    /**
     * Copy-on-write, so a reader iterating here, as the JSON getters do, does not fail while
     * callbacks add or remove names.
     */
    public final List<String> aliveActivities = new CopyOnWriteArrayList<>();
    public final List<String> finishActivities = new CopyOnWriteArrayList<>();

    public ActivityTracker(Context context) {
        this.context = context;
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * Pairs one of the last-step names with its time, e.g. lastPauseActivity with lastPauseTime.
     */
    public JSONObject formatActivity(String name, long time) throws JSONException {
        JSONObject activity = new JSONObject();
        activity.put("name", name);
        activity.put("time", time);
        return activity;
    }

    public JSONArray getAliveActivities() {
        // The array is built from the list's contents at the moment of the call.
        return new JSONArray(aliveActivities);
    }

    public JSONArray getFinishActivities() {
        return new JSONArray(finishActivities);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        lastCreateActivity = activity.getClass().getName();
        lastCreateTime = System.currentTimeMillis();
        // Entries are class names, not instances, so two live instances of one class appear twice.
        aliveActivities.add(lastCreateActivity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        lastStartActivity = activity.getClass().getName();
        lastStartTime = System.currentTimeMillis();
        foreground = ++startedCount > 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        lastResumeActivity = activity.getClass().getName();
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        lastPauseActivity = activity.getClass().getName();
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        lastStopActivity = activity.getClass().getName();
        lastStopTime = System.currentTimeMillis();
        foreground = --startedCount > 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        String name = activity.getClass().getName();
        // Removes only the first matching entry, so one entry per live instance remains.
        aliveActivities.remove(name);
        finishActivities.add(name);
    }
}
