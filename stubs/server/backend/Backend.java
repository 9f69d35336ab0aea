// Stand-in for the app's PHP backend (login.php, register.php, dashboard.php, dashboards.php and
// plan.php), served on loopback for the tests and the start. Users live in memory; the fields an
// admin would set (contact fields, result rows, preset users) come from data.json beside this file.
// Start it alone with: mvn test-compile exec:java -Dexec.args=PORT
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Backend {

    static class User {
        String name, number, password, token = "", status = "";
        long wallet;
    }

    private final Gson gson = new Gson();
    private final Map<String, User> users = new HashMap<>();
    /** Contact fields (upi, call, whatsapp), result rows (rows) and preset users (users). */
    public final JsonObject data;
    private final HttpServer server;

    private Backend(int port) throws IOException {
        data = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/backend/data.json")),
                StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement preset : data.getAsJsonArray("users")) {
            User user = gson.fromJson(preset, User.class);
            users.put(user.number, user);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the given loopback port; 0 takes a free one. */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        String page = exchange.getRequestURI().getPath().substring(1);
        if (page.equals("plan.php")) {
            plan(query(exchange.getRequestURI().getRawQuery()), reply);
        } else if (exchange.getRequestMethod().equals("POST")) {
            JsonObject body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            switch (page) {
                case "register.php": register(body, reply); break;
                case "login.php": login(body, reply); break;
                case "dashboard.php": dashboard(body, reply); break;
                case "dashboards.php": webAccess(body, reply); break;
            }
        }
        byte[] bytes;
        if (reply.isEmpty()) {
            bytes = "Not found".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, bytes.length);
        } else {
            bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void register(JsonObject body, Map<String, Object> reply) {
        String number = text(body, "number");
        if (users.containsKey(number)) {
            answer(reply, false, "This number is already registered !");
            return;
        }
        User user = new User();
        user.name = text(body, "name");
        user.number = number;
        user.password = text(body, "password");
        users.put(number, user);
        answer(reply, true, "Registered, please login");
    }

    private void login(JsonObject body, Map<String, Object> reply) {
        User user = users.get(text(body, "username"));
        if (user == null || !user.password.equals(text(body, "password"))) {
            answer(reply, false, "Wrong number or password !");
            return;
        }
        user.token = UUID.randomUUID().toString();
        answer(reply, true, "Welcome " + user.name);
        reply.put("token", user.token);
        reply.put("account", user.status);
    }

    private void dashboard(JsonObject body, Map<String, Object> reply) {
        User user = signedIn(text(body, "username"), text(body, "token"));
        if (user == null) {
            answer(reply, false, "Session expired, please login again");
            return;
        }
        answer(reply, true, "");
        reply.put("name", user.name);
        reply.put("wallet", String.valueOf(user.wallet));
        reply.put("link", url());
        for (String field : new String[]{"upi", "call", "whatsapp"}) {
            reply.put(field, text(data, field));
        }
        reply.put("statuss", user.status);
        reply.put("data2", data.get("rows"));
    }

    private void webAccess(JsonObject body, Map<String, Object> reply) {
        boolean allowed = signedIn(text(body, "username"), text(body, "token")) != null;
        answer(reply, allowed, allowed ? url() : "Blocked");
    }

    private void plan(Map<String, String> query, Map<String, Object> reply) {
        User user = signedIn(query.get("mobile"), query.get("token"));
        if (user == null) {
            answer(reply, false, "Invalid token");
            return;
        }
        user.wallet += Long.parseLong(query.get("amount"));
        answer(reply, true, "Plan " + query.get("orderid") + " added, wallet " + user.wallet);
    }

    private User signedIn(String number, String token) {
        User user = users.get(number);
        return user != null && !user.token.isEmpty() && user.token.equals(token) ? user : null;
    }

    private static void answer(Map<String, Object> reply, boolean status, String message) {
        reply.put("status", status);
        reply.put("message", message);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Backend stand-in listening at " + start(Integer.parseInt(args[0])).url());
    }
}
