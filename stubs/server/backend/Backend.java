/*
 * Stand-in for the app's own server, which can't be had here. A small HTTP server on 127.0.0.1 (a
 * free port) that answers the DataApi endpoints the app calls, in the BaseResponse shape
 * ({"code", "msg", "data"}), computing each answer from its state and the request: the state is
 * seeded from data.json beside this file and changed by the calls (logins, orders, opened boxes,
 * sold goods ...). Each *Api class beside this one registers the endpoints of one area.
 * It is not part of the app: tests and the start command run it in-process, and the app's
 * base-URL setting (system property qyyz.baseUrl) points at it.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {

    /** The code DataApi callers take for success. */
    public static final int OK = 0;
    /** The codes ErrorHandler takes for an invalid or missing login. */
    public static final int NOT_LOGGED_IN = 401;
    public static final int FAILED = 500;

    /** What an endpoint does: computes the response data from the call, or throws a Refusal. */
    public interface Handler {
        Object handle(Call call);
    }

    /** An endpoint's refusal: answered as {"code": code, "msg": msg}. */
    public static class Refusal extends RuntimeException {
        public final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Refusal(String msg) {
            this(FAILED, msg);
        }
    }

    /** An answer that is a web page (the pay pages handed to the app's web views), sent as HTML. */
    public static class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    private static Backend shared;

    private final Gson gson = new Gson();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private HttpServer server;
    /** The whole state: the data file's object, changed in place by the endpoints. */
    public JsonObject state;
    /** SMS codes "sent" to each phone number: there is no phone, a test or a run reads them here. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Files uploaded (avatars, screenshots), served back under /uploads/. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Login tokens issued, token -> phone. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    private int nextId = 10000;

    /**
     * The one server of this JVM, started on first use with the base-URL setting pointed at it.
     * RetrofitManager rebuilds when the setting changes, but the app's DataApi is made once, at App
     * start, from the URL read then. Tests call reset() for a fresh state.
     */
    public static synchronized Backend shared() {
        if (shared == null) {
            shared = new Backend();
            shared.start();
            System.setProperty("qyyz.baseUrl", shared.url());
        }
        return shared;
    }

    public Backend() {
        reset();
        AccountApi.register(this);
        MallApi.register(this);
        CabinetApi.register(this);
        AddressApi.register(this);
        BoxApi.register(this);
        OrderApi.register(this);
        OpenApi.register(this);
        CouponApi.register(this);
        WelfareApi.register(this);
        GroupApi.register(this);
        HomeApi.register(this);
        SupportApi.register(this);
    }

    /** Reloads the data file: every change made by earlier calls is dropped. */
    public synchronized void reset() {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/data.json")) {
            state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        codes.clear();
        tokens.clear();
        uploads.clear();
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::serve);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized int nextId() {
        return ++nextId;
    }

    /** The array of the state under this name, created empty if missing. */
    public JsonArray list(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** The first object of the named array whose field has this value (compared as text), or null. */
    public JsonObject find(String name, String field, Object value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            Call call = new Call(this, exchange);
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("uploads/") && uploads.containsKey(path.substring(8))) {
                byte[] file = uploads.get(path.substring(8));
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            Object data;
            synchronized (this) {
                data = handler.handle(call);
            }
            if (data instanceof Page) {
                byte[] page = ((Page) data).html.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(200, page.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(page);
                }
                return;
            }
            answer.addProperty("code", OK);
            answer.addProperty("msg", "success");
            answer.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        } catch (Refusal r) {
            answer.addProperty("code", r.code);
            answer.addProperty("msg", r.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One request: its parameters (query, JSON body or form fields) and the logged-in user. */
    public static class Call {
        private final Backend backend;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final String token;

        Call(Backend backend, HttpExchange exchange) throws IOException {
            this.backend = backend;
            this.token = exchange.getRequestHeaders().getFirst("Authorization");
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (body.length == 0) {
                return;
            }
            if (type.startsWith("application/json")) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } else if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                if (head.contains("filename=")) {
                    files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A parameter that must be given: an empty one is refused with the given message. */
        public String require(String name, String msg) {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new Refusal(msg);
            }
            return value;
        }

        public int intParam(String name, int otherwise) {
            String value = params.get(name);
            try {
                return value == null || value.isEmpty() ? otherwise : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** The logged-in account; a call without a valid token is refused with the code for it. */
        public JsonObject user() {
            String phone = token == null ? null : backend.tokens.get(token);
            JsonObject user = phone == null ? null : backend.find("accounts", "phone", phone);
            if (user == null) {
                throw new Refusal(NOT_LOGGED_IN, "登录已失效，请重新登录");
            }
            return user;
        }
    }
}
