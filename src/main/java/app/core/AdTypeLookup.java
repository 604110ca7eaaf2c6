package app.core;

import android.text.TextUtils;

public final class AdTypeLookup {

    /** Returns the registered instance whose app id equals the given name, or null. */
    public static AppLogInstance findByName(final String appLogInstanceName) {
        // A null or empty name returns null before scanning, so an instance whose appId is still
        // "" is never found.
        if (TextUtils.isEmpty(appLogInstanceName)) {
            return null;
        }

        // Linear scan; if several instances share an appId, the earliest registered wins.
        for (AppLogInstance instance : AppLogInstance.instances) {
            if (appLogInstanceName.equals(instance.appId)) {
                return instance;
            }
        }

        return null;
    }
}
