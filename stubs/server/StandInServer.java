/*
 * Request paths are tidied before lookup, so "/a//b/" becomes "a/b". Any file that normalizes
 * outside the data folder gets a 404, and the content type is chosen by extension: .json, .png, or
 * text/html for anything else. Tokens live only in memory and are lost when the process ends. The
 * port defaults to 8765.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's config and app-list server, which can't be had here. It listens on this
 * machine only. Run from the project's root: java stubs/server/StandInServer.java [port]
 * GET /PATH answers the data file stubs/server/data/PATH (or PATH.json); POST /app_token/ID keeps
 * the token sent in its body, and GET /app_token/ID lists the tokens kept for ID.
 */
public class StandInServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Paths.get("stubs/server/data").toAbsolutePath().normalize();
        Map<String, List<String>> tokens = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
            if (path.startsWith("app_token/")) {
                List<String> kept = tokens.computeIfAbsent(path, key -> new CopyOnWriteArrayList<>());
                if (exchange.getRequestMethod().equals("POST")) {
                    kept.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                }
                String list = kept.isEmpty() ? "" : "\"" + String.join("\",\"", kept) + "\"";
                answer(exchange, 200, "application/json", ("{\"tokens\":[" + list + "]}").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Path file = data.resolve(path).normalize();
            if (!Files.isRegularFile(file)) {
                file = data.resolve(path + ".json").normalize();
            }
            if (!file.startsWith(data) || !Files.isRegularFile(file)) {
                answer(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = file.getFileName().toString();
            String type = name.endsWith(".json") ? "application/json" : name.endsWith(".png") ? "image/png" : "text/html";
            answer(exchange, 200, type, Files.readAllBytes(file));
        });
        server.start();
        System.out.println("Stand-in server on http://localhost:" + port + "/ serving " + data);
    }

    private static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
