/*
 * Stand-in for the app's TV-channel and short-video servers (part of the stand-in content
 * server): GET /tv/api/channels/<category> answers that category's channel records when the
 * Authorization header carries the app's token (the native-lib "token" setting) and refuses any
 * other; GET /tv/api/shorts answers the short-video feed to a client that sends x-app-version.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class TvHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File data = new File(ContentServer.contentDir(), "tv/data");
        File answer;
        if (path.startsWith("/tv/api/channels/")) {
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            if (token == null || !token.equals(setting("token"))) {
                ContentServer.send(exchange, 401, "{\"error\":\"invalid token\"}", "application/json");
                return;
            }
            answer = new File(data, "channels_" + path.substring("/tv/api/channels/".length()) + ".json");
        } else if (path.equals("/tv/api/shorts")) {
            if (exchange.getRequestHeaders().getFirst("x-app-version") == null) {
                ContentServer.send(exchange, 400, "{\"error\":\"x-app-version missing\"}", "application/json");
                return;
            }
            answer = new File(data, "shorts.json");
        } else {
            answer = null;
        }
        if (answer == null || path.contains("..") || !answer.isFile()) {
            ContentServer.send(exchange, 404, "{\"error\":\"not found\"}", "application/json");
            return;
        }
        ContentServer.send(exchange, 200, Files.readAllBytes(answer.toPath()), "application/json");
    }

    /** A value of the native-lib settings file, which holds the token the app sends. */
    static String setting(String name) throws IOException {
        String file = System.getenv("NATIVE_LIB_SETTINGS");
        for (String line : Files.readAllLines(new File(file != null ? file : "stubs/native-lib.properties").toPath())) {
            if (line.startsWith(name + "=")) return line.substring(name.length() + 1);
        }
        return null;
    }
}
