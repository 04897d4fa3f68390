/*
 * Checks analytics reporting against a real HTTP server that each test starts on a free loopback
 * port and stops afterwards. The server's handler turns each request into a map of its path and
 * URL-decoded form fields and queues it. The tests poll that queue with a timeout, since the posts
 * arrive on the server's own thread. One test follows a click event and a stored page stat to the
 * backend; the other checks the channel of the analytics service's foreground notification.
 */
package com.cybevel.analytics;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Base64;

import com.cybevel.analytics.gen.PageStatRecordDao;
import com.cybevel.analytics.gen.AnalyticsDbManager;
import com.cybevel.analytics.info.AnalyticsHeaderInfo;
import com.cybevel.analytics.servicemanager.AnalyticsServiceManager;
import com.cybevel.analytics.util.EventEncoder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsReporterTest {
    private HttpServer server;
    /** Each post the backend receives: its path under "path", then its form fields. */
    private final BlockingQueue<Map<String, String>> posts = new LinkedBlockingQueue<>();

    @Before
    public void startBackend() throws IOException {
        // Port 0 lets the system pick a free port; the first test reads it back with
        // server.getAddress() to build the header's URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> post = new HashMap<>();
                post.put("path", exchange.getRequestURI().getPath());
                // Fields split on '&' and each on its first '=' only, so a Base64 value ending in
                // '=' stays whole: "a=b%3D&c" gives a = "b=" and c = "". An empty body yields one
                // entry with an empty key.
                for (String field : read(exchange.getRequestBody()).split("&")) {
                    String[] kv = field.split("=", 2);
                    post.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
                posts.add(post);
                // Every request gets the same 200 answer with code 1, whatever its path.
                byte[] reply = "{\"code\":1}".getBytes("UTF-8");
                // The exact body length becomes the Content-Length; headers go before the body,
                // and closing the stream ends the exchange.
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        server.start();
    }

    @After
    public void stopBackend() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void eventsAndStoredPageStatsReachTheBackendThroughThePublishedSender() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsServiceManager.initialize(app);
        // Nothing is published until the analytics service has started.
        assertNull(AnalyticsServiceManager.getService(AnalyticsService.class.getName()));
        // Only onCreate runs here; the reports below need what it publishes.
        Robolectric.buildService(AnalyticsService.class).create();

        AnalyticsHeaderInfo header = new AnalyticsHeaderInfo();
        header.setUrl("http://127.0.0.1:" + server.getAddress().getPort());
        header.setUser_id("12");
        header.setCategory_id("3");

        HashMap<String, String> values = new HashMap<>();
        values.put("value_id", "7");
        AnalyticsReporter.reportEvent(header, "bkt_mine_cash_income_click", values, -1);
        // Waits up to 10 seconds for the server's thread to add the post; a timeout gives null and
        // fails the next assertion.
        Map<String, String> event = posts.poll(10, TimeUnit.SECONDS);
        assertNotNull(event);
        assertEquals("/api/analytics/event", event.get("path"));
        // The backend gets the id as EventEncoder.encode makes it, not as the caller wrote it.
        assertEquals(EventEncoder.encode("bkt_mine_cash_income_click"), event.get("event_id"));
        assertEquals("7", event.get("value_id"));

        // A finished page is stored, uploaded at app start and deleted once the backend accepts it.
        AnalyticsReporter.startPage(header, "HomeFragment", "home");
        AnalyticsReporter.endPage(header, "HomeFragment", "home");
        PageStatRecordDao dao = AnalyticsDbManager.getInstance().getDaoSession().getPageStatRecordDao();
        // startPage and endPage leave exactly one stored record.
        assertEquals(1, dao.count());
        AnalyticsAgent.onAppStart(header);
        Map<String, String> upload = posts.poll(10, TimeUnit.SECONDS);
        assertNotNull(upload);
        assertEquals("/api/analytics/pagemain", upload.get("path"));
        // The upload's data field is Base64 without line breaks over UTF-8 text; the decoded text
        // also serves as the failure message.
        String data = new String(Base64.decode(upload.get("data"), Base64.NO_WRAP), "UTF-8");
        assertTrue(data, data.contains("\"page_id\":\"HomeFragment\""));
        // Deletion follows the backend's answer on the main looper, so the loop idles it and
        // sleeps 50 ms, up to 100 times (about 5 seconds), until the table is empty.
        for (int i = 0; i < 100 && dao.count() > 0; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(0, dao.count());
    }

    @Test
    public void theAnalyticsServiceStartedInTheForegroundPostsItsNotificationOnAChannelTheAppCreated() {
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsServiceManager.initialize(app);
        // get() gives the created service, whose last foreground notification Robolectric
        // recorded.
        AnalyticsService service = Robolectric.buildService(AnalyticsService.class).create().get();
        // Unpublished again, as the app does on exit, so the other case starts with no sender.
        AnalyticsServiceManager.shutdown();

        // From O on the system refuses a foreground notification whose channel the app has not
        // created, and the app crashes.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null channel id would make the lookup below meaningless, so it is checked first.
        assertNotNull(notification.getChannelId());
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
    }

    /**
     * Collects the whole stream as UTF-8; read returns -1 at the end, which ends the loop.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
