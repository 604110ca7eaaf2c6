package app.util.helper;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Small helpers of the crash and app-log parts.
 */
public final class AppUtils {

    /** The throwable's stack trace with its causes, or "" for null. */
    public static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /** Where crash reports are written: files/npth/crash. */
    public static File getCrashLogDir(Context context) {
        return new File(context.getFilesDir(), "npth/crash");
    }

    /** The size of a file, or of all files under a directory. */
    public static long getDirSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getDirSize(child);
        }
        return size;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Logs a failure of the crash reporting itself. */
    public static void reportNpthError(Throwable throwable) {
        Log.e("npth", "crash reporting failed", throwable);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    /** True, with the message logged, when value is null. */
    public static boolean assertFailed(Object value, String message) {
        if (value == null) {
            Log.w("AppLog", message);
            return true;
        }
        return false;
    }
}
