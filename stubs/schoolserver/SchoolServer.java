// Stand-in for the school's REST server (ABP-style JSON API under /api/, uploaded files under /files/).
// Runs on its own (main) or in-process from tests; binds 127.0.0.1 only.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SchoolServer {
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Store store;
    private HttpServer http;
    private ExecutorService pool;

    private SchoolServer(Store store) {
        this.store = store;
        LoginRoutes.register(this);
        ChildRoutes.register(this);
        NoticeRoutes.register(this);
        HomeworkRoutes.register(this);
        RecordRoutes.register(this);
        AdviceRoutes.register(this);
    }

    /** Starts a server with a fresh store from the seed file; port 0 takes a free port. */
    public static SchoolServer start(int port) {
        SchoolServer s = new SchoolServer(Store.load(System.getProperty("schoolserver.seed", "stubs/schoolserver/seed.json")));
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        s.pool = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "schoolserver");
                t.setDaemon(true);
                return t;
            }
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/api/", s.new Api());
        s.http.createContext("/files/", s.new Files());
        s.http.start();
        return s;
    }

    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String baseUrl() {
        return root() + "api/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** The last SMS code sent to this phone and not yet used to log in, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            for (Map.Entry<String, String> e : store.pendingCodes.entrySet()) {
                if (e.getKey().endsWith(":" + phone)) {
                    return e.getValue();
                }
            }
            return null;
        }
    }

    void route(String method, String path, Route r) {
        routes.put(method + " " + trim(path), r);
    }

    private static String trim(String path) {
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    private class Api implements HttpHandler {
        public void handle(HttpExchange ex) throws IOException {
            try {
                String path = trim(ex.getRequestURI().getPath().substring("/api/".length()));
                Route route = routes.get(ex.getRequestMethod() + " " + path);
                if (route == null) {
                    send(ex, 404, "application/json; charset=utf-8", envelope(false, null, "没有这个接口：" + path, false));
                    return;
                }
                Map<String, String> params = new HashMap<String, String>();
                query(ex.getRequestURI().getRawQuery(), params);
                body(read(ex.getRequestBody()), params);
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String bearer = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
                Req req = new Req(params, bearer, ex.getRequestHeaders().getFirst("Abp.TenantId"), store, root());
                String json;
                synchronized (store) {
                    try {
                        json = envelope(true, route.handle(req), null, false);
                    } catch (ApiException e) {
                        json = envelope(false, null, e.getMessage(), e.unauthorized);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        json = envelope(false, null, "服务器内部错误：" + e, false);
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", json);
            } finally {
                ex.close();
            }
        }
    }

    private class Files implements HttpHandler {
        public void handle(HttpExchange ex) throws IOException {
            try {
                Store.StoredFile f = null;
                try {
                    int id = Integer.parseInt(ex.getRequestURI().getPath().substring("/files/".length()));
                    synchronized (store) {
                        f = store.files.get(id);
                    }
                } catch (NumberFormatException ignored) {
                }
                if (f == null) {
                    send(ex, 404, "text/plain", "not found");
                } else {
                    ex.getResponseHeaders().set("Content-Type", f.contentType);
                    ex.sendResponseHeaders(200, f.bytes.length);
                    OutputStream out = ex.getResponseBody();
                    out.write(f.bytes);
                    out.close();
                }
            } finally {
                ex.close();
            }
        }
    }

    private String envelope(boolean success, Object result, String error, boolean unauthorized) {
        Map<String, Object> m = Req.obj("success", success, "result", result, "error", error,
                "unAuthorizedRequest", unauthorized);
        return gson.toJson(m);
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] b = text.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void query(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** A JSON object body: each value as text (the app sends strings only). */
    private static void body(String text, Map<String, String> into) {
        if (!text.trim().startsWith("{")) {
            return;
        }
        JsonObject o;
        try {
            o = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (!v.isJsonNull() && !into.containsKey(e.getKey())) {
                into.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        SchoolServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("School server at " + s.baseUrl());
        Thread.currentThread().join();
    }
}
