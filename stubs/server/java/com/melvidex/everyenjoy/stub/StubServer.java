/*
 * Stand-in for the staff API (https://api.tenement.example/aapi/... and the other hosts the app
 * names: shop.example, api.example, service.example, shop.tenement.example) and for the file
 * server (http://203.0.113.10:8090/fileServer/file/upload and .../uploadFiles), which can't be had
 * here. The app's HTTP client sends every request to the base address given by the system
 * property tenement.api.base, keeping path and query, so this server sees the original paths.
 *
 * Replies use the app's envelope: {"errCode":0,"errMsg":"...", ...fields of the result class}.
 * errCode 0 is success; 6 means an unknown session (the app logs out). Data lives in an
 * in-memory Store seeded from stubs/server/data/seed.json (override: -Dtenement.stub.seed=path).
 *
 * Endpoints are registered in groups (AuthApi, HomeApi, RepairApi, FileApi): one handler per
 * method + path pattern, path parameters written as {name}. To add a group, write a class with a
 * static register(StubServer) method and call it from the constructor below.
 *
 * Run: mvn -q exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.melvidex.everyenjoy.stub.StubServer
 *      (optional -Dexec.args=PORT, default 8090)
 */
package com.melvidex.everyenjoy.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    /** A handler gets the parsed request and returns the reply body (an envelope or raw bytes). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Raw reply: bytes with a content type (used for served files). */
    public static final class Raw {
        final byte[] bytes;
        final String contentType;
        final int status;

        public Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.parts = split(pattern);
            this.open = open;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals("*") && !this.method.equals(method)) return null;
            if (parts.length != path.length) return null;
            Map<String, String> vars = new java.util.HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String p = parts[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    vars.put(p.substring(1, p.length() - 1), path[i]);
                } else if (!p.equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final Store store;
    /** token -> staff id, for sessions opened by a login. */
    final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    volatile String lastToken;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private String baseUrl;

    public StubServer(Store store) {
        this.store = store;
        AuthApi.register(this);
        HomeApi.register(this);
        RepairApi.register(this);
        FileApi.register(this);
        StewardApi.register(this);
        PatrolApi.register(this);
        DoorApi.register(this);
        FeeApi.register(this);
    }

    /** Registers a handler that needs a known session. Method "*" matches any method. */
    public void on(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, false, h));
    }

    /** Registers a handler that needs no session (login, version check, files...). */
    public void open(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, true, h));
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(Store.load()).listen(port);
    }

    public StubServer listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        return this;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
        }
    }

    static String[] split(String path) {
        String p = path;
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        if (p.startsWith("/")) p = p.substring(1);
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    private void serve(HttpExchange ex) throws IOException {
        Object reply;
        try {
            Req req = new Req(ex, this);
            String[] path = split(req.path);
            Route found = null;
            Map<String, String> vars = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                if (r.match(r.method, path) != null) pathKnown = true;
                vars = r.match(req.method, path);
                if (vars != null) {
                    found = r;
                    break;
                }
            }
            if (found == null) {
                System.err.println("[stub] no handler: " + req.method + " " + req.path);
                reply = Json.fail(404, pathKnown ? "不支持的请求方式" : "接口未实现");
            } else {
                req.vars.putAll(vars);
                if (!found.open && !req.resolveSession()) {
                    reply = Json.fail(6, "登录已失效，请重新登录");
                } else {
                    synchronized (store) {
                        reply = found.handler.handle(req);
                    }
                }
            }
        } catch (Req.BadRequest e) {
            reply = Json.fail(400, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Json.fail(500, "服务器错误");
        }
        if (reply instanceof Raw) {
            Raw raw = (Raw) reply;
            ex.getResponseHeaders().set("Content-Type", raw.contentType);
            send(ex, raw.status, raw.bytes);
            return;
        }
        byte[] body = (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        send(ex, 200, body);
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer s = start(port);
        System.out.println("Stub staff API and file server at " + s.baseUrl());
        System.out.println("Run the app with -Dtenement.api.base=" + s.baseUrl());
        JsonObject any = s.store.all("staffs").isEmpty() ? null : s.store.all("staffs").get(0);
        if (any != null) {
            System.out.println("Seed account: " + Json.str(any, "userName") + " / " + Json.str(any, "password"));
        }
        Thread.currentThread().join();
    }
}
