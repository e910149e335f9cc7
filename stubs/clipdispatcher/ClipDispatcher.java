// Stand-in for the clip dispatcher ad server, which is not part of this project (see README).
package clipdispatcher;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the clip dispatcher ad server (an ad service, not rebuilt here). It answers the
 * getClip POST with the clip that clips.properties gives for the game id it is sent, or with a
 * non-zero code and an error, serves the clips' files from files/ and a plain landing page for
 * each clip's jump link.
 *
 * Run: java stubs/clipdispatcher/ClipDispatcher.java [port] [folder], port 8765 and folder
 * stubs/clipdispatcher by default.
 */
public class ClipDispatcher {
    public static final String GET_CLIP = "/api/clipdispatcher/v1/getClip";
    private static final Pattern ID = Pattern.compile("\"(cloud_id|app_id|game_id)\"\\s*:\\s*\"?([^,\"}\\s]+)");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File folder = new File(args.length > 1 ? args[1] : "stubs/clipdispatcher");
        start(port, folder);
        System.out.println("clip dispatcher on http://localhost:" + port + GET_CLIP);
    }

    /**
     * Starts the server on port (0 for any free one) with the clips and files of folder.
     */
    public static HttpServer start(int port, File folder) throws IOException {
        Properties clips = new Properties();
        try (InputStream in = new FileInputStream(new File(folder, "clips.properties"))) {
            clips.load(in);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(GET_CLIP, exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = ID.matcher(request);
            String ids = "";
            String gameId = null;
            while (m.find()) {
                ids += " " + m.group(1) + "=" + m.group(2);
                if (m.group(1).equals("game_id")) {
                    gameId = m.group(2);
                }
            }
            System.out.println("getClip" + ids);
            String clip = gameId == null ? null : clips.getProperty(gameId);
            if (clip == null) {
                send(exchange, 200, "{\"code\":1001,\"error\":\"no clip for game " + gameId + "\"}");
                return;
            }
            String[] f = clip.split("\\s*,\\s*");
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            send(exchange, 200, "{\"code\":0,\"data\":{\"game\":\"" + gameId + "\",\"clip_id\":\"" + f[0]
                    + "\",\"dynamic_cdn_url\":\"" + base + "/files/" + f[1]
                    + "\",\"dynamic_android_load_url\":\"" + base + "/landing/" + f[0]
                    + "\",\"static_cdn_url\":\"" + base + "/files/" + f[2]
                    + "\",\"static_android_load_url\":\"" + base + "/landing/" + f[0] + "\"}}");
        });
        server.createContext("/files/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring(1));
            if (!file.isFile()) {
                send(exchange, 404, "not found");
                return;
            }
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        });
        server.createContext("/landing/", exchange ->
                send(exchange, 200, "<html><body>" + exchange.getRequestURI().getPath().substring(9) + "</body></html>"));
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
