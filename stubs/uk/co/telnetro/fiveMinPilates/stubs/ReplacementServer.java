// Replaces the app's outside HTTP services with one server on 127.0.0.1: the offers service
// (pilates-offers.example: /discount/free, /discount/concession), the feedback services
// (cancel-feedback.example: /submitcancellation; session-feedback.example: /appfeedback) and the
// purchase-validation service (purchases.example: /purchases/android, /purchases/ios). start() sets
// the system property fiveMinPilates.serviceUrl, which AppUtils.serviceUrl puts in place of the
// scheme and host of the app's URLs.
package uk.co.telnetro.fiveMinPilates.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Applications and feedback are POSTs whose fields travel in the query: 200 when every field the
 * app sends for that service is there and not empty, else 400. Purchase validation is a licence
 * check and always refuses (403), answering each Android item with an exception entry and an iOS
 * receipt with no purchase in it. Every request is kept, with its answer, for tests to read.
 */
public final class ReplacementServer implements Closeable {

    public static final String URL_PROPERTY = "fiveMinPilates.serviceUrl";

    private static final Map<String, List<String>> REQUIRED = new HashMap<>();

    static {
        REQUIRED.put("/discount/free", Arrays.asList("lang", "userId", "answer1", "answer2", "answer3",
                "applicationEmail", "accountEmail", "reApply"));
        REQUIRED.put("/discount/concession", Arrays.asList("lang", "userId", "email", "appRequest"));
        REQUIRED.put("/submitcancellation", Arrays.asList("type", "appid", "platform", "lang", "reason", "subscription"));
        REQUIRED.put("/appfeedback", Arrays.asList("os", "message"));
    }

    private final HttpServer server;
    private final List<Received> received = new CopyOnWriteArrayList<>();

    private ReplacementServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Starts on an ephemeral port of 127.0.0.1 and points the app's service URLs at it.
     */
    public static ReplacementServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ReplacementServer replacement = new ReplacementServer(server);
        server.createContext("/", replacement::handle);
        server.start();
        System.setProperty(URL_PROPERTY, replacement.getUrl());
        return replacement;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The requests received on this path, oldest first.
     */
    public List<Received> received(String path) {
        List<Received> list = new ArrayList<>();
        for (Received request : received) {
            if (request.path.equals(path)) list.add(request);
        }
        return list;
    }

    @Override
    public void close() {
        System.clearProperty(URL_PROPERTY);
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status;
        String answer;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            answer = "Only POST is accepted.";
        } else if (path.equals("/purchases/android")) {
            status = 403;
            answer = refuseAndroid(body);
        } else if (path.equals("/purchases/ios")) {
            status = 403;
            answer = "{\"status\":21003,\"receipt\":{\"in_app\":[]}}";
        } else if (REQUIRED.containsKey(path)) {
            List<String> missing = new ArrayList<>();
            for (String field : REQUIRED.get(path)) {
                String value = params.get(field);
                if (value == null || value.trim().isEmpty()) missing.add(field);
            }
            status = missing.isEmpty() ? 200 : 400;
            answer = missing.isEmpty() ? "Received." : "Missing fields: " + missing;
        } else {
            status = 404;
            answer = "No such service.";
        }
        received.add(new Received(path, params, body, status));

        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.startsWith("{")
                ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * One exception entry for each product and subscription sent, in the order sent.
     */
    private static String refuseAndroid(String body) {
        try {
            JSONObject request = new JSONObject(body);
            JSONObject response = new JSONObject();
            for (String key : new String[]{"products", "subscriptions"}) {
                JSONArray items = request.optJSONArray(key);
                if (items == null) continue;
                JSONArray answers = new JSONArray();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject exception = new JSONObject()
                            .put("statusCode", 403)
                            .put("statusMessage", "The purchase could not be verified.");
                    answers.put(new JSONObject().put("exception", exception));
                }
                response.put(key, answers);
            }
            return response.toString();
        } catch (JSONException e) {
            return "{\"error\":\"The request body is not JSON.\"}";
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery == null) return params;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int split = pair.indexOf('=');
            String name = split < 0 ? pair : pair.substring(0, split);
            String value = split < 0 ? "" : pair.substring(split + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    /**
     * One request: its path, decoded query fields, body and the status it was answered with.
     */
    public static final class Received {
        public final String path;
        public final Map<String, String> params;
        public final String body;
        public final int status;

        Received(String path, Map<String, String> params, String body, int status) {
            this.path = path;
            this.params = params;
            this.body = body;
            this.status = status;
        }
    }
}
