/*
 * Stand-in for the push server (push.example) that the launcher's push code (ProtocolFactory,
 * ClientHttp) talks to. It answers activate (state 1 when the request carries a device id, which
 * it then counts as activated), and for activated devices the settings, the list, an item's
 * detail by id (JSON), and images and APKs by id or by URL (files, Range answered with the part
 * asked for), all from the items it holds under stubs/data/push.example/.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushServer implements HttpHandler {
    private static final String HOST = "http://push.example/";
    private final File mDir;
    private final Set<String> mActivated = ConcurrentHashMap.newKeySet();

    public PushServer(File dir) {
        mDir = dir;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = StubServer.query(exchange.getRequestURI().getRawQuery());
        String device = query.get("device");
        try {
            if (path.equals("/activate")) {
                boolean activated = device != null && !device.isEmpty();
                if (activated) {
                    mActivated.add(device);
                }
                sendJson(exchange, new JSONObject().put("state", activated ? 1 : 0));
            } else if (device == null || !mActivated.contains(device)) {
                StubServer.send(exchange, 403, "text/plain", "not activated".getBytes("UTF-8"));
            } else if (path.equals("/settings")) {
                sendJson(exchange, new JSONObject(read("settings.json")));
            } else if (path.equals("/list")) {
                JSONArray list = new JSONArray();
                JSONArray items = items();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    list.put(new JSONObject().put("id", item.getInt("id")).put("title", item.getString("title")));
                }
                sendJson(exchange, new JSONObject().put("list", list));
            } else if (path.equals("/detail")) {
                JSONObject item = item(query.get("id"));
                if (item == null) {
                    StubServer.send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                sendJson(exchange, new JSONObject().put("id", item.getInt("id"))
                        .put("title", item.getString("title")).put("content", item.getString("content"))
                        .put("image", HOST + "files/" + item.getString("image"))
                        .put("apk", HOST + "files/" + item.getString("apk"))
                        .put("size", new File(mDir, item.getString("apk")).length()));
            } else if (path.equals("/image") || path.equals("/apk")) {
                JSONObject item = item(query.get("id"));
                sendFile(exchange, item == null ? null : item.getString(path.substring(1)));
            } else if (path.startsWith("/files/")) {
                sendFile(exchange, path.substring("/files/".length()));
            } else {
                StubServer.send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (JSONException e) {
            StubServer.send(exchange, 500, "text/plain", e.toString().getBytes("UTF-8"));
        }
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        File file = name == null || name.contains("/") ? null : new File(mDir, name);
        if (file == null || !file.isFile()) {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive";
        StubServer.sendBytes(exchange, type, Files.readAllBytes(file.toPath()));
    }

    private void sendJson(HttpExchange exchange, JSONObject json) throws IOException {
        StubServer.send(exchange, 200, "application/json", json.toString().getBytes("UTF-8"));
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(mDir, name).toPath()), "UTF-8");
    }

    private JSONArray items() throws IOException, JSONException {
        return new JSONArray(read("items.json"));
    }

    private JSONObject item(String id) throws IOException, JSONException {
        JSONArray items = items();
        for (int i = 0; i < items.length(); i++) {
            if (String.valueOf(items.getJSONObject(i).getInt("id")).equals(id)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }
}
