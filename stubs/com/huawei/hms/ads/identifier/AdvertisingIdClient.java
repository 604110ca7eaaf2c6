// Stand-in for HMS's ads identifier (com.huawei.hms.ads.identifier.AdvertisingIdClient): answers the
// device's advertising id, one kept on the device (created on first use, then stored).
package com.huawei.hms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        if (context == null) throw new IOException("no context");
        SharedPreferences store = context.getSharedPreferences("device_ids", Context.MODE_PRIVATE);
        synchronized (AdvertisingIdClient.class) {
            String id = store.getString("oaid", null);
            if (id == null) {
                // Unlike HMS, which asks the device's HMS Core service for the advertising id,
                // this stub makes a random UUID and keeps it in the app's preferences.
                id = UUID.randomUUID().toString();
                store.edit().putString("oaid", id).commit();
            }
            // Limit-ad-tracking is always false here, whereas HMS reports the user's setting.
            return new Info(id, false);
        }
    }
}
