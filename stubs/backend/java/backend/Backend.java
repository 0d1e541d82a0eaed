/*
 * Stand-in for the app's backend server, which cannot be had here. It serves the calls the app
 * makes under /api/ on 127.0.0.1 with the JSON shapes the app reads, keeping per-user state in
 * memory, seeded from the data files in stubs/backend/data. Tests and the start example run it
 * in their own JVM; main() runs it alone.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class Backend {
    public static final Gson GSON = new GsonBuilder().create();
    public static final int PAGE_SIZE = 10;

    /** A handler answers the wrapped result, or throws Fail for a business failure. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A business failure: HTTP 200 with success false and this message. */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    /** A result with its own wrapper message (the app reads message on success too). */
    public static class Msg {
        final String message;
        final Object result;

        public Msg(String message, Object result) {
            this.message = message;
            this.result = result;
        }
    }

    /** Raw bytes for non-JSON answers (files, pages). */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final HttpServer server;

    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, User> tokens = new ConcurrentHashMap<>();
    /** Uploaded files by relative path, served under sys/common/view/. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    public final Accounts accounts;
    public final Home home;
    public final Courses courses;
    public final Libraries libraries;
    public final Pay pay;
    public final Mine mine;

    public Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        accounts = new Accounts(this);
        home = new Home(this);
        courses = new Courses(this);
        libraries = new Libraries(this);
        pay = new Pay(this);
        mine = new Mine(this);
        server.start();
    }

    /** Starts on 127.0.0.1 at the given port (0 takes a free one). */
    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + backend.url());
    }

    // ---- routing -------------------------------------------------------------------------

    /** Registers a route that needs a logged-in user (X-Access-Token). */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** Registers a route that answers without a token. */
    public void openRoute(String method, String path, Handler handler) {
        route(method, path, handler);
        open.put(method + " " + path, true);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (!path.startsWith("/api/")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            path = path.substring("/api/".length());
            Req req = new Req(this, ex, path);
            if (path.startsWith("sys/common/view/")) {
                byte[] file = file(URLDecoder.decode(path.substring("sys/common/view/".length()), StandardCharsets.UTF_8));
                if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, contentType(path), file);
                return;
            }
            if (path.startsWith("h5/")) {
                byte[] page = data("h5/" + path.substring(3));
                if (page == null) send(ex, 404, "text/html", "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", page);
                return;
            }
            String key = ex.getRequestMethod() + " " + path;
            Handler handler = routes.get(key);
            if (handler == null) {
                send(ex, 404, "application/json", json(wrap(false, "no such call: " + key, 404, null)));
                return;
            }
            if (!open.containsKey(key) && req.user == null) {
                send(ex, 401, "application/json", json(wrap(false, "Token失效，请重新登录", 401, null)));
                return;
            }
            Object out;
            synchronized (this) {
                out = handler.handle(req);
            }
            if (out instanceof Raw) {
                send(ex, 200, ((Raw) out).type, ((Raw) out).bytes);
            } else if (out instanceof Msg) {
                send(ex, 200, "application/json", json(wrap(true, ((Msg) out).message, 200, ((Msg) out).result)));
            } else {
                send(ex, 200, "application/json", json(wrap(true, "操作成功！", 200, out)));
            }
        } catch (Fail f) {
            send(ex, 200, "application/json", json(wrap(false, f.getMessage(), 500, null)));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", json(wrap(false, String.valueOf(e), 500, null)));
        }
    }

    private static Map<String, Object> wrap(boolean success, String message, int code, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("message", message);
        m.put("code", code);
        m.put("result", result);
        m.put("timestamp", System.currentTimeMillis());
        return m;
    }

    private static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".mp3")) return "audio/mpeg";
        if (p.endsWith(".wav")) return "audio/wav";
        if (p.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    // ---- data ----------------------------------------------------------------------------

    /** A file under sys/common/view/: an upload, or a media file from the data folder. */
    public byte[] file(String relative) {
        byte[] upload = uploads.get(relative);
        return upload != null ? upload : data("files/" + relative);
    }

    /** Bytes of a data file (class path /backend/NAME), or null. */
    public static byte[] data(String name) {
        if (name.contains("..")) return null;
        try (InputStream in = Backend.class.getResourceAsStream("/backend/" + name)) {
            if (in == null) return null;
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Parses a JSON data file into the given type. */
    public static <T> T load(String name, Type type) {
        byte[] bytes = data(name);
        if (bytes == null) throw new IllegalStateException("missing data file " + name);
        return GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), type);
    }

    /** One page of a list: {records, total, size, current, pages}, pages counted from 1. */
    public static Map<String, Object> page(List<?> all, int pageNo) {
        int pages = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int from = Math.max(0, (pageNo - 1) * PAGE_SIZE);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))));
        m.put("total", all.size());
        m.put("size", PAGE_SIZE);
        m.put("current", pageNo);
        m.put("pages", pages);
        return m;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static JsonElement parse(String s) {
        return s == null || s.isEmpty() ? new JsonObject() : JsonParser.parseString(s);
    }
}
