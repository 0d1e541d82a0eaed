// Part of the backend stand-in for the app's server, which cannot be had here; see Backend.java.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request to the backend stand-in: query, JSON or multipart body, and the caller. */
public class Req {
    public final String path;
    public final Map<String, String> query = new HashMap<>();
    public final byte[] body;
    public final String contentType;
    /** The logged-in caller (X-Access-Token), or null. */
    public final User user;

    Req(Backend backend, HttpExchange ex, String path) throws IOException {
        this.path = path;
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.put(k, v);
            }
        }
        body = Backend.readAll(ex.getRequestBody());
        contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String token = ex.getRequestHeaders().getFirst("X-Access-Token");
        user = token == null ? null : backend.tokens.get(token);
    }

    /** A query parameter, or null when absent or empty. */
    public String q(String name) {
        String v = query.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    /** The pageNo parameter, 1 when absent. */
    public int pageNo() {
        String v = q("pageNo");
        return v == null ? 1 : Integer.parseInt(v);
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The JSON body as an object (empty when there is none). */
    public JsonObject json() {
        JsonElement e = Backend.parse(text());
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A string field of the JSON body, or null. */
    public String field(String name) {
        JsonObject o = json();
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    public <T> T body(Class<T> type) {
        return Backend.GSON.fromJson(text(), type);
    }

    /** The parts of a multipart/form-data body: name to {filename, bytes}. */
    public Map<String, Part> parts() {
        Map<String, Part> parts = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) return parts;
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            if (name != null) parts.put(name, new Part(attribute(headers, "filename"), content));
            pos = next;
        }
        return parts;
    }

    /** One part of a multipart body. */
    public static class Part {
        public final String filename;
        public final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    private static String attribute(String headers, String name) {
        int i = headers.indexOf(" " + name + "=\"");
        if (i < 0) i = headers.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int from = i + name.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
