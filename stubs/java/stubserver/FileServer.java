/*
 * Stand-in for the file servers that the app's code names (updates.example, app.launcher.example,
 * downloads.example): the update config XML and the APKs. Serves the files under
 * stubs/data/<host>/<path>, or a file a test has put for that path, whole or the Range part asked for.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FileServer implements HttpHandler {
    public static final String[] HOSTS = {"updates.example", "app.launcher.example", "downloads.example"};
    private static final Map<String, byte[]> PUT = new ConcurrentHashMap<String, byte[]>();
    private static final File DATA = new File("stubs/data");

    private final String mHost;

    private FileServer(String host) {
        mHost = host;
    }

    /** Registers the file server for each of its hosts on StubServer and takes back earlier puts. */
    public static void register() {
        PUT.clear();
        for (String host : HOSTS) {
            StubServer.register(host, new FileServer(host));
        }
    }

    /** Serves these bytes for host and path (e.g. "/download/cellLayout/x.apk"); null takes it back. */
    public static void put(String host, String path, byte[] data) {
        if (data == null) {
            PUT.remove(host + path);
        } else {
            PUT.put(host + path, data);
        }
    }

    /** The bytes served for host and path, or null. */
    public static byte[] get(String host, String path) throws IOException {
        byte[] data = PUT.get(host + path);
        File file = new File(new File(DATA, host), path);
        if (data == null && !path.contains("..") && file.isFile()) {
            data = Files.readAllBytes(file.toPath());
        }
        return data;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] data = get(mHost, path);
        if (data == null) {
            StubServer.send(exchange, 404, "text/plain", ("no such file: " + path).getBytes("UTF-8"));
        } else {
            String type = path.endsWith(".xml") ? "text/xml"
                    : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
            StubServer.sendBytes(exchange, type, data);
        }
    }
}
