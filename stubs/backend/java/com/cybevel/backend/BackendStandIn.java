/*
 * Static state is shared by every call. ROUTES is filled once by the handler classes' register
 * methods when the class loads, and server and store are replaced on each start(). serve() runs on
 * the server's threads and does all its work under the class lock. A GET for an uploaded file or
 * an images path gets picture bytes, and a GET for a page the store holds gets HTML. Any other
 * call becomes a Call, built from the query and the form or multipart body, and goes to the
 * route's handler, whose JSON is sent unless it carries an html field. reply, ok, wrap and array
 * build the envelopes handlers return. sentCode, sharedOn and paidByProvider let tests read or
 * change the store under the same lock.
 */
package com.cybevel.backend;

import com.cybevel.cloudinstitute.config.AiDomainConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's own backend, the host in ApiUrls.baseUrl (com.cybevel.cloudinstitute.config and
 * com.cybevel.yidian.config) and AiDomainConfig.baseUrl, which can't be had here. A small HTTP server on
 * 127.0.0.1 and a free port, with its state in memory, started from backend-seed.json. It answers the
 * app's calls in the envelope the network layer reads ({"code":1,"message":...} with the payload at the
 * top level, in the field names of the app's beans) and keeps what the app posts. Money is never
 * taken (orders paid with money stay unpaid unless a test calls paidByProvider; study coins a user
 * holds are spent for real). A path it does not serve answers code 0.
 * The start runner and tests call start() and stop().
 */
public class BackendStandIn {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Handler> ROUTES = new HashMap<>();

    static {
        AccountHandlers.register(ROUTES);
        CatalogHandlers.register(ROUTES);
        CommunityHandlers.register(ROUTES);
        GoodsHandlers.register(ROUTES);
        OrderHandlers.register(ROUTES);
        HomeHandlers.register(ROUTES);
        StudyHandlers.register(ROUTES);
    }

    private static HttpServer server;
    private static Store store;

    /**
     * Serves a fresh copy of the seed and points the app at it; returns the base url, e.g.
     * http://127.0.0.1:40123.
     */
    public static String start() throws IOException {
        stop();
        String base;
        synchronized (BackendStandIn.class) {
            store = new Store();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", BackendStandIn::serve);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
            store.base = base;
        }
        com.cybevel.cloudinstitute.config.ApiUrls.setDomain(base);
        com.cybevel.yidian.config.ApiUrls.setDomain(base);
        // Only VidStsRequester reads AiDomainConfig; "/ws" (once: replaceHost keeps the path) spares the JDK server a "//".
        AiDomainConfig.replaceHost(AiDomainConfig.stsInfoUrl.contains("/ws//") ? base : base + "/ws");
        return base;
    }

    /**
     * Stops the server outside the class lock: stopping waits for the call in flight, which may be
     * waiting for that lock in serve().
     */
    public static void stop() {
        HttpServer running;
        synchronized (BackendStandIn.class) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    /**
     * The SMS code the stand-in "sent" last to this phone (it sends none), or null.
     */
    public static synchronized String sentCode(String mobile) {
        return store == null ? null : store.smsCodes.get(mobile);
    }

    /**
     * The platform that this user's newest share was reported shared on (share_callback; empty
     * before), or null when the user shared nothing.
     */
    public static synchronized String sharedOn(int uid) {
        for (JsonObject share : store.list("shares")) {
            if (Store.num(share, "user_id") == uid) {
                return Store.str(share, "platform");
            }
        }
        return null;
    }

    /**
     * For tests only: stands for the payment provider's notice that this user paid their newest
     * unpaid WeChat, Alipay or Huawei order; the stand-in keeps it paid and applies it. Nothing else
     * pays.
     */
    public static synchronized void paidByProvider(int uid) {
        OrderHandlers.paid(store, uid);
    }

    interface Handler {
        JsonObject handle(Call call);
    }

    /**
     * {"code": code, "message": message}
     */
    static JsonObject reply(int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        return json;
    }

    static JsonObject ok() {
        return reply(1, "ok");
    }

    /**
     * {"code":1,"message":"ok", key: value}
     */
    static JsonObject wrap(String key, JsonElement value) {
        JsonObject json = ok();
        json.add(key, value);
        return json;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            byte[] body = readAll(exchange.getRequestBody());
            byte[] file;
            byte[] out;
            String type = "application/json;charset=UTF-8";
            synchronized (BackendStandIn.class) {
                // /wx/web/review?path=... answers the uploaded picture at that path.
                file = store.files.get(path.equals("/wx/web/review")
                        ? new Call(store, path, exchange.getRequestURI().getRawQuery(), null, new byte[0]).str("path") : path);
                if (file == null && path.matches("(/api)?/images/.*")) {
                    file = Store.PICTURE;
                }
                String page = store.page(path);
                if (file != null && "GET".equals(exchange.getRequestMethod())) {
                    out = file;
                    type = "image/png";
                } else if (page != null && "GET".equals(exchange.getRequestMethod())) {
                    out = page.getBytes(StandardCharsets.UTF_8);
                    type = "text/html;charset=UTF-8";
                } else {
                    Handler handler = ROUTES.get(path);
                    Call call = new Call(store, path, exchange.getRequestURI().getRawQuery(),
                            exchange.getRequestHeaders().getFirst("Content-Type"), body);
                    JsonObject reply = handler == null ? reply(0, "not served by the backend stand-in: " + path)
                            : handler.handle(call);
                    // A page made from the user's state (the 学习报告) comes as "html".
                    String html = reply.has("html") ? reply.get("html").getAsString() : null;
                    out = (html != null ? html : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
                    type = html != null ? "text/html;charset=UTF-8" : type;
                }
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * One call of the app: its params from the query, a form or the text parts of a multipart body,
     * and the files of a multipart body (part name to bytes).
     */
    static class Call {
        final Store store;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        Call(Store store, String path, String query, String contentType, byte[] body) {
            this.store = store;
            this.path = path;
            parseForm(query);
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(contentType.substring(contentType.indexOf("boundary=") + 9), body);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        /**
         * The first of these params that is set, or "".
         */
        String str(String... names) {
            for (String name : names) {
                String value = params.get(name);
                if (value != null && !value.isEmpty()) {
                    return value;
                }
            }
            return "";
        }

        int num(String... names) {
            try {
                return Integer.parseInt(str(names).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int uid() {
            return num("uid", "userId");
        }

        /**
         * The page size the app asks for, 10 when it sends none.
         */
        int pageSize() {
            int size = num("pageSize", "size", "limit");
            return size > 0 ? size : 10;
        }

        /**
         * One page of items, newest first as given: the ones after begin_id, or created before
         * beginTime, when the app pages by cursor; else by page (from 1).
         */
        List<JsonObject> page(List<JsonObject> items) {
            int size = pageSize();
            int beginId = num("begin_id");
            String beginTime = str("beginTime", "begin_time");
            int from = 0;
            if (beginId > 0) {
                while (from < items.size() && Store.num(items.get(from), "id") != beginId) {
                    from++;
                }
                from++;
            } else if (!beginTime.isEmpty()) {
                while (from < items.size() && Store.str(items.get(from), "create_time").compareTo(beginTime) >= 0) {
                    from++;
                }
            } else {
                from = (Math.max(1, num("page", "pageNum")) - 1) * size;
            }
            from = Math.min(from, items.size());
            return new ArrayList<>(items.subList(from, Math.min(from + size, items.size())));
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                try {
                    params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                } catch (IOException | IllegalArgumentException ignored) {
                    // a pair that is not url-encoded is left out
                }
            }
        }

        private void parseMultipart(String boundary, byte[] body) {
            // ISO-8859-1 keeps every byte as one char, so the parts can be cut as text.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary.replace("\"", ""))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = between(headers, "name=\"");
                if (headers.contains("filename=\"")) {
                    files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String between(String text, String start) {
            int i = text.indexOf(start) + start.length();
            return text.substring(i, text.indexOf('"', i));
        }
    }
}
