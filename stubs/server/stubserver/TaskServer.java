package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's server, which is not here. It serves the day's tasks from data.json
 * beside it (picture paths made into addresses on this server), marks a task done when feedback
 * for it arrives, answers the city code from the data and serves the data's pictures. It listens
 * on this machine only; README says how to start it.
 */
public final class TaskServer {
    public static final File DIR = new File("stubs/server");
    /**
     * The port of the app's setting R.string.server_url.
     */
    public static final int PORT = 18080;

    private final JsonObject data;
    private final HttpServer http;

    public TaskServer(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(DIR, "data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/tasks", exchange -> reply(exchange, 200, tasks("http://" + exchange.getRequestHeaders().getFirst("Host") + "/")));
        http.createContext("/city", exchange -> reply(exchange, 200, String.valueOf(data.get("cityCode"))));
        http.createContext("/feedback", this::feedback);
        http.createContext("/pictures/", this::picture);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized String tasks(String base) {
        JsonArray tasks = data.getAsJsonArray("tasks").deepCopy();
        for (JsonElement task : tasks) {
            JsonObject article = task.getAsJsonObject().getAsJsonObject("weChatArticleTask");
            JsonArray pictures = article == null ? null : article.getAsJsonArray("pictures");
            for (int i = 0; pictures != null && i < pictures.size(); i++) {
                pictures.set(i, new JsonPrimitive(base + pictures.get(i).getAsString()));
            }
        }
        return tasks.toString();
    }

    /**
     * Marks the task with the feedback's index done; 404 for an index it doesn't have.
     */
    private synchronized void feedback(HttpExchange exchange) throws IOException {
        int index = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject().get("index").getAsInt();
        for (JsonElement task : data.getAsJsonArray("tasks")) {
            if (task.getAsJsonObject().get("index").getAsInt() == index) {
                task.getAsJsonObject().addProperty("taskStatus", 1);
                reply(exchange, 200, "{}");
                return;
            }
        }
        reply(exchange, 404, "{}");
    }

    private void picture(HttpExchange exchange) throws IOException {
        File file = new File(new File(DIR, "pictures"), new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            reply(exchange, 404, "");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        send(exchange, 200, bytes);
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        new TaskServer(PORT);
        System.out.println("task server on 127.0.0.1:" + PORT);
    }
}
