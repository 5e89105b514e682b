/*
 * Part of the stand-in for the staff API (see StubServer): one parsed HTTP request. Reads the
 * query string, url-encoded forms, JSON bodies and multipart uploads into one parameter map, and
 * finds the caller's session (SUID query parameter, SESSION cookie, or a "token" header).
 */
package com.melvidex.everyenjoy.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {

    static final class BadRequest extends RuntimeException {
        BadRequest(String msg) {
            super(msg);
        }
    }

    /** One uploaded file of a multipart request. */
    public static final class Part {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> vars = new HashMap<>();
    public final List<Part> files = new ArrayList<>();
    public JsonElement json;
    public final HttpExchange exchange;
    private final StubServer server;
    /** The staff whose session made this call (null on open routes without a session). */
    public JsonObject staff;
    public String token;

    Req(HttpExchange ex, StubServer server) throws IOException {
        this.exchange = ex;
        this.server = server;
        this.method = ex.getRequestMethod().toUpperCase();
        this.path = ex.getRequestURI().getRawPath() == null ? "/" : ex.getRequestURI().getRawPath();
        parseQuery(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length > 0) {
            if (type.startsWith("multipart/")) {
                parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
            } else if (type.contains("json") || looksLikeJson(body)) {
                String text = new String(body, StandardCharsets.UTF_8);
                try {
                    json = JsonParser.parseString(text);
                } catch (Exception e) {
                    throw new BadRequest("请求数据格式错误");
                }
                if (json != null && json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        if (v != null && !v.isJsonNull()) {
                            params.putIfAbsent(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    }
                }
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            }
        }
    }

    private static boolean looksLikeJson(byte[] body) {
        for (byte b : body) {
            if (b == ' ' || b == '\n' || b == '\r' || b == '\t') continue;
            return b == '{' || b == '[';
        }
        return false;
    }

    private void parseQuery(String q) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = decode(i < 0 ? pair : pair.substring(0, i));
            String v = i < 0 ? "" : decode(pair.substring(i + 1));
            params.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void parseMultipart(byte[] body, String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                boundary = piece.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) throw new BadRequest("缺少boundary");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(end, headerEnd + 4));
            String name = null, fileName = null, partType = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    fileName = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            if (fileName != null) {
                files.add(new Part(name, fileName, partType, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                return piece.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** The token the request carries, if any: SUID param, SESSION cookie or "token" header. */
    String presentedToken() {
        String t = params.get("SUID");
        if (t != null && !t.isEmpty() && !"null".equals(t)) return t;
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String piece : cookie.split("[;,]")) {
                piece = piece.trim();
                if (piece.startsWith("SESSION=")) {
                    String v = piece.substring(8);
                    if (!v.isEmpty()) return v;
                }
            }
        }
        t = exchange.getRequestHeaders().getFirst("token");
        return t == null || t.isEmpty() ? null : t;
    }

    /**
     * Finds the staff of this call. A token that no login handed out fails (errCode 6). A call
     * without any token (many of the app's calls send none) runs as the last staff who logged in.
     */
    boolean resolveSession() {
        String t = presentedToken();
        if (t == null) t = server.lastToken;
        if (t == null) return false;
        Integer id = server.sessions.get(t);
        if (id == null) return false;
        staff = server.store.byId("staffs", id);
        token = t;
        return staff != null;
    }

    /** The staff id of the session (0 without one). */
    public int staffId() {
        return staff == null ? 0 : Json.i(staff, "id");
    }

    public String str(String name) {
        return params.get(name);
    }

    public String str(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int i(String name, int def) {
        String v = params.get(name);
        if (v == null || v.isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long l(String name, long def) {
        String v = params.get(name);
        try {
            return v == null || v.isEmpty() ? def : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int var(String name) {
        try {
            return Integer.parseInt(vars.get(name));
        } catch (NumberFormatException e) {
            throw new BadRequest("参数错误：" + name);
        }
    }

    /** Base address the client used (for building URLs of served files). */
    public String base() {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null ? "127.0.0.1:" + server.port() : host);
    }
}
