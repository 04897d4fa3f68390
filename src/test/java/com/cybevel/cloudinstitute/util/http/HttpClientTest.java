/*
 * Checks how HttpClient sends requests and hands their results to a ResponseListener, with a JDK
 * HttpServer on a free loopback port at the other end. startServer records each request's method,
 * path, raw query and body in requests. It answers every request with the current reply text,
 * which a test may change between calls, and setDomain points ApiUrls at that server. Recorder
 * keeps what the listener was given, and awaitResult pumps the main looper until onAfter has run,
 * because Volley delivers its callbacks there. The tests cover form POSTs, GET queries, a raw
 * listener, and how envelope codes, a refused token and a non-JSON body reach the listener.
 */
package com.cybevel.cloudinstitute.util.http;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.event.LogoutEvent;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * HttpClient against a local server that the app is pointed at with ApiUrls.setDomain.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    /**
     * method, path, query, body of each request the server got.
     */
    private final List<String[]> requests = new CopyOnWriteArrayList<>();
    /**
     * volatile because the server's handler thread reads it while the test thread may set it; the
     * default is a success envelope with code 1.
     */
    private volatile String reply = "{\"code\":1,\"message\":\"ok\"}";
    private HttpServer server;

    /**
     * Target type for typed listeners: its fields carry the names of the envelope's keys, and the
     * tests read them after the client has parsed the reply.
     */
    public static class Reply {
        int code;
        String message;
    }

    /**
     * EventBus 2 calls onEvent for each LogoutEvent posted on the bus it is registered with, so
     * events counts the logouts.
     */
    public static class LogoutSubscriber {
        final List<LogoutEvent> events = new ArrayList<>();

        public void onEvent(LogoutEvent event) {
            events.add(event);
        }
    }

    /**
     * Keeps what the client handed over, and whether onAfter ran after it.
     */
    private static class Recorder<T> extends HttpClient.ResponseListener<T> {
        T response;
        VolleyError error;
        boolean after;

        @Override
        public void onResponse(T response) {
            this.response = response;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            this.error = error;
        }

        @Override
        public void onAfter() {
            after = true;
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and backlog 0 leaves the default queue
        // length.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // The whole body is read before answering, so a POST's form is recorded complete.
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            // The raw query is kept still encoded; decode turns it into plain pairs later, the
            // same way as a form body.
            requests.add(new String[]{exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), body.toString("UTF-8")});
            byte[] out = reply.getBytes("UTF-8");
            // Passing out.length sends the response with a fixed Content-Length rather than
            // chunked.
            exchange.sendResponseHeaders(200, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        });
        server.start();
        ApiUrls.setDomain("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postSendsTheParamsAsAFormToTheHostAndPath() throws Exception {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", 7);
        // The value holds a space, & and =, so it comes back whole after decode only if the client
        // URL-encodes the form.
        params.put("content", "a b&c=d");
        // The empty braces make an anonymous subclass, whose generic superclass keeps Reply as a
        // type argument at runtime; a plain new Recorder<Reply>() would lose it to erasure.
        Recorder<Reply> relative = new Recorder<Reply>() {
        };
        HttpClient.post(ApiUrls.baseUrl + ApiUrls.questionMsgListUrl, params, relative);
        awaitResult(relative);
        Recorder<Reply> absolute = new Recorder<Reply>() {
        };
        // request() gets no method argument; the asserts below show that it posts too.
        HttpClient.request(ApiUrls.userInfoUrl, params, absolute);
        awaitResult(absolute);

        assertEquals("POST", requests.get(0)[0]);
        assertEquals("/api/questionmsg/list", requests.get(0)[1]);
        Map<String, String> form = decode(requests.get(0)[3]);
        assertEquals("7", form.get("uid"));
        assertEquals("a b&c=d", form.get("content"));
        assertEquals(1, relative.response.code);
        assertEquals("ok", relative.response.message);
        assertTrue(relative.after);
        // A field built as baseUrl + path follows setDomain too.
        assertEquals("POST", requests.get(1)[0]);
        assertEquals("/api/user/user_info", requests.get(1)[1]);
        assertEquals(1, absolute.response.code);
    }

    @Test
    public void getPutsTheParamsInTheQueryAndARawListenerGetsTheText() throws Exception {
        HttpParamsMap params = new HttpParamsMap();
        params.put("testpaperId", "12");
        params.put("status", "a b");
        // A raw Recorder has no type argument, and the assert at the end shows the client then
        // hands over the reply text unparsed.
        Recorder raw = new Recorder() {
        };
        HttpClient.get(ApiUrls.questionListAnswerUrl, params, raw);
        awaitResult(raw);

        assertEquals("GET", requests.get(0)[0]);
        assertEquals("/api/testpaper/question/list_answer", requests.get(0)[1]);
        Map<String, String> query = decode(requests.get(0)[2]);
        assertEquals("12", query.get("testpaperId"));
        assertEquals("a b", query.get("status"));
        assertEquals("", requests.get(0)[3]);
        // The listener gets exactly the server's reply text, unparsed.
        assertEquals(reply, raw.response);
    }

    @Test
    public void envelopeCodesReachTheListenerButARefusedTokenIsAnErrorThatLogsOut() throws Exception {
        LogoutSubscriber subscriber = new LogoutSubscriber();
        EventBus.getDefault().register(subscriber);
        try {
            // A code other than 1 still counts as an answer: the listener receives the parsed
            // envelope and no error.
            reply = "{\"code\":20004,\"message\":\"deleted\"}";
            Recorder<Reply> failed = new Recorder<Reply>() {
            };
            HttpClient.request(ApiUrls.askDetailUrl, new HttpParamsMap(), failed);
            awaitResult(failed);
            assertEquals(20004, failed.response.code);
            assertNull(failed.error);

            // The refused-token code turns into a VolleyError instead of a response, and
            // handleError claims it as handled.
            reply = "{\"code\":" + com.cybevel.cloudinstitute.network.GsonRequest.CODE_TOKEN_INVALID + ",\"message\":\"\"}";
            Recorder<Reply> refused = new Recorder<Reply>() {
            };
            HttpClient.request(ApiUrls.askDetailUrl, new HttpParamsMap(), refused);
            awaitResult(refused);
            assertNull(refused.response);
            assertTrue(HttpClient.isTokenInvalid(refused.error));
            assertTrue(HttpClient.handleError(refused.error));
            assertTrue(refused.after);
            // One refused call leads to exactly one LogoutEvent on the bus by this point.
            assertEquals(1, subscriber.events.size());

            // A body that is not JSON ends in an error that handleError does not claim, and no
            // further logout arrives, so the count stays at 1.
            reply = "<html>busy</html>";
            Recorder<Reply> garbled = new Recorder<Reply>() {
            };
            HttpClient.request(ApiUrls.askDetailUrl, new HttpParamsMap(), garbled);
            awaitResult(garbled);
            assertFalse(HttpClient.handleError(garbled.error));
            assertTrue(garbled.after);
            assertEquals(1, subscriber.events.size());
        } finally {
            // Unregistering in finally keeps a failed assert from leaving the subscriber on the
            // shared default bus for later tests.
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Polls for up to 10 seconds. Each round runs the tasks queued on the main looper, where
     * results are delivered, then sleeps 10 ms to let the network thread move on; onAfter marks
     * that delivery has finished.
     */
    private static void awaitResult(Recorder<?> recorder) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!recorder.after && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no reply in time", recorder.after);
    }

    /**
     * Splits a form or query on & and then on the first = of each pair, and URL-decodes both
     * sides; for example, uid=7&content=a+b%26c%3Dd gives uid 7 and content "a b&c=d".
     */
    private static Map<String, String> decode(String form) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return map;
    }
}
