package app.core;

import android.text.TextUtils;

public final class AppLogInstanceLookup {

    /** Returns the registered instance whose app id equals the given one, or null. */
    public static AppLogInstance findByAppId(final String appId) {
        // A null or empty id returns null before scanning, so an instance whose appId is still
        // "" is never found.
        if (TextUtils.isEmpty(appId)) {
            return null;
        }

        // Linear scan; if several instances share an appId, the earliest registered wins.
        for (AppLogInstance instance : AppLogInstance.instances) {
            if (appId.equals(instance.appId)) {
                return instance;
            }
        }

        return null;
    }
}
