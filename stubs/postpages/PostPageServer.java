/*
 * Stand-in for the web server of the post pages that the app reads, which these machines can't
 * reach. It serves a folder of media files on this machine's loopback address only:
 *   GET .../p/<name>/   an HTML page whose meta tags describe the file <name>.* of the folder:
 *                       medium (image or video), og:title (the name), og:image (the image, or for
 *                       a video the image of the same name if there is one), og:video (the video);
 *                       404 when the folder holds no image or video of that name;
 *   GET /media/<file>   the file itself.
 * Start: java -cp target/classes postpages.PostPageServer <folder> <port>; links then look like
 * http://localhost:<port>/instagram.com/p/<name>/
 */
package postpages;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class PostPageServer {
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "webm", "3gp", "mov");

    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                String media = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/media/";
                String[] segments = path.split("/");
                String last = segments.length > 0 ? segments[segments.length - 1] : "";
                File file = path.equals("/media/" + last) ? find(folder, last, null) : null;
                if (file != null) {
                    send(exchange, "application/octet-stream", Files.readAllBytes(file.toPath()));
                } else if (segments.length > 1 && segments[segments.length - 2].equals("p")) {
                    File image = find(folder, last, IMAGES);
                    File video = find(folder, last, VIDEOS);
                    if (image == null && video == null) {
                        send(exchange, null, null);
                        return;
                    }
                    StringBuilder html = new StringBuilder("<html><head>\n");
                    meta(html, "name", "medium", video != null ? "video" : "image");
                    meta(html, "property", "og:title", last);
                    if (image != null) meta(html, "property", "og:image", media + image.getName());
                    if (video != null) meta(html, "property", "og:video", media + video.getName());
                    html.append("</head><body></body></html>\n");
                    send(exchange, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, null, null);
                }
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    /** The folder's file named exactly so (kinds null), or named <name>.<one of kinds>. */
    private static File find(File folder, String name, List<String> kinds) {
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            String fileName = file.getName();
            int dot = fileName.lastIndexOf('.');
            boolean match = kinds == null ? fileName.equals(name)
                    : dot > 0 && fileName.substring(0, dot).equals(name)
                    && kinds.contains(fileName.substring(dot + 1).toLowerCase());
            if (match && file.isFile()) return file;
        }
        return null;
    }

    private static void meta(StringBuilder html, String key, String value, String content) {
        html.append("<meta ").append(key).append("=\"").append(value).append("\" content=\"")
                .append(content.replace("&", "&amp;").replace("\"", "&quot;")).append("\">\n");
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " at http://localhost:" + server.getAddress().getPort()
                + "/instagram.com/p/<name>/");
    }
}
