// Stand-in for the Pangle SDK's plugin context helper (com.bytedance.sdk.openadsdk.api.plugin.wc_2):
// the app's preferences and its internal and external files folders.
package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class wc_2 {
    public static SharedPreferences wc(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    public static File zw(Context context) {
        return context.getFilesDir();
    }

    public static File zw(Context context, String type) {
        return context.getExternalFilesDir(type);
    }
}
