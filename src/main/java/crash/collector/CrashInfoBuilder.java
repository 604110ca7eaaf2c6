/*
 * Builds the shared body of a crash report: fillCrashInfo takes or creates a CrashBody and adds
 * activity and task traces, process start time, foreground state, pid, battery, plugin and patch
 * lists, storage figures, recent logcat lines, session id, filters, a fresh crash id and custom
 * headers. Context, tracker and battery come from the constructor. Config, filters and header
 * providers are read from AppInit's static state on each call. Subclasses fix the RequestKey and
 * may add their own parts after calling this one.
 */
package crash.collector;

import app.network.request.AppInit;
import app.network.request.HeaderProvider;
import app.network.request.RequestKey;
import app.network.request.RequestParams;
import app.network.request.core.entity.CrashBody;
import app.network.request.core.report.LogcatReader;
import crash.report.config.ProcessDestroyTimer;
import app.util.helper.AppUtils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.k;
import com.bytedance.sdk.openadsdk.api.plugin.wc_2;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses pass their report kind as the RequestKey. It selects which HeaderProvider list fills
 * the "custom" object.
 */
public abstract class CrashInfoBuilder {

    /**
     * Key under which AppInit.requestState.callbacksByKey is looked up, and the argument passed to
     * each provider's getHeaders.
     */
    public RequestKey requestKey;

    public Context context;
    /**
     * When null, the activity_trace and running_tasks sections are left out, and the foreground
     * check falls back to the top running task.
     */
    public ActivityTracker tracker;

    // 公共信息上下文
    public RequestParams appInfo;
    /**
     * Read without a null check in fillCrashInfo, so it must be non-null before that call.
     */
    public BatteryInfo battery;

    public CrashInfoBuilder(
            RequestKey requestKey, Context context, ActivityTracker tracker, BatteryInfo battery) {
        this.requestKey = requestKey;
        this.context = context;
        this.tracker = tracker;
        this.battery = battery;
        // Captured once here, so a later replacement of AppInit.sessionTracker.params is not seen
        // by this builder.
        this.appInfo = AppInit.sessionTracker.params;
    }

    /**
     * Fills the given body, or a new one when it is null, and returns it. Nearly every probe is
     * wrapped so a failure only drops or zeroes its own field. The logcat step can block the
     * calling thread for up to about three seconds on API 26+.
     */
    public CrashBody fillCrashInfo(CrashBody crashInfo) {
        if (crashInfo == null) {
            crashInfo = new CrashBody();
        }

        if (tracker != null) {
            JSONObject lastActivity = new JSONObject();
            try {
                lastActivity.put("last_create_activity", tracker.formatActivity(
                        tracker.lastCreateActivity, tracker.lastCreateTime));
                lastActivity.put("last_start_activity", tracker.formatActivity(
                        tracker.lastStartActivity, tracker.lastStartTime));
                lastActivity.put("last_resume_activity", tracker.formatActivity(
                        tracker.lastResumeActivity, tracker.lastResumeTime));
                lastActivity.put("last_pause_activity", tracker.formatActivity(
                        tracker.lastPauseActivity, tracker.lastPauseTime));
                lastActivity.put("last_stop_activity", tracker.formatActivity(
                        tracker.lastStopActivity, tracker.lastStopTime));
                lastActivity.put("alive_activities", tracker.getAliveActivities());
                lastActivity.put("finish_activities", tracker.getFinishActivities());
            } catch (JSONException e) {
            }
            crashInfo.put("activity_trace", lastActivity);

            JSONArray taskWithTopActivity = new JSONArray();
            try {
                ActivityManager manager = (ActivityManager) tracker.context.getSystemService(Context.ACTIVITY_SERVICE);

                if (manager != null) {
                    // Asks for at most 5 tasks.
                    List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(5);
                    if (runningTasks != null) {
                        for (ActivityManager.RunningTaskInfo task : runningTasks) {
                            // Tasks without a base activity are skipped, so the array can hold
                            // fewer than five entries.
                            if (task == null || task.baseActivity == null) {
                                continue;
                            }

                            try {
                                JSONObject obj = new JSONObject();
                                obj.put("id", task.id);
                                obj.put("package_name", task.baseActivity.getPackageName());
                                obj.put("description", task.description);
                                obj.put("number_of_activities", task.numActivities);
                                obj.put("number_of_running_activities", task.numRunning);
                                obj.put("topActivity", task.topActivity.toString());
                                obj.put("baseActivity", task.baseActivity.toString());
                                taskWithTopActivity.put(obj);
                            } catch (JSONException e) {
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

            // Stored even when empty, for example when the service lookup throws.
            crashInfo.put("running_tasks", taskWithTopActivity);
        }

        // 填写进程启动时间
        long initTime = AppInit.initTime;
        try {
            crashInfo.put("start_time", initTime);

            DateFormat timeFormatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());
            // The readable form uses the default locale and time zone, for example
            // "2020_01_31_14_05_09".
            crashInfo.put("app_start_time_readable", timeFormatter.format(new Date(initTime)));
        } catch (Exception e) {
            k.zw(e);
        }

        // 是否进入后台：栈顶任务不属于本应用即视为后台
        boolean isBackground = true;
        // A foreground flag from the tracker wins. Otherwise the app counts as foreground only if
        // the top activity of the first running task has this app's package name. Any failure
        // leaves the value true.
        if (tracker != null && tracker.foreground) {
            isBackground = false;
        } else if (context != null) {
            String packageName = context.getPackageName();
            try {
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> tasks;
                ComponentName topActivity;
                if (manager != null && (tasks = manager.getRunningTasks(1)) != null
                        && !tasks.isEmpty() && (topActivity = tasks.get(0).topActivity) != null
                        && packageName.equals(topActivity.getPackageName())) {
                    isBackground = false;
                }
            } catch (Throwable ignored) {
            }
        }
        crashInfo.put("is_background", isBackground);

        // 写入 PID 字段
        crashInfo.put("pid", android.os.Process.myPid());

        //填写电量
        crashInfo.put("battery", battery.batteryLevel);

        //插件信息
        Map<String, Integer> pluginMap = appInfo.getPluginInfo();
        JSONArray pluginInfoArray = new JSONArray();
        try {
            // A null map still yields an empty "plugin_info" array, so the key is always present
            // unless the put itself throws.
            if (pluginMap == null) {
                crashInfo.json.put("plugin_info", pluginInfoArray);
            } else {
                // One object per plugin, pairing its package name with its integer version code.
                for (String pkg : pluginMap.keySet()) {
                    JSONObject packageObj = new JSONObject();
                    packageObj.put("package_name", pkg);
                    packageObj.put("version_code", pluginMap.get(pkg));
                    pluginInfoArray.put(packageObj);
                }
                crashInfo.json.put("plugin_info", pluginInfoArray);
            }
        } catch (Exception e) {
        }

        //小游戏信息
        try {
            crashInfo.json.put("miniapp_id", 0);
            // With org.json, putting null removes the name, so "miniapp_version" ends up absent
            // while "miniapp_id" is 0.
            crashInfo.json.put("miniapp_version", null);
        } catch (JSONException e) {
            k.zw(e);
        }

        //相关补丁信息
        List<String> patchInfo = appInfo.getPatchInfo();
        JSONArray patchInfoArray = new JSONArray();
        // Null and empty lists both give an empty array. Otherwise the strings are copied in list
        // order.
        if (patchInfo == null || patchInfo.isEmpty()) {
            crashInfo.put("patch_info", patchInfoArray);
        } else {
            for (String patchUUID : patchInfo) {
                patchInfoArray.put(patchUUID);
            }
            crashInfo.put("patch_info", patchInfoArray);
        }

        JSONObject storage = new JSONObject();
        try {
            //InnerApp大小内部存储
            long appUsed = 0;
            try {
                File appFiles = wc_2.zw(context);
                // Measures the parent of the returned directory. If the call or the sizing throws,
                // the value stays 0.
                appUsed = AppUtils.getDirSize(appFiles.getParentFile());
            } catch (Exception ignored) {
            }
            storage.put("inner_app_used", appUsed);

            //InnerFree系统手机内部存储空余,获取internalStorage的StatFs
            long free = 0;
            try {
                // Free and total space are measured on the data directory's file system.
                File tempFile = Environment.getDataDirectory();
                // Free and total bytes are each read from a separate StatFs on the same path.
                // Either one falls back to 0 on its own.
                StatFs statFs = new StatFs(tempFile.getPath());
                free = statFs.getFreeBytes();
            } catch (Throwable ignored) {
            }
            storage.put("inner_free", free);

            //InnerTotal系统手机内部存储总空间,获取internalStorage的StatFs
            long total = 0;
            try {
                File tempFile = Environment.getDataDirectory();
                StatFs statFs = new StatFs(tempFile.getPath());
                total = statFs.getTotalBytes();
            } catch (Throwable ignored) {
            }
            storage.put("inner_total", total);

            //外部存储已使用大小
            long externalUsed = 0;
            try {
                // The three external figures stay 0 whenever external storage is not reported as
                // mounted.
                if (AppUtils.isExternalStorageMounted()) {
                    File file = wc_2.zw(context, null);
                    if (file != null) {
                        externalUsed = AppUtils.getDirSize(file.getParentFile());
                    }
                }
            } catch (Exception ignored) {
            }
            storage.put("sdcard_app_used", externalUsed);

            //SdcardFree外部存储剩余大小，安装空间
            long sdcardFree = 0;
            try {
                if (AppUtils.isExternalStorageMounted()) {
                    sdcardFree = Environment.getExternalStorageDirectory().getFreeSpace();

                }
            } catch (Exception ignored) {
            }
            storage.put("sdcard_free", sdcardFree);


            //SdcardTotal外部存储总空间
            long sdcardTotal = 0;

            try {
                if (AppUtils.isExternalStorageMounted()) {
                    sdcardTotal = Environment.getExternalStorageDirectory().getTotalSpace();
                }
            } catch (Exception ignored) {
            }
            storage.put("sdcard_total", sdcardTotal);

        } catch (Exception ignored) {
        }
        crashInfo.put("storage", storage);

        int logcatLines = AppInit.crashConfig.logcatLines;
        int logLevel = AppInit.crashConfig.logLevel;
        CopyOnWriteArrayList<String> logLines = new CopyOnWriteArrayList<>();

        String[] logArgs = {"*:V", "*:D", "*:I", "*:W", "*:E", "*:F"};

        // The level indexes logArgs. With the defaults of 512 lines and level 1 the command is
        // "logcat -t 512 *:D". A level of -1 or 6 falls back to "*:V".
        String[] command = {"logcat", "-t", String.valueOf(logcatLines), (logLevel < 0 || logLevel >= logArgs.length) ? "*:V" : logArgs[logLevel]};
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            // Both readers share logLines, which is a copy-on-write list, so their concurrent
            // additions are kept. Reading stderr as well keeps either pipe from filling up and
            // stalling logcat.
            LogcatReader stdoutReader = new LogcatReader(process.getInputStream(), logLines);
            stdoutReader.start();
            LogcatReader stderrReader = new LogcatReader(process.getErrorStream(), logLines);
            stderrReader.start();

            // Given the process and a 3000 ms limit, matching the bounded wait below.
            ProcessDestroyTimer processDestroyTimer = new ProcessDestroyTimer(process, 3 * 1000L);
            processDestroyTimer.start();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Only API 26+ has a timed waitFor. Older versions wait without a bound.
                process.waitFor(3 * 1000L, TimeUnit.MILLISECONDS);
            } else {
                process.waitFor();
            }
            // Both pipes close once logcat has exited or been destroyed, so the readers finish
            // with every line it printed.
            stdoutReader.join();
            stderrReader.join();
        } catch (Throwable e) {
            k.zw(e);
        } finally {
            if (process != null) {
                // Runs on every path once the process exists, including after a normal exit.
                process.destroy();
            }
        }
        JSONArray logcat = new JSONArray();
        // Lines keep the order in which the readers appended them, with stdout and stderr
        // interleaved.
        for (String log : logLines) {
            logcat.put(log);
        }
        crashInfo.put("logcat", logcat);

        //会话ID
        String sessionID = appInfo.getSessionId();
        // A null or empty session id leaves the key out entirely.
        if (!TextUtils.isEmpty(sessionID)) {
            crashInfo.put("session_id", sessionID);
        }

        //业务信息
        crashInfo.put("business", "default");

        // 自定义Filters
        Map<String, String> filterMap = AppInit.requestState.filters;
        if (filterMap != null) {
            JSONObject obj = new JSONObject();
            Set<String> keys = filterMap.keySet();
            for (String key : keys) {
                try {
                    // A JSONException for one key skips only that key.
                    obj.put(key, filterMap.get(key));
                } catch (JSONException ex) {
                    k.zw(ex);
                }
            }
            crashInfo.put("filters", obj);
        }

        // 崩溃UUID
        crashInfo.put("crash_uuid", UUID.randomUUID().toString());

        // 自定义Custom， 需要从HeaderProvider中收集
        List<HeaderProvider> callbacks = AppInit.requestState.callbacksByKey.get(requestKey);
        if (callbacks != null) {
            JSONObject obj = new JSONObject();
            for (HeaderProvider callback : callbacks) {
                // Providers are asked in list order. A later provider overwrites an earlier one's
                // value for the same key. A failure while copying one map keeps the keys already
                // copied.
                Map<String, ?> customs = callback.getHeaders(requestKey);
                if (customs != null) {
                    try {
                        Set<String> customKeys = customs.keySet();
                        for (String customKey : customKeys) {
                            obj.put(customKey, customs.get(customKey));
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
            // Added only when some providers are registered for this key, even if they all
            // returned null.
            crashInfo.put("custom", obj);
        }

        return crashInfo;
    }


}
