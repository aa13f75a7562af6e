// Stand-in for Bravovia's consent server (an ad service that can't be had here): a small
// com.sun.net.httpserver server answering GET consent/settings and POST consent/update.
package standin;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.bravovia.consent.models.ConsentRequest;
import io.bravovia.core.api.ServiceLocator;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okio.Okio;

public final class ConsentServer {
    /** Starts the server on the loopback address; port 0 takes a free port. */
    public static HttpServer start(int port) throws IOException {
        Moshi moshi = ServiceLocator.moshi();
        JsonAdapter<ConsentRequest> requests = moshi.adapter(ConsentRequest.class);
        JsonAdapter<Object> json = moshi.adapter(Object.class);
        Map<String, ConsentRequest> consents = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/consent/settings", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String asset = query.get("asset");
            if (!"GET".equals(exchange.getRequestMethod()) || asset == null) {
                send(exchange, 400, json, Collections.singletonMap("error", "GET with an asset"));
                return;
            }
            int answered = 0;
            int granted = 0;
            for (ConsentRequest consent : consents.values()) {
                if (consent.getAsset().equals(asset)) {
                    answered++;
                    granted += consent.getGranted() ? 1 : 0;
                }
            }
            Map<String, Object> settings = new LinkedHashMap<>();
            settings.put("asset", asset);
            settings.put("locale", query.get("locale"));
            settings.put("consents", answered);
            settings.put("granted", granted);
            send(exchange, 200, json, Collections.singletonMap("data", settings));
        });
        server.createContext("/consent/update", exchange -> {
            ConsentRequest consent;
            try {
                consent = requests.fromJson(Okio.buffer(Okio.source(exchange.getRequestBody())));
            } catch (RuntimeException | IOException e) {
                send(exchange, 400, json, Collections.singletonMap("error", String.valueOf(e.getMessage())));
                return;
            }
            consents.put(consent.getUid(), consent);
            send(exchange, 200, json, Collections.singletonMap("data", requests.toJsonValue(consent)));
        });
        server.start();
        return server;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, JsonAdapter<Object> json, Object body) throws IOException {
        byte[] bytes = json.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = start(port);
        System.out.println("ConsentServer listening on http://localhost:" + server.getAddress().getPort() + "/");
    }
}
