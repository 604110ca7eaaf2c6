/*
 * The first test traces how DeviceIdProvider chooses a device id. It returns the params' id
 * "session-device" as it is. With "0" and nothing stored it returns "0". Once "stored-device" is
 * in its prefs under device_id, both "0" and "" give the stored value. The second test starts an
 * external 30 s sleep process and expects ProcessDestroyTimer to end it after its timeout.
 */
package crash.report.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.network.request.AppInit;
import app.network.request.config.AppRequestParams;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportConfigTest {

    @Test
    public void deviceIdPrefersTheSessionsIdAndFallsBackToTheStoredOne() {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous override read values the test changes later.
        final String[] deviceIds = {"session-device"};
        AppInit.init(context, new AppRequestParams(context) {
            @Override
            public String getDeviceId() {
                return deviceIds[0];
            }
        });
        DeviceIdProvider provider = new DeviceIdProvider(context);
        assertEquals("session-device", provider.getDeviceId());
        deviceIds[0] = "0";
        assertEquals("0", provider.getDeviceId());
        // commit() writes synchronously, so the next call already sees the stored id.
        provider.prefs.edit().putString("device_id", "stored-device").commit();
        assertEquals("stored-device", provider.getDeviceId());
        deviceIds[0] = "";
        assertEquals("stored-device", provider.getDeviceId());
    }

    @Test
    public void processDestroyTimerEndsTheProcessAfterItsTimeout() throws Exception {
        // Needs a sleep command on the host; it would run 30 s if nothing ended it.
        Process process = new ProcessBuilder("sleep", "30").start();
        new ProcessDestroyTimer(process, 300).start();
        // The process must have exited within 10 s, well before sleep's own 30 s.
        assertTrue(process.waitFor(10, TimeUnit.SECONDS));
        assertFalse(process.isAlive());
    }
}
