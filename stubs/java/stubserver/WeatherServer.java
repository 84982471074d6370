/*
 * Stand-in for the weather server that the app's code names (weather.example,
 * /interface.php?areaid=...&type=forecast3d|observe&date=yyyyMMddHHmm). Answers both request types
 * in the JSON shape the app reads, for the cities of stubs/data/weather.example/cities.txt,
 * computed from the area id and the request's date: the day's weather codes come in turn from the
 * city's list, temperatures move around its day high and night low, and from 18:00 on today's
 * day part (fa, fc) is empty as the evening forecast has it.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

public final class WeatherServer implements HttpHandler {
    public static final String HOST = "weather.example";
    private static final File DATA = new File("stubs/data/weather.example/cities.txt");

    /** Registers the weather server for its host on StubServer. */
    public static void register() {
        StubServer.register(HOST, new WeatherServer());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = StubServer.query(exchange.getRequestURI().getRawQuery());
        String[] city = city(q.get("areaid"));
        Calendar date = date(q.get("date"));
        String type = q.get("type");
        if (!exchange.getRequestURI().getPath().equals("/interface.php") || date == null
                || !("forecast3d".equals(type) || "observe".equals(type))) {
            StubServer.send(exchange, 400, "text/plain", "bad request".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (city == null) {
            StubServer.send(exchange, 404, "text/plain", "no such areaid".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String body = "forecast3d".equals(type) ? forecast(city, date) : observe(city, date);
        StubServer.send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static String forecast(String[] city, Calendar date) {
        String[] codes = city[2].trim().split("\\s+");
        int high = Integer.parseInt(city[3]);
        int low = Integer.parseInt(city[4]);
        int doy = date.get(Calendar.DAY_OF_YEAR);
        boolean evening = date.get(Calendar.HOUR_OF_DAY) >= 18;
        StringBuilder f1 = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            int d = doy + i;
            int drift = d % 3 - 1;
            boolean noDay = i == 0 && evening;
            f1.append(i == 0 ? "" : ",").append('{')
                    .append(pair("fa", noDay ? "" : codes[d % codes.length])).append(',')
                    .append(pair("fb", codes[(d + 1) % codes.length])).append(',')
                    .append(pair("fc", noDay ? "" : String.valueOf(high + drift))).append(',')
                    .append(pair("fd", String.valueOf(low + drift))).append(',')
                    .append(pair("fe", city[6])).append(',')
                    .append(pair("ff", city[6])).append(',')
                    .append(pair("fg", String.valueOf(d % 3))).append(',')
                    .append(pair("fh", String.valueOf(d % 3))).append('}');
        }
        return "{\"c\":{" + pair("c1", city[0]) + "," + pair("c3", city[1]) + "},\"f\":{\"f1\":[" + f1
                + "]," + pair("f0", new SimpleDateFormat("yyyyMMddHHmm").format(date.getTime())) + "}}";
    }

    private static String observe(String[] city, Calendar date) {
        int high = Integer.parseInt(city[3]);
        int low = Integer.parseInt(city[4]);
        int hour = date.get(Calendar.HOUR_OF_DAY);
        // Warmest at 14:00, coldest twelve hours from it.
        int temp = Math.round(low + (high - low) * (1 - Math.abs(hour - 14) / 12f));
        return "{\"l\":{" + pair("l1", String.valueOf(temp)) + "," + pair("l2", city[5]) + ","
                + pair("l3", String.valueOf(date.get(Calendar.DAY_OF_YEAR) % 3)) + "," + pair("l4", city[6])
                + "," + pair("l7", new SimpleDateFormat("HH:mm").format(date.getTime())) + "}}";
    }

    private static String pair(String key, String value) {
        return "\"" + key + "\":\"" + value + "\"";
    }

    private static String[] city(String areaid) throws IOException {
        if (areaid == null) {
            return null;
        }
        for (String line : Files.readAllLines(DATA.toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split(",");
            if (!line.startsWith("#") && f.length == 7 && f[0].equals(areaid)) {
                return f;
            }
        }
        return null;
    }

    private static Calendar date(String s) {
        if (s == null || s.length() != 12) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
            format.setLenient(false);
            Calendar cal = Calendar.getInstance();
            cal.setTime(format.parse(s));
            return cal;
        } catch (ParseException e) {
            return null;
        }
    }
}
