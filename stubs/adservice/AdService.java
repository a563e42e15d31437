// Stand-in for the ad service at AdViewInterstitialActivity.HOST_URL (an ad service, not rebuilt): a
// small HTTP server on 127.0.0.1:80. getadinterstitial.php answers the apps of a list file, one a line
// (name, package, icon address, tab-separated); updatecount.php records a click and prints it.
// Start: java stubs/adservice/AdService.java apps.tsv
package adservice;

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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdService {
    public static final List<String> clicks = new CopyOnWriteArrayList<String>();

    public static HttpServer start(Path apps) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/prank_adservice/getadinterstitial.php", exchange -> {
            StringBuilder data = new StringBuilder();
            for (String line : Files.readAllLines(apps)) {
                String[] app = line.split("\t");
                if (app.length == 3) {
                    data.append(data.length() == 0 ? "" : ",").append("{\"app_name\":").append(quote(app[0]))
                            .append(",\"package_name\":").append(quote(app[1]))
                            .append(",\"app_icon\":").append(quote(app[2])).append("}");
                }
            }
            answer(exchange, data.length() == 0 ? "{\"success\":0}" : "{\"success\":1,\"data\":[" + data + "]}");
        });
        server.createContext("/prank_adservice/updatecount.php", exchange -> {
            String click = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8), StandardCharsets.UTF_8);
            clicks.add(click);
            System.out.println("click: " + click);
            answer(exchange, "{\"success\":1}");
        });
        server.start();
        return server;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Paths.get(args[0]));
        System.out.println("Ad service stand-in on 127.0.0.1:80, apps from " + args[0]);
    }
}
