// Stand-in for the app's content server and for the videos endpoint that FourFragment asks, which can't be
// had here. JDK only; it serves a data folder (stubs/data):
//   /list?fname=F&pass=P    {"images":[{"name":..., "path":...}]}, one entry per sub-folder of F; 403 on a wrong pass
//   /files/PATH             the data folder's files as they are (the id lists, the thumbnails)
//   /youtube/v3/videos?part=snippet&id=A,B&key=K    {"items":[...]}, the stored videos/ID.json of each id it holds
// The tests start it in-process; by hand: java stubs/server/contentserver/ContentServer.java stubs/data 18089 standin-pass
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ContentServer {

    public static void main(String[] args) throws IOException {
        start(Paths.get(args[0]), Integer.parseInt(args[1]), args[2]);
        System.out.println("Serving " + args[0] + " on http://localhost:" + args[1] + "/");
    }

    public static HttpServer start(Path data, int port, String pass) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/list", exchange -> {
            Map<String, String> query = query(exchange);
            String fname = query.getOrDefault("fname", "");
            if (!pass.equals(query.get("pass"))) {
                send(exchange, 403, "wrong pass".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!Files.isDirectory(data.resolve(fname))) {
                send(exchange, 404, "no such folder".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String images;
            try (Stream<Path> children = Files.list(data.resolve(fname))) {
                images = children.filter(Files::isDirectory).map(child -> child.getFileName().toString()).sorted()
                        .map(name -> "{\"name\":" + quote(name) + ",\"path\":" + quote(fname + "/" + name) + "}")
                        .collect(Collectors.joining(","));
            }
            send(exchange, 200, ("{\"images\":[" + images + "]}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/files/", exchange -> {
            Path file = data.resolve(exchange.getRequestURI().getPath().substring("/files/".length()));
            if (Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, "no such file".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/youtube/v3/videos", exchange -> {
            Map<String, String> query = query(exchange);
            // Any non-empty key passes and part is never read, so each stored item comes back
            // whole; the YouTube Data API v3 checks the key and requires part, returning only the
            // parts it names.
            if (query.getOrDefault("key", "").isEmpty()) {
                send(exchange, 403, "no key".getBytes(StandardCharsets.UTF_8));
                return;
            }
            StringBuilder items = new StringBuilder();
            for (String id : query.getOrDefault("id", "").split(",")) {
                Path video = data.resolve("videos").resolve(id + ".json");
                if (!id.isEmpty() && Files.isRegularFile(video)) {
                    items.append(items.length() == 0 ? "" : ",").append(new String(Files.readAllBytes(video), StandardCharsets.UTF_8).trim());
                }
            }
            // The stored thumbnail urls name this server as {server}.
            String body = ("{\"items\":[" + items + "]}").replace("{server}", "http://" + exchange.getRequestHeaders().getFirst("Host"));
            send(exchange, 200, body.getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
