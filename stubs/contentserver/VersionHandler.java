/*
 * Stand-in content server (see ContentServer): the version check. POST with the form field
 * `package`; answers {"data":{"version_code","module_type"}} from version.properties for a
 * known package, and 404 for any other.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class VersionHandler implements HttpHandler {
    private final File settings;

    public VersionHandler(File content) {
        this.settings = new File(content, "version.properties");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            ContentServer.send(exchange, 405, "POST only", "text/plain");
            return;
        }
        String app = ContentServer.form(ContentServer.body(exchange)).get("package");
        Properties versions = new Properties();
        try (Reader reader = new FileReader(settings)) {
            versions.load(reader);
        }
        String code = versions.getProperty(app + ".version_code");
        if (code == null) {
            ContentServer.send(exchange, 404, "{\"error\":\"unknown package\"}", "application/json");
            return;
        }
        String type = versions.getProperty(app + ".module_type", "1");
        ContentServer.send(exchange, 200, "{\"data\":{\"version_code\":\"" + code + "\",\"module_type\":\"" + type + "\"}}", "application/json");
    }
}
