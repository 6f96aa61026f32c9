/*
 * Stand-in for the app's content servers (version check, video status, channels, short videos,
 * media files), which cannot be had here. One small HTTP server on 127.0.0.1: GET serves the
 * files under stubs/content by path; the endpoints that do work (filtering, paging, tokens) are
 * handlers registered below. The native-lib settings point the app's addresses at it.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class ContentServer {
    public static final int PORT = 8765;
    private static HttpServer server;

    /** Starts the server once; a server already on the port (another class loader's) is used as it is. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        File content = contentDir();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        server.createContext("/", exchange -> serveFile(exchange, content));
        server.createContext("/version", new VersionHandler(content));
        server.createContext("/videostatus/categories", new VideoStatusHandler(content));
        server.createContext("/videostatus/videos", new VideoStatusHandler(content));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("content server on http://127.0.0.1:" + PORT);
    }

    /** stubs/content, found from the working directory or the CONTENT_DIR environment variable. */
    public static File contentDir() {
        String dir = System.getenv("CONTENT_DIR");
        return new File(dir != null ? dir : "stubs/content");
    }

    static void serveFile(HttpExchange exchange, File root) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getPath(), "UTF-8");
        File file = new File(root, path);
        if (path.contains("..") || !file.isFile()) {
            send(exchange, 404, "not found", "text/plain");
            return;
        }
        String type = path.endsWith(".json") ? "application/json"
                : path.endsWith(".png") ? "image/png"
                : path.endsWith(".mp4") ? "video/mp4"
                : path.endsWith(".html") ? "text/html" : "application/octet-stream";
        send(exchange, 200, Files.readAllBytes(file.toPath()), type);
    }

    /** The fields of a query string or a form-encoded body. */
    public static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return fields;
        for (String pair : encoded.split("&")) {
            int at = pair.indexOf('=');
            String name = at < 0 ? pair : pair.substring(0, at);
            fields.put(URLDecoder.decode(name, "UTF-8"), at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
        }
        return fields;
    }

    public static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    public static void send(HttpExchange exchange, int status, String text, String type) throws IOException {
        send(exchange, status, text.getBytes(StandardCharsets.UTF_8), type);
    }

    public static void send(HttpExchange exchange, int status, byte[] data, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
