/*
 * Starts a JDK HttpServer on a free loopback port and points AppSettings.reportServer at it. It
 * also sets a fresh CrashConfig before AppInit.init, so uploads made during init or by a test
 * arrive at this server. The handler gunzips each request body and queues it as a pair: the
 * request URI and the body text. next() takes pairs off that queue until one's URI starts with the
 * wanted prefix, dropping the rest. This matters because init's own session upload can arrive
 * before or after a test's upload.
 */
package crash.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import app.network.request.AppInit;
import app.network.request.config.AppRequestParams;
import app.settings.AppSettings;
import crash.report.config.CrashConfig;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Both uploads go, gzipped, to the local server that the report.server setting names. */
@RunWith(RobolectricTestRunner.class)
public class ReportUploadTest {
    private HttpServer server;
    private final BlockingQueue<String[]> received = new LinkedBlockingQueue<>();
    private AppRequestParams params;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when building
        // reportServer.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
                received.add(new String[] {exchange.getRequestURI().toString(),
                        new String(in.readAllBytes(), StandardCharsets.UTF_8)});
            }
            // A length of -1 sends the 200 status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // The server address and the crash config are set before AppInit.init because init already
        // posts an upload.
        AppSettings.reportServer = "http://127.0.0.1:" + server.getAddress().getPort();
        AppInit.crashConfig = new CrashConfig();
        Context context = RuntimeEnvironment.getApplication();
        params = new AppRequestParams(context);
        AppInit.init(context, params);
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0);
    }

    private JSONObject next(String address) throws Exception {
        String[] request;
        do {
            // Each poll waits up to 20 s, and a null result fails the test through assertNotNull.
            request = received.poll(20, TimeUnit.SECONDS);
            assertNotNull(request);
        } while (!request[0].startsWith(address));
        return new JSONObject(request[1]);
    }

    @Test
    public void customReportIsPostedToTheCrashAddress() throws Exception {
        // run() executes on the test thread, and the upload is then awaited through the queue.
        new CustomReportTask("user data").run();
        JSONObject report = next("/apm/collect/crash");
        assertEquals("user data", report.getString("data"));
        // The custom report carries userdefine 1 next to the caller's data.
        assertEquals(1, report.getInt("userdefine"));
    }

    @Test
    public void sessionDeviceParamsArePostedToTheSessionAddress() throws Exception {
        // AppInit.init posts the ReportRunnable on the background thread
        JSONObject device = next("/monitor/collect/c/session?device_platform=android&version_code=137&iid=iid&aid=null");
        // The session upload was matched by its full URI prefix, including version_code=137,
        // iid=iid and the literal aid=null. Its body carries the session id of the params passed
        // to init.
        assertEquals(params.getSessionId(), device.getString("session_id"));
        assertEquals("com.solvetix.bendizhun", device.getString("package"));
        // These params do not override getDeviceId, and the session body carries "0".
        assertEquals("0", device.getString("device_id"));
    }
}
