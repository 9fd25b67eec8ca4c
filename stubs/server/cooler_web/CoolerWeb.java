/*
 * Stand-in for the app's PHP backend cooler_web, which can't be had here: its endpoints on the JDK's HTTPS server,
 * state in memory seeded from seed.json, img.png for every image. Both of the app's hosts reach it through the proxy
 * at port(), which joins each CONNECT to the server.
 */
package cooler_web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.SSLContext;

/**
 * Serves the app's requests from in-memory JSON. The synchronized answer method merges the body
 * and query form fields and picks a reply by the path's last segment: seed arrays, rows filtered
 * by select, a random four-digit code stored per mobile and printed, or img.png for unmatched
 * pages. It edits data, codes, profiles and lastId under one lock. The proxy thread accepts
 * connections in turn, skips request lines up to the blank one and replies 200, then pipes bytes
 * both ways on two threads until either side closes.
 */
public class CoolerWeb {
    private static final Map<String, String> LISTS = Map.of("getCat.php", "cat", "slider.php", "slider",
            "getBanner.php", "banner", "getComment.php", "comment");
    public final JSONObject data;
    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, JSONObject> profiles = new HashMap<>();
    private final HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    private final ServerSocket proxy = new ServerSocket(0);
    private int lastId;

    public CoolerWeb() throws Exception {
        data = new JSONObject(Files.readString(Paths.get("stubs/server/cooler_web/seed.json")));
        lastId = data.getJSONArray("request").length();
        server.createContext("/cooler_web/", exchange -> answer(exchange));
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.start();
        new Thread(this::tunnel).start();
    }

    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() throws IOException {
        server.stop(0);
        proxy.close();
    }

    private void tunnel() {
        try {
            while (true) {
                Socket client = proxy.accept(), target = new Socket("127.0.0.1", server.getAddress().getPort());
                BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
                while (!request.readLine().isEmpty()) {
                    // the CONNECT header
                }
                client.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes());
                new Thread(() -> pipe(client, target)).start();
                new Thread(() -> pipe(target, client)).start();
            }
        } catch (IOException e) {
            // stop() has closed the proxy
        }
    }

    private static void pipe(Socket from, Socket to) {
        try (from; to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // the other way has closed both
        }
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().replaceFirst(".*/", "");
        Map<String, String> form = new HashMap<>();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : (text + "&" + exchange.getRequestURI().getRawQuery()).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        Object out = "ok";
        try {
            if (LISTS.containsKey(page)) {
                out = data.getJSONArray(LISTS.get(page));
            } else if (page.equals("number.php")) {
                String code = String.format("%04d", new Random().nextInt(10000));
                codes.put(form.get("mobile"), code);
                System.out.println("SMS to " + form.get("mobile") + ": " + code);
            } else if (page.equals("verfication.php")) {
                out = codes.containsValue(form.get("code")) ? "ok" : "notOk";
            } else if (page.equals("login.php") || page.equals("editProfile.php")) {
                profiles.put(form.get("mobile"), new JSONObject(form));
            } else if (page.equals("getAirCon.php")) {
                out = select("aircon", "id_cat", form.get("id"), true);
            } else if (page.equals("getRequestService.php")) {
                out = select("request", "mobile", form.get("mobile"), true);
            } else if (page.equals("coolerService.php")) {
                data.getJSONArray("request").put(new JSONObject(form).put("id", String.valueOf(++lastId))
                        .put("date", LocalDate.now().toString()).put("status", "0"));
            } else if (page.equals("deleteService.php")) {
                data.put("request", select("request", "id", form.get("id"), false));
            } else if (page.equals("comment.php")) {
                data.getJSONArray("comment").put(new JSONObject(form));
            } else {
                out = Files.readAllBytes(Paths.get("stubs/server/cooler_web/img.png"));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = out instanceof byte[] ? (byte[]) out : out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JSONArray select(String table, String key, String value, boolean equal) throws JSONException {
        JSONArray all = data.getJSONArray(table), rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString(key).equals(value) == equal) {
                rows.put(all.getJSONObject(i));
            }
        }
        return rows;
    }
}
