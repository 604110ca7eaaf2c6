/*
 * Checks that a Java crash ends up as exactly one report file named java_<digits>.npth among
 * NpthFileManager's reports, and then inspects that file's JSON body. setUp calls AppInit.init
 * with plain params. The first test installs no handler of its own, so its report must come from
 * the crash handling set up there when a worker thread dies of an uncaught exception. The second
 * test calls reportJavaCrash directly. onlyReport fails unless there is exactly one file, so each
 * test must write exactly one report.
 */
package crash.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.network.request.AppInit;
import app.network.request.config.AppRequestParams;
import crash.report.config.NpthFileManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppInit.init(context, new AppRequestParams(context));
    }

    private JSONObject onlyReport() throws Exception {
        File[] reports = new NpthFileManager(context).listReports();
        assertEquals(1, reports.length);
        // The name must be java_, one or more digits, then .npth.
        assertTrue(reports[0].getName().matches("java_\\d+\\.npth"));
        String text = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
        // The file is one JSON object, and the fields under test sit in its "body" object.
        return new JSONObject(text).getJSONObject("body");
    }

    @Test
    public void uncaughtExceptionIsWrittenAsJavaCrashFile() throws Exception {
        // The latch keeps the binder-named thread alive while the crash is handled, so it exists
        // when the thread stacks are gathered. It is released only after join.
        CountDownLatch release = new CountDownLatch(1);
        // A thread named like a binder thread, which the gathered stacks must leave out.
        Thread binder = new Thread(() -> awaitQuietly(release), "Binder:12_3");
        binder.start();
        Thread crashing = new Thread(() -> {
            // The OutOfMemoryError sits two causes deep, and isOOM must still be true.
            throw new IllegalStateException("boom", new RuntimeException(new OutOfMemoryError("heap")));
        }, "crashing-worker");
        crashing.start();
        // An uncaught exception handler runs on the dying thread before it ends, so the report is
        // complete once join returns.
        crashing.join();
        release.countDown();

        JSONObject body = onlyReport();
        assertEquals("java_crash", body.getString("event_type"));
        assertTrue(body.getString("data").contains("IllegalStateException: boom"));
        assertTrue(body.getBoolean("isOOM"));
        assertEquals("crashing-worker", body.getString("crash_thread_name"));
        assertFalse(body.has("remote_process"));
        assertEquals(context.getPackageName(), body.getString("process_name"));
        String threads = body.getJSONObject("all_thread_stacks").getJSONArray("thread_stacks").toString();
        // The test's own thread appears as its name followed by "(", while the crashing thread
        // itself is left out.
        assertTrue(threads.contains(Thread.currentThread().getName() + "("));
        assertFalse(threads.contains("Binder:12_3"));
        assertFalse(threads.contains("crashing-worker"));
        assertEquals(context.getPackageName(), body.getJSONObject("header").getString("package"));
    }

    @Test
    public void outOfMemoryDeeperThanTheSearchIsNotFound() throws Exception {
        Throwable deep = new OutOfMemoryError();
        // Twenty-two wrappers put the OutOfMemoryError 22 causes below the top throwable, and
        // isOOM is expected to be false there.
        for (int i = 0; i < 22; i++) {
            deep = new RuntimeException(deep);
        }
        new CrashReporter(context).reportJavaCrash(0, Thread.currentThread(), deep);
        JSONObject body = onlyReport();
        assertFalse(body.getBoolean("isOOM"));
        assertTrue(body.getLong("crash_time") > 0);
    }

    /**
     * Waits until the latch is released, and lets the thread simply end if it is interrupted.
     */
    private static void awaitQuietly(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException ignored) {
        }
    }
}
