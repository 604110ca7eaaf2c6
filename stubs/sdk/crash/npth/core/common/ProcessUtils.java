// Stand-in for the npth crash SDK's process helpers (sdk.crash.npth.core.common.ProcessUtils): the
// current process's name, and the device, memory and process facts a crash report carries.
package sdk.crash.npth.core.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import org.json.JSONException;
import org.json.JSONObject;

public class ProcessUtils {

    /** The name of this process, or null when it cannot be told. */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static void addBasicInfo(JSONObject json) throws JSONException {
        json.put("os", "Android");
        json.put("os_version", Build.VERSION.RELEASE);
        json.put("os_api", Build.VERSION.SDK_INT);
        json.put("device_model", Build.MODEL);
        json.put("device_brand", Build.BRAND);
    }

    public static void addMemoryInfo(JSONObject json, ActivityManager am) throws JSONException {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        JSONObject memory = new JSONObject();
        memory.put("avail_mem", info.availMem);
        memory.put("total_mem", info.totalMem);
        memory.put("threshold", info.threshold);
        memory.put("low_memory", info.lowMemory);
        Runtime runtime = Runtime.getRuntime();
        memory.put("java_max", runtime.maxMemory());
        memory.put("java_used", runtime.totalMemory() - runtime.freeMemory());
        json.put("memory_info", memory);
    }

    /** am may be null. */
    public static void addProcessInfo(JSONObject json, ActivityManager am) throws JSONException {
        JSONObject process = new JSONObject();
        process.put("pid", Process.myPid());
        process.put("tid", Process.myTid());
        process.put("uid", Process.myUid());
        if (am != null) {
            process.put("memory_class", am.getMemoryClass());
        }
        json.put("process_info", process);
    }
}
