/*
 * Stand-in for the app's web API (its server can't be had): a small HTTP server on the JDK's own
 * com.sun.net.httpserver that answers ApiInterface's form-encoded POSTs from the data file
 * stubs/data/videos.json, keeps view and download counts in memory, and serves the placeholder
 * clip and thumbnails of stubs/data/media with URLs built from its own address.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class ApiServer {

    private static ApiServer shared;

    private final HttpServer server;
    private final Path dataDir;
    private final JsonArray categories;
    private final List<JsonObject> videos = new ArrayList<>();
    private volatile int failStatus;

    /** Starts on the given port of this machine (0 for any free one). */
    public ApiServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        JsonObject data = new Gson().fromJson(Files.readString(dataDir.resolve("videos.json")), JsonObject.class);
        categories = data.getAsJsonArray("categories");
        data.getAsJsonArray("videos").forEach(video -> videos.add(video.getAsJsonObject()));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "api-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    /** One server for the whole run; api.base.url points the app at it. */
    public static synchronized ApiServer shared() throws IOException {
        if (shared == null) {
            shared = new ApiServer(Integer.getInteger("api.port", 0), Paths.get("stubs", "data"));
            System.setProperty("api.base.url", shared.baseUrl());
        }
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Answers every API request (not media) with this HTTP error status; 0 answers normally. */
    public void failWith(int status) {
        failStatus = status;
    }

    public synchronized int views(int videoId) {
        return find(videoId).get("View").getAsInt();
    }

    public synchronized int downloads(int videoId) {
        return find(videoId).get("Download").getAsInt();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("media/")) {
                serveMedia(exchange, path.substring("media/".length()));
            } else if (failStatus != 0) {
                send(exchange, failStatus, "text/plain", new byte[0]);
            } else {
                Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JsonObject answer = answer(path, form);
                if (answer == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } finally {
            exchange.close();
        }
    }

    private synchronized JsonObject answer(String path, Map<String, String> form) {
        switch (path) {
            case "getSearchWithUser":
                return videoList(videos);
            case "randVideo":
                List<JsonObject> shuffled = new ArrayList<>(videos);
                Collections.shuffle(shuffled);
                return videoList(shuffled);
            case "trandingVideos":
                List<JsonObject> byViews = new ArrayList<>(videos);
                byViews.sort(Comparator.comparingInt((JsonObject video) -> video.get("View").getAsInt()).reversed());
                return videoList(byViews);
            case "categoryWiseVideo":
                String categoryId = form.getOrDefault("category_Id", "");
                return videoList(filter(video -> video.get("Category").getAsString().equals(categoryId)));
            case "searchVideoApi":
                String tag = form.getOrDefault("tag", "").toLowerCase(Locale.ROOT);
                return videoList(filter(video -> video.get("Tag").getAsString().toLowerCase(Locale.ROOT).contains(tag)
                        || video.get("VideoTitle").getAsString().toLowerCase(Locale.ROOT).contains(tag)));
            case "getSpecialCategoryApi":
                JsonObject categoryAnswer = new JsonObject();
                categoryAnswer.addProperty("success", categories.size() > 0 ? 1 : 0);
                categoryAnswer.add("categoryData", categories);
                return categoryAnswer;
            case "watchHistoryCount":
                return raise(form.get("VideoID"), "View");
            case "downloadVideoCount":
                return raise(form.get("VideoID"), "Download");
            default:
                return null;
        }
    }

    private List<JsonObject> filter(Predicate<JsonObject> predicate) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject video : videos) {
            if (predicate.test(video)) {
                found.add(video);
            }
        }
        return found;
    }

    private JsonObject raise(String videoId, String count) {
        JsonObject answer = new JsonObject();
        JsonObject video = videoId == null || !videoId.matches("\\d+") ? null : find(Integer.parseInt(videoId));
        if (video != null) {
            video.addProperty(count, video.get(count).getAsInt() + 1);
        }
        answer.addProperty("success", video != null ? 1 : 0);
        return answer;
    }

    private JsonObject find(int videoId) {
        for (JsonObject video : videos) {
            if (video.get("VideoID").getAsInt() == videoId) {
                return video;
            }
        }
        return null;
    }

    /** The shape the app's models read; counts are sent as strings, as the models hold them. */
    private JsonObject videoList(List<JsonObject> list) {
        JsonArray videoData = new JsonArray();
        for (JsonObject video : list) {
            JsonObject item = new JsonObject();
            item.addProperty("VideoID", video.get("VideoID").getAsInt());
            item.addProperty("VideoTitle", video.get("VideoTitle").getAsString());
            item.addProperty("VideoUrl", baseUrl() + "media/video" + video.get("VideoID").getAsInt() + ".mp4");
            item.addProperty("ThumbUrl", baseUrl() + "media/" + video.get("Thumb").getAsString());
            item.addProperty("Liked", "0");
            item.addProperty("Download", video.get("Download").getAsString());
            item.addProperty("Tag", video.get("Tag").getAsString());
            item.addProperty("Festival", video.get("Festival").getAsString());
            item.addProperty("View", video.get("View").getAsString());
            item.addProperty("Category", video.get("Category").getAsString());
            videoData.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", list.isEmpty() ? 0 : 1);
        answer.add("VideoData", videoData);
        return answer;
    }

    /** Every video plays the one placeholder clip; thumbnails are files of their own. */
    private void serveMedia(HttpExchange exchange, String name) throws IOException {
        boolean video = name.matches("video\\d+\\.mp4");
        Path file = dataDir.resolve("media").resolve(video ? "clip.mp4" : name).normalize();
        if (!file.startsWith(dataDir.resolve("media")) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, video ? "video/mp4" : "image/png", Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
