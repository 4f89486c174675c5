package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the app's API server, on the JDK's HttpServer: /videos (VideoApi.getVideos) answers
 * with the JSON list of videos in the data file.
 * Run: java stubs/src/stub/ApiServer.java [port] [data file]
 */
public class ApiServer {

    public static HttpServer start(int port, Path videos) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/videos", exchange -> {
            byte[] body = Files.readAllBytes(videos);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Path.of(args.length > 1 ? args[1] : "stubs/videos.json"));
    }
}
