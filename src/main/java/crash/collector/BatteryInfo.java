/*
 * Keeps the device battery percentage by registering a receiver for battery-changed broadcasts
 * when constructed. The receiver rewrites the public batteryLevel field on each broadcast, so the
 * field stays 0 until the first one arrives. Failures in registration or handling are swallowed.
 */
package crash.collector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryInfo {

    // 電池電量
    public int batteryLevel;

    public BatteryInfo(Context context) {
        try {
            context.registerReceiver(new BatteryReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Throwable e) {
        }
    }

    public class BatteryReceiver extends BroadcastReceiver {
        public BatteryReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    // The level is scaled to a percentage of the reported scale, e.g. level 45
                    // with scale 50 gives 90.
                    batteryLevel = (int) (level * 100.0f / scale);
                }
            } catch (Throwable e) {
            }
        }
    }
}
