/*
 * Stand-in for the app's vendor backend (the real one can't be had here), not part of the app.
 * A small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver, JSON through Gson):
 *   POST /api.php                  the form API: fields c (controller), a (action), val (JSON);
 *                                  multipart for MyManager/uploadAttachment
 *   GET  /login/mConf              the login-key endpoint ({"code":"200","data":{"key":...}})
 *   POST /YSAPP/APPCloudPlan/<op>, /YSAPP/APPCloudPlanNew/<op>   the plan-order service (JSON)
 *   GET  /html/...                 the H5 pages; /files/<id> uploaded files; /img/... pictures
 * Every reply is computed from the state seeded from seed.json and changed by the actions.
 * Start: java -cp <test-classes>:<gson.jar> standin.StandInServer <port>, or start(port)/stop().
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** One controller/action handler: returns the reply's "data" (null for none). */
    interface Action {
        Object run(Call call);
    }

    private static final Map<String, Action> ACTIONS = new HashMap<>();
    private static HttpServer server;
    private static ExecutorService executor;
    static Store store;

    private StandInServer() {
    }

    static void on(String controller, String action, Action handler) {
        ACTIONS.put(controller + "/" + action, handler);
    }

    static {
        AccountActions.register();
        ShopActions.register();
        OrderActions.register();
        SellerActions.register();
        HomeActions.register();
        MeActions.register();
        FundsActions.register();
    }

    /** Starts the server on 127.0.0.1 with fresh seeded state; port 0 picks a free port. Returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        store = Store.seeded();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/api.php", StandInServer::api);
        server.createContext("/login/mConf", ex -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "200");
            reply.addProperty("message", "success");
            JsonObject data = new JsonObject();
            data.addProperty("key", store.issueLoginKey());
            reply.add("data", data);
            send(ex, 200, "application/json; charset=utf-8", reply.toString());
        });
        server.createContext("/YSAPP/", PlanService::handle);
        server.createContext("/", Pages::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            executor.shutdownNow();
        }
    }

    /** The base of every URL the server hands out, e.g. http://127.0.0.1:8080 */
    static String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** An absolute URL on this server for a path without its leading slash. */
    static String url(String path) {
        return base() + "/" + path;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on " + "http://127.0.0.1:" + port + "/api.php");
    }

    private static void api(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> form = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            if (type.startsWith("multipart/")) {
                Multipart.parse(body, type, form, files);
            } else {
                parseForm(ex.getRequestURI().getRawQuery(), form);
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
            String controller = form.getOrDefault("c", "").trim();
            String action = form.getOrDefault("a", "").trim();
            Action handler = ACTIONS.get(controller + "/" + action);
            if (handler == null) {
                throw new Call.Fail("101", "unknown action " + controller + "/" + action);
            }
            Call call;
            synchronized (store) {
                JsonObject before = store.db.deepCopy();
                Object data;
                try {
                    call = new Call(store, readVal(form.get("val")), files);
                    data = handler.run(call);
                } catch (RuntimeException e) {
                    store.restore(before); // a failed action changes nothing
                    throw e;
                }
                reply.addProperty("code", "100");
                reply.addProperty("message", call.message);
                reply.addProperty("action_time", System.currentTimeMillis() / 1000);
                if (data != null) {
                    reply.add("data", data instanceof JsonElement ? (JsonElement) data : Store.GSON.toJsonTree(data));
                }
                for (Map.Entry<String, JsonElement> e : call.root.entrySet()) {
                    reply.add(e.getKey(), e.getValue());
                }
            }
        } catch (Call.Fail f) {
            reply = new JsonObject();
            reply.addProperty("code", f.code);
            reply.addProperty("message", f.getMessage());
            reply.addProperty("action_time", System.currentTimeMillis() / 1000);
        } catch (RuntimeException e) {
            // a request the handlers can't read (bad val, missing field) is a business error too
            e.printStackTrace();
            reply = new JsonObject();
            reply.addProperty("code", "101");
            reply.addProperty("message", "请求数据有误: " + e);
            reply.addProperty("action_time", System.currentTimeMillis() / 1000);
        }
        send(ex, 200, "application/json; charset=utf-8", reply.toString());
    }

    /** val is JSON, or (IntegralManager) Base64 of JSON, a transport encoding. */
    private static JsonObject readVal(String val) {
        if (val == null || val.trim().isEmpty()) {
            return new JsonObject();
        }
        String text = val.trim();
        if (!text.startsWith("{")) {
            text = new String(java.util.Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
        }
        return new JsonParser().parse(text).getAsJsonObject();
    }

    static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
