package com.melrivel.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's remote services, on loopback at the address of the app's
 * server_address setting: the backend's api/... requests, the sign-in services and billing (see
 * Accounts), the policy pages under m/, and the storage (see Storage). The rest answers from the
 * small data files in stubs/data, where {server_address} stands for the address it was reached at;
 * the update check's file holds the latest release, offered only to an older app.
 */
public final class StandInServer {
    static final Path DATA = Paths.get("stubs", "data");
    private static final Map<String, String> ANSWERS = new java.util.concurrent.ConcurrentHashMap<>();
    private final HttpServer server;

    private StandInServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on the port of a base address such as http://127.0.0.1:18095/. */
    public static StandInServer start(String baseAddress) throws IOException {
        int port = URI.create(baseAddress).getPort();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer standIn = new StandInServer(server);
        server.createContext("/", standIn::handle);
        server.start();
        return standIn;
    }

    public void stop() {
        server.stop(0);
        Accounts.clear();
        ANSWERS.clear();
    }

    /** A test's own call: until stop, this stands for the api path's data file (not for Accounts' answers). */
    public static void answer(String apiPath, String json) {
        ANSWERS.put("/" + apiPath, json);
    }

    /** A test's own call: the user's VIP of this type is paid; nothing else pays. */
    public static void setPaid(String username, String vipType) {
        Accounts.setPaid(username, vipType);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            Map<String, String> form = form(exchange);
            if (Accounts.handles(path)) {
                Accounts.handle(exchange, path, form);
                return;
            } else if (path.startsWith("/api/")) {
                Path file = DATA.resolve(path.substring(1) + ".json");
                String data = ANSWERS.containsKey(path) ? ANSWERS.get(path)
                        : Files.isRegularFile(file) ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8) : null;
                if (data != null) {
                    data = data.replace("{server_address}", address(exchange));
                    if (path.equals("/api/appIsRenew")) {
                        data = updateAnswer(data, Integer.parseInt(form.get("versionCode")));
                    }
                    send(exchange, 200, "application/json", data.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else if (Storage.handles(path)) {
                Storage.handle(exchange, path);
                return;
            } else if (path.startsWith("/m/")) {
                Path file = DATA.resolve(path.substring(1)).normalize();
                if (file.startsWith(DATA.resolve("m")) && Files.isRegularFile(file)) {
                    send(exchange, 200, file.toString().endsWith(".apk") ? "application/vnd.android.package-archive"
                            : "text/html; charset=utf-8", Files.readAllBytes(file));
                    return;
                }
            }
            send(exchange, 404, "text/plain", ("no such service: " + path + " " + form.keySet()).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The address the request came to, as server_address names it: http://host:port/. */
    static String address(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
    }

    /** The latest release (200) when its versionCode is newer than the app's, else "already latest". */
    private static String updateAnswer(String release, int appVersionCode) {
        JsonObject latest = new Gson().fromJson(release, JsonObject.class);
        JsonObject answer = new JsonObject();
        boolean newer = latest.get("versionCode").getAsInt() > appVersionCode;
        answer.addProperty("code", newer ? 200 : 201);
        answer.addProperty("msg", newer ? "有新版本" : "已是最新版本");
        if (newer) {
            answer.add("obj", latest);
        }
        return answer.toString();
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
