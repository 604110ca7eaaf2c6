/*
 * Checks the JSON bodies that three collectors, for Java crashes, ANRs and custom Java reports,
 * fill in. setUp initialises AppInit with params that override the common, plugin and custom info.
 * It then creates one ActivityTracker and one BatteryInfo, which every collector in the test
 * receives. The first test feeds in state through the platform before collecting: a resumed
 * activity, a battery broadcast, data-partition stats, plus filters and a header provider placed
 * in AppInit.requestState. The tracker and battery objects are created in setUp, before those
 * events, so the expected values depend on them picking up what happens later. The second test
 * collects with none of that state set and checks the fallbacks.
 */
package crash.collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;

import app.network.request.AppInit;
import app.network.request.HeaderProvider;
import app.network.request.RequestKey;
import app.network.request.config.AppRequestParams;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class CollectorsTest {
    private Context context;
    private AppRequestParams params;
    private ActivityTracker tracker;
    private BatteryInfo battery;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The version values are chosen so that "12" parses as a number and "x12" does not, which
        // exercises both branches of the version mapping.
        params = new AppRequestParams(context) {
            @Override
            public Map<String, Object> getCommonInfo() {
                Map<String, Object> map = new HashMap<>();
                map.put("app_version", "1.2");
                map.put("version_name", "1.2.0");
                map.put("version_code", "12");
                map.put("update_version_code", "x12");
                return map;
            }

            @Override
            public Map<String, Integer> getPluginInfo() {
                // One plugin entry, checked later by package_name.
                return Collections.singletonMap("plugin.pkg", 3);
            }

            @Override
            public Map<String, Object> getCustomInfo() {
                return Collections.singletonMap("from_app", "a");
            }
        };
        // AppInit must hold these params before any collector is created.
        AppInit.init(context, params);
        tracker = new ActivityTracker(context);
        battery = new BatteryInfo(context);
    }

    @Test
    public void collectorsFillTheBodyAndHeader() throws Exception {
        // setup() takes the activity through resume, so it becomes last_resume_activity and the
        // app counts as foreground.
        Robolectric.buildActivity(Activity.class).setup();
        // The expected battery value is level times 100 over scale: 50 * 100 / 200 = 25.
        Intent level = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 200);
        context.sendBroadcast(level);
        // Registers 1000 total, 400 free and 300 available blocks for the data directory.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 300);
        // Idling delivers the queued battery broadcast before the collectors read it.
        shadowOf(Looper.getMainLooper()).idle();
        // Filters put here are copied into the body's "filters" object.
        AppInit.requestState.filters.put("channel", "test");
        // The provider answers with {"k": key name}. It is registered only under RequestKey.JAVA,
        // so only the Java crash body's custom object gets k.
        HeaderProvider provider = key -> Collections.singletonMap("k", key.name());
        AppInit.requestState.callbacksByKey.put(RequestKey.JAVA, Collections.singletonList(provider));

        // fillCrashInfo is called with null and the test reads the resulting json field.
        JSONObject body = new JavaCrashCollector(context, tracker, battery).fillCrashInfo(null).json;
        JSONObject trace = body.getJSONObject("activity_trace");
        assertEquals(Activity.class.getName(), trace.getJSONObject("last_resume_activity").getString("name"));
        // start_time is the time AppInit recorded at init.
        assertEquals(AppInit.initTime, body.getLong("start_time"));
        assertFalse(body.getBoolean("is_background"));
        assertEquals(android.os.Process.myPid(), body.getInt("pid"));
        assertEquals(25, body.getInt("battery"));
        assertEquals("plugin.pkg", body.getJSONArray("plugin_info").getJSONObject(0).getString("package_name"));
        // patch_info is present but empty.
        assertEquals(0, body.getJSONArray("patch_info").length());
        JSONObject storage = body.getJSONObject("storage");
        // the internal figures are those of the data partition
        assertEquals(1000L * ShadowStatFs.BLOCK_SIZE, storage.getLong("inner_total"));
        // The free figure uses the 400 free blocks, not the 300 available ones.
        assertEquals(400L * ShadowStatFs.BLOCK_SIZE, storage.getLong("inner_free"));
        // Only the presence of logcat is checked, not its content.
        assertTrue(body.has("logcat"));
        assertEquals(params.getSessionId(), body.getString("session_id"));
        assertEquals("test", body.getJSONObject("filters").getString("channel"));
        assertTrue(body.has("crash_uuid"));
        assertEquals("JAVA", body.getJSONObject("custom").getString("k"));
        assertEquals("a", body.getJSONObject("custom").getString("from_app"));
        // version fields: numbers where they parse, the raw value where not
        assertEquals("1.2", body.getString("crash_version"));
        assertEquals("1.2.0", body.getString("app_version"));
        // assertEquals passes only if the stored value is an Integer equal to 12, not a Long or a
        // String.
        assertEquals(12, body.get("crash_version_code"));
        assertEquals("x12", body.get("crash_update_version_code"));
        JSONObject header = body.getJSONObject("header");
        assertEquals(params.getSessionId(), header.getString("session_id"));

        // The ANR body names the package as its process and has no crash_version fields. Its
        // custom object keeps from_app but lacks the JAVA-only header entry.
        JSONObject anr = new AnrCollector(context, tracker, battery).fillCrashInfo(null).json;
        assertEquals(context.getPackageName(), anr.getString("process_name"));
        assertFalse(anr.has("crash_version"));
        assertFalse(anr.getJSONObject("custom").has("k"));
        assertEquals("a", anr.getJSONObject("custom").getString("from_app"));
        assertEquals("1.2.0", anr.getJSONObject("header").getString("version_name"));

        JSONObject custom = new CustomJavaCollector(context, tracker, battery).fillCrashInfo(null).json;
        // The params here do not override getDeviceId, and the custom report's header carries "0".
        assertEquals("0", custom.getJSONObject("header").getString("device_id"));
    }

    @Test
    public void withoutStartedActivityOrPluginsTheAppIsInBackground() throws Exception {
        // With no activity started, no battery broadcast and no stats registered, the body reports
        // background, battery 0, and an activity trace whose last_create_activity has no name.
        JSONObject body = new JavaCrashCollector(context, tracker, battery).fillCrashInfo(null).json;
        assertTrue(body.getBoolean("is_background"));
        assertEquals(0, body.getInt("battery"));
        assertFalse(body.getJSONObject("activity_trace").getJSONObject("last_create_activity").has("name"));
    }
}
