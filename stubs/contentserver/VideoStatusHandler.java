/*
 * Stand-in for the video status server: POST /videostatus/categories lists the categories, POST
 * /videostatus/videos lists one page of the videos of the posted category and language, in the
 * order the posted seed gives. Data: stubs/content/videostatus/data; media: .../videostatus/media.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class VideoStatusHandler implements HttpHandler {
    static final int PAGE_SIZE = 4;
    private final File data;

    public VideoStatusHandler(File content) {
        data = new File(content, "videostatus/data");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            ContentServer.send(exchange, 405, "POST only", "text/plain");
            return;
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/videostatus/media/";
        Map<String, String> form = ContentServer.form(ContentServer.body(exchange));
        JsonArray items = new JsonArray();
        try {
            if (exchange.getRequestURI().getPath().equals("/videostatus/categories")) {
                for (JsonObject category : read("categories.json")) {
                    category.addProperty("cat_image", base + category.get("cat_image").getAsString());
                    items.add(category);
                }
            } else if (exchange.getRequestURI().getPath().equals("/videostatus/videos")) {
                int page = Integer.parseInt(form.get("page"));
                if (page < 1 || !"Latest".equals(form.get("type"))) throw new IllegalArgumentException("page or type");
                String category = form.getOrDefault("category", "");
                String language = form.getOrDefault("langauge", "");
                List<JsonObject> videos = new ArrayList<>();
                for (JsonObject video : read("videos.json")) {
                    if ((category.isEmpty() || category.equals(video.get("category").getAsString()))
                            && (language.isEmpty() || language.equalsIgnoreCase(video.get("language").getAsString()))) {
                        videos.add(video);
                    }
                }
                Collections.shuffle(videos, new Random(Long.parseLong(form.getOrDefault("seed", "0"))));
                for (JsonObject video : videos.subList(Math.min(videos.size(), (page - 1) * PAGE_SIZE), Math.min(videos.size(), page * PAGE_SIZE))) {
                    video.addProperty("video_thumb", base + video.get("video_thumb").getAsString());
                    video.addProperty("video_url", base + video.get("video_url").getAsString());
                    items.add(video);
                }
            } else {
                ContentServer.send(exchange, 404, "not found", "text/plain");
                return;
            }
        } catch (RuntimeException badRequest) {
            ContentServer.send(exchange, 400, "bad request: " + badRequest.getMessage(), "text/plain");
            return;
        }
        ContentServer.send(exchange, 200, "{\"items\":" + items + "}", "application/json");
    }

    private List<JsonObject> read(String name) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement item : JsonParser.parseString(new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8)).getAsJsonArray()) {
            list.add(item.getAsJsonObject());
        }
        return list;
    }
}
