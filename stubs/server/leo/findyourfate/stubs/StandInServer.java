/*
 * Stand-in for the servers that the app names (www.stars-feed.example, www.astro-notes.example and
 * push.example): one HTTP server on loopback, for the tests and the start. Once started, every
 * http or https URL whose host ends in ".example" is routed to it as /<host><path>; other hosts go
 * to the JDK's own handlers. It serves the files of its data folder by host and path (404 where
 * there is none, HEAD too), and at push.example's /administrator/gcm-app.php it records the form
 * fields posted to it and answers.
 */
package leo.findyourfate.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInServer {
    private static final String APP_SERVER_PATH = "/push.example/administrator/gcm-app.php";
    private static final String FEEDS = "www.stars-feed.example/android-horoscope/";

    /** The form fields of each post to the app server, in order. */
    public static final List<Map<String, String>> registrations = new CopyOnWriteArrayList<>();

    private static HttpServer server;
    private static Path data;
    private static volatile int port;
    private static boolean routed;

    private StandInServer() {
    }

    /** Starts the server on a free loopback port, serving the files of dataFolder. */
    public static synchronized void start(Path dataFolder) throws IOException {
        if (server != null) {
            server.stop(0);
        }
        data = Files.createDirectories(dataFolder);
        registrations.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", StandInServer::handle);
        server.start();
        port = server.getAddress().getPort();
        if (!routed) {
            route();
            routed = true;
        }
    }

    /** Serves body at hostAndPath, such as "www.astro-notes.example/data/note.xml". */
    public static void put(String hostAndPath, String body) throws IOException {
        Path file = data.resolve(hostAndPath);
        Files.createDirectories(file.getParent());
        Files.writeString(file, body);
    }

    /**
     * Where the app reads the horoscope feeds on this day: the daily, weekly (Monday to Sunday),
     * monthly and yearly ones, and the next year's yearly one.
     */
    public static String[] feedPaths(Calendar day) {
        int year = day.get(Calendar.YEAR);
        String month = new SimpleDateFormat("MMM", Locale.ENGLISH).format(day.getTime()).toLowerCase(Locale.ENGLISH);
        Calendar monday = (Calendar) day.clone();
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Calendar sunday = (Calendar) monday.clone();
        sunday.add(Calendar.DAY_OF_MONTH, 6);
        SimpleDateFormat weekDay = new SimpleDateFormat("MM-dd-yyyy");
        return new String[] {
                FEEDS + "daily/" + year + "/" + month + "/" + year + (day.get(Calendar.MONTH) + 1)
                        + day.get(Calendar.DATE) + ".xml",
                FEEDS + "weekly/" + new SimpleDateFormat("yyyy/MM/").format(monday.getTime())
                        + weekDay.format(monday.getTime()) + "to" + weekDay.format(sunday.getTime()) + ".xml",
                FEEDS + "monthly/" + year + "/" + month + ".xml",
                FEEDS + "yearly/" + year + "/" + year + ".xml",
                FEEDS + "yearly/" + (year + 1) + "/" + (year + 1) + ".xml" };
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] body;
        if (path.equals(APP_SERVER_PATH) && exchange.getRequestMethod().equals("POST")) {
            Map<String, String> fields = new LinkedHashMap<>();
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String field : form.split("&")) {
                String[] pair = field.split("=", 2);
                fields.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                        pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
            }
            registrations.add(fields);
            body = ("Registered " + fields.get("regId")).getBytes(StandardCharsets.UTF_8);
        } else {
            Path file = data.resolve(path.substring(1));
            if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            } else {
                status = 404;
                body = "Not found".getBytes(StandardCharsets.UTF_8);
            }
        }
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** Routes the ".example" hosts to this server; made once per JVM. */
    private static void route() throws IOException {
        final URL http = new URL("http://127.0.0.1/");
        final URL https = new URL("https://127.0.0.1/");
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("http") && !protocol.equals("https") ? null
                : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL url) throws IOException {
                        if (url.getHost().endsWith(".example")) {
                            return new URL(http, "http://127.0.0.1:" + port + "/" + url.getHost() + url.getFile())
                                    .openConnection();
                        }
                        return new URL(protocol.equals("http") ? http : https, url.toString()).openConnection();
                    }
                });
    }
}
