/*
 * Stand-in for the outside servers that the app's code names (weather.example, updates.example,
 * app.launcher.example, downloads.example and the push server), which can't be had here.
 * One small HTTP server on 127.0.0.1: the JVM's http.proxyHost/http.proxyPort settings point
 * every request of the app's own HTTP code at it, and it answers per Host header through the
 * handler that each part registers. Answers are computed from the request and the data the
 * handlers hold; sendBytes answers Range requests with the part asked for.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private static final Map<String, HttpHandler> HOSTS = new ConcurrentHashMap<String, HttpHandler>();
    private static HttpServer sServer;

    private StubServer() {
    }

    /** Registers the handler that answers requests for one host name. */
    public static void register(String host, HttpHandler handler) {
        HOSTS.put(host, handler);
    }

    /** Starts the server once and points the JVM's HTTP proxy settings at it; returns its port. */
    public static synchronized int start() throws IOException {
        if (sServer == null) {
            sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            sServer.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    String host = exchange.getRequestHeaders().getFirst("Host");
                    if (host == null) {
                        host = exchange.getRequestURI().getHost();
                    }
                    HttpHandler handler = host == null ? null : HOSTS.get(host.replaceAll(":\\d+$", ""));
                    try {
                        if (handler == null) {
                            send(exchange, 404, "text/plain", ("no such host: " + host).getBytes("UTF-8"));
                        } else {
                            handler.handle(exchange);
                        }
                    } finally {
                        exchange.close();
                    }
                }
            });
            // One thread a request, as a real server answers: a held request keeps no other waiting.
            sServer.setExecutor(Executors.newCachedThreadPool());
            sServer.start();
        }
        String port = String.valueOf(sServer.getAddress().getPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "");
        return sServer.getAddress().getPort();
    }

    /** Sends a whole answer with the given status. */
    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    /** Sends a file's bytes, or the part that a "Range: bytes=a-b" header asks for (206). */
    public static void sendBytes(HttpExchange exchange, String type, byte[] data) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m == null || !m.matches()) {
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            send(exchange, 200, type, data);
            return;
        }
        int from = Integer.parseInt(m.group(1));
        int to = m.group(2).isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(m.group(2)), data.length - 1);
        if (from >= data.length || from > to) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
            send(exchange, 416, type, new byte[0]);
            return;
        }
        byte[] part = new byte[to - from + 1];
        System.arraycopy(data, from, part, 0, part.length);
        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        send(exchange, 206, type, part);
    }

    /** The request's query parameters, URL-decoded. */
    public static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }
}
