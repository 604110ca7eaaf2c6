/*
 * Builds a JSON report for a Java throwable and saves it as a file in the crash log directory.
 * reportJavaCrash fills a ReportParams with the stack trace, an out-of-memory flag, process
 * identity, device and process details, and the stacks of other live threads. It then marks the
 * crash, passes the params through CrashCollector, and writes the collected JSON under a unique
 * ".npth" name. Failures in the optional collection steps and in the write are swallowed, so a
 * partial report still goes ahead.
 */
package crash.report;

import app.util.helper.AppUtils;
import app.network.request.AppInit;
import app.network.request.RequestKey;
import sdk.crash.npth.core.UploadManager.ReportUploader;
import sdk.crash.npth.core.common.ProcessUtils;
import sdk.crash.npth.core.common.ReportWriter;
import sdk.crash.npth.core.common.ThreadFilter;
import sdk.crash.npth.core.config.collector.CrashCollector;
import sdk.crash.npth.core.model.ReportParams;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashReporter {
  public Context context;

  public CrashReporter(Context context) {
    this.context = context;
  }

  public void reportJavaCrash(long crashTime, Thread crashThread, Throwable throwable) {
    // 1. collect info.
    RequestKey requestKey = RequestKey.JAVA;
    ReportParams crashInfo = null;
    // Zero means the caller gave no crash time, so the current time is used; "timestamp" is always
    // the moment of reporting.
    if (crashTime == 0) {
      crashTime = System.currentTimeMillis();
    }
    ReportParams params = new ReportParams();
    params.put("isJava", 1);
    params.put("event_type", "java_crash");
    params.put("timestamp", System.currentTimeMillis());
    params.put("data", AppUtils.stackTraceToString(throwable));
    // look for an OutOfMemoryError in the first levels of the cause chain
    boolean oom = false;
    if (throwable != null) {
      Throwable e = throwable;
      int i = 0;
      // The walk stops at the end of the cause chain, after the 22nd throwable (i reaches 21 and
      // then exceeds 20), or when getCause throws, so a cyclic chain cannot loop forever.
      while (e != null) {
        if (e instanceof OutOfMemoryError) {
          oom = true;
          break;
        }
        if (i > 20) {
          break;
        }
        i++;

        try {
          e = e.getCause();
        } catch (Throwable t) {
          break;
        }
      }
    }
    params.put("isOOM", oom);
    params.put("crash_time", crashTime);
    params.put("process_name", ProcessUtils.getProcessName(context));
    String processName = ProcessUtils.getProcessName(context);
    // Only a name without ":" that equals the package name or the application's process name
    // counts as the main process; a name such as "pkg:remote" marks the report with
    // remote_process.
    boolean isMainProcess = processName != null && !processName.contains(":")
        && (processName.equals(context.getPackageName())
            || processName.equals(context.getApplicationInfo().processName));
    if (!isMainProcess) {
      params.put("remote_process", 1);
    }
    JSONObject reportJson = params.json;
    // If any of these steps fails, the report simply lacks the fields they would have added.
    try {
      ProcessUtils.addBasicInfo(reportJson);
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      if (am != null) {
        ProcessUtils.addMemoryInfo(reportJson, am);
      }
      ProcessUtils.addProcessInfo(reportJson, am);
    } catch (Throwable e2) {
    }
    String crashThreadName = crashThread == null ? null : crashThread.getName();
    if (crashThreadName != null) {
      params.put("crash_thread_name", crashThreadName);
    }
    JSONObject threadStacks = null;
    try {
      Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();
      JSONObject allThreadTrace = new JSONObject();
      if (allStackTraces != null) {
        // This count covers every thread, including those filtered out below.
        allThreadTrace.put("thread_all_count", allStackTraces.size());
        JSONArray threads = new JSONArray();
        for (Map.Entry<Thread, StackTraceElement[]> entry : allStackTraces.entrySet()) {
          JSONObject thread = new JSONObject();
          Thread t = entry.getKey();
          // filter threads
          boolean skipped = ThreadFilter.names.contains(t.getName());
          if (!skipped) {
            for (String filterName : ThreadFilter.names) {
              if (!TextUtils.isEmpty(t.getName()) && t.getName().startsWith(filterName)) {
                skipped = true;
                break;
              }
            }
          }

          // filter crashThreadName
          if (!skipped) {
            // This drops the crashing thread, whose trace is already in "data", and any thread
            // whose name starts or ends with its name.
            if (crashThreadName != null
                && (crashThreadName.equals(t.getName()) || t.getName().startsWith(crashThreadName) || t.getName().endsWith(crashThreadName))) {
              skipped = true;
            }
          }

          if (skipped) {
            continue;
          }
          boolean hasStack = true;
          // The id keeps same-named threads apart, e.g. "main(1)".
          thread.put("thread_name", t.getName() + "(" + t.getId() + ")");
          StackTraceElement[] stackTraces = entry.getValue();
          if (stackTraces != null) {
            JSONArray stacks = new JSONArray();
            for (StackTraceElement stack : stackTraces) {
              // Each frame becomes "Class.method(line)".
              stacks.put(stack.getClassName() + "." + stack.getMethodName() + "(" + stack.getLineNumber() + ")");
            }
            thread.put("thread_stack", stacks);
            // A thread with an empty stack array is dropped, but one with a null array is kept
            // with only its name.
            hasStack = stacks.length() > 0;
          }
          if (hasStack) {
            threads.put(thread);
          }
        }
        allThreadTrace.put("thread_stacks", threads);
        threadStacks = allThreadTrace;
      }
    } catch (Throwable e1) {
    }

    // threadStacks is still null here if reading the thread stacks failed.
    params.put("all_thread_stacks", threadStacks);
    ReportWriter.markCrash(context, requestKey.tag, Thread.currentThread().getName());
    // The JSON written below comes from the collector's result, not from params directly.
    crashInfo = CrashCollector.getInstance().collect(requestKey, params);

    // 2. write the report to the crash log directory.
    ReportUploader uploader = ReportUploader.getInstance();
    JSONObject crashJson = crashInfo.json;
    // An empty report is not written.
    if (crashJson != null && crashJson.length() > 0) {
      try {
        AppInit.sessionTracker.prepare();
        String crashUrl = AppInit.crashConfig.crashUrl;
        // System.nanoTime keeps successive file names distinct, and the ".npth" suffix is what
        // NpthFileFilter accepts.
        ReportWriter.writeReport(AppUtils.getCrashLogDir(uploader.context),
            String.format("java_%s.npth", System.nanoTime()), crashUrl, crashJson, true);
      } catch (Throwable e3) {
      }
    }
  }

}
