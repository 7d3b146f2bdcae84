/*
 * Stand-in for the app's feed server, which can't be had here: serves each list of a data file
 * (feed.properties beside it) as JSON at http://localhost:PORT/NAME (companies, articles,
 * courses); any other path answers 404.
 * Start from the project's root: java stubs/feed-server/FeedServer.java [DATA_FILE] [PORT]
 * (8089 by default, the port of the app's feed_base_url setting).
 */
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class FeedServer {
    public static void main(String[] args) throws IOException {
        Properties feed = new Properties();
        try (Reader in = Files.newBufferedReader(Path.of(args.length > 0 ? args[0] : "stubs/feed-server/feed.properties"))) {
            feed.load(in);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String list = feed.getProperty(exchange.getRequestURI().getPath().substring(1));
            byte[] body = (list == null ? "not found" : list).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", list == null ? "text/plain" : "application/json");
            exchange.sendResponseHeaders(list == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("feed server on port " + port);
    }
}
