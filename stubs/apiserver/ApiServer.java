// Replacement for the app's API server, which can't be had here: a small HTTP server on loopback
// answering games, sites, rooms, search and refresh from data.json, each as {"data": [...]}.
// Start: java -cp <classpath> apiserver.ApiServer <port> [data file]
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ApiServer {

    public static final String DATA_FILE = "stubs/apiserver/data.json";

    private final JsonObject data;

    ApiServer(JsonObject data) {
        this.data = data;
    }

    public static HttpServer start(int port, String dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        final ApiServer api = new ApiServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonArray list = api.answer(exchange.getRequestURI().getPath(),
                        query(exchange.getRequestURI().getRawQuery()));
                int status = list == null ? 404 : 200;
                JsonObject result = new JsonObject();
                result.add("data", list);
                byte[] body = result.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(status, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    /**
     * The list that a path answers with, or null for an unknown path.
     */
    JsonArray answer(String path, Map<String, String> query) {
        switch (path) {
            case "/games":
                return data.getAsJsonArray("games");
            case "/sites":
                return data.getAsJsonArray("sites");
            case "/rooms":
                String gameId = query.get("iGameId");
                return page(rooms(room -> room.get("iGameId").getAsString().equals(gameId)), query);
            case "/search":
                String key = query.getOrDefault("q", "").toLowerCase();
                return page(rooms(room -> !key.isEmpty() && (lower(room, "title").contains(key)
                        || lower(room.getAsJsonObject("user"), "nickname").contains(key))), query);
            case "/refresh":
                List<String> ids = Arrays.asList(query.getOrDefault("_ids", "").split(","));
                return rooms(room -> ids.contains(room.get("roomId").getAsString()));
            default:
                return null;
        }
    }

    private JsonArray rooms(Predicate<JsonObject> match) {
        JsonArray found = new JsonArray();
        for (JsonElement room : data.getAsJsonArray("rooms")) {
            if (match.test(room.getAsJsonObject())) {
                found.add(room);
            }
        }
        return found;
    }

    private static String lower(JsonObject object, String member) {
        return object.get(member).getAsString().toLowerCase();
    }

    /**
     * offset is the page number, 0 first; size the rooms a page. Without size, all rooms come.
     */
    private static JsonArray page(JsonArray rooms, Map<String, String> query) {
        if (query.get("size") == null) {
            return rooms;
        }
        int size = Integer.parseInt(query.get("size"));
        int offset = query.get("offset") == null ? 0 : Integer.parseInt(query.get("offset"));
        JsonArray page = new JsonArray();
        for (int i = offset * size; i < rooms.size() && i < (offset + 1) * size; i++) {
            page.add(rooms.get(i));
        }
        return page;
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int n = pair.indexOf('=');
                if (n > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, n), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(n + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DATA_FILE);
        System.out.println("API server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
