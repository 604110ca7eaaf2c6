/*
 * Each method builds a new map or list on every call, so callers may change what they get.
 * sessionId is fixed at construction: it stays the same for this instance and differs for each new
 * one.
 */
package app.network.request.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import app.network.request.AppInit;
import app.network.request.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The app's own params for AppInit.init: its package and version, the device's Android id, and a
 * session id new for each process. The app has no patches, plugins or custom info.
 */
public class AppRequestParams implements RequestParams {
    public final Context context;
    public final String sessionId = UUID.randomUUID().toString();

    public AppRequestParams(Context context) {
        this.context = context;
    }

    @Override
    public Map<String, Object> getCommonInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("package", context.getPackageName());
        map.put("app_name", String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
        // If the package lookup throws, the map keeps only package and app_name, and the version
        // keys are absent rather than empty.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            map.put("app_version", info.versionName);
            map.put("version_name", info.versionName);
            // Both code keys carry the same int, as both name keys carry the same version name.
            map.put("version_code", info.versionCode);
            map.put("update_version_code", info.versionCode);
        } catch (Exception ignored) {
        }
        return map;
    }

    @Override
    public List<String> getPatchInfo() {
        return new ArrayList<>();
    }

    @Override
    public String getDeviceId() {
        // The id is read from secure settings on each call rather than kept.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Where crash reports go. */
    @Override
    public String getUrl() {
        // The URL is read on each call, so a later change to AppInit.crashConfig is picked up.
        return AppInit.crashConfig.crashUrl;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public Map<String, Integer> getPluginInfo() {
        return new HashMap<>();
    }

    @Override
    public Map<String, Object> getCustomInfo() {
        return new HashMap<>();
    }
}
