// A stand-in for the Melderia app's backend server, which can't be had: it serves ApiConfig's URLs
// from accounts kept in memory, seeded at start from backend.json (system property standin.data,
// by default stubs/standin/backend.json). Every reply comes from what it holds and what was posted.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
    private static final long HOUR = 3600000L;

    private final Map<String, JSONObject> accounts = new HashMap<>();
    private final JSONObject data;

    private BackendServer(JSONObject data) throws JSONException {
        this.data = data;
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            user.put("payments", new JSONArray()).put("earnings", new JSONArray());
            accounts.put(user.getString("email"), user);
        }
    }

    public static HttpServer start(int port) throws IOException {
        String path = System.getProperty("standin.data", "stubs/standin/backend.json");
        BackendServer backend;
        try {
            backend = new BackendServer(new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new IOException("Bad data file " + path, e);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", backend::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Serving http://localhost:" + server.getAddress().getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        path = path.substring(path.lastIndexOf('/') + 1);
        int code = path.matches("user_info|bonus|withdraw|payment_history|status|points|news2?_links") ? 200 : 404;
        String reply;
        try {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            synchronized (this) {
                reply = (code == 404 ? error("Unknown path " + path) : answer(path, form)).toString();
            }
        } catch (Exception e) {
            code = 500;
            reply = "{\"error\":true,\"message\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? kv[1] : "";
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private JSONObject answer(String path, Map<String, String> form) throws JSONException {
        if (path.equals("news_links") || path.equals("news2_links")) {
            JSONArray list = data.getJSONArray(path);
            JSONArray links = new JSONArray();
            for (int i = 0; i < list.length(); i++) {
                links.put(new JSONObject().put("url", list.getString(i)));
            }
            return ok().put("link", links);
        }
        JSONObject user = accounts.get(form.get("email"));
        if (path.equals("payment_history")) {
            return user == null ? error("Unknown email") : ok().put("result", user.getJSONArray("payments"));
        }
        if (user == null || !user.getString("password").equals(form.get("password"))) {
            return error("Wrong email or password");
        }
        long now = System.currentTimeMillis();
        switch (path) {
            case "user_info":
                JSONObject info = copy(user, "name", "email", "User_Stat", "refer_code");
                for (String key : new String[] {"bdt", "t_referral_income", "poin"}) {
                    info.put(key, plain(number(user, key)));
                }
                return info.put("last_visit_task", timeLeft(user, "Link_Visit1", now))
                        .put("last_visit_task2", timeLeft(user, "Link_Visit2", now));
            case "bonus":
                return copy(user, "d_bonus1", "d_bonus2", "d_bonus3");
            case "status":
                return ok().put("l_math_quiz", timeLeft(user, "quiz_play_bonus", now));
            case "points":
                return addPoints(user, form, now);
            default:
                return withdraw(user, form);
        }
    }

    private JSONObject addPoints(JSONObject user, Map<String, String> form, long now) throws JSONException {
        BigDecimal points = amount(form);
        String way = form.getOrDefault("way", "");
        if (points == null) return error("Bad points");
        user.put("poin", plain(number(user, "poin").add(points)));
        user.getJSONArray("earnings").put(new JSONObject().put("points", plain(points)).put("way", way).put("time", now));
        long wait = way.equals("quiz_play_bonus") ? HOUR : way.matches("Link_Visit[12]") ? 5 * HOUR : 0;
        if (wait > 0) user.put("until_" + way, now + wait);
        return ok().put("message", "Added " + plain(points) + " points");
    }

    private JSONObject withdraw(JSONObject user, Map<String, String> form) throws JSONException {
        String way = form.getOrDefault("way", "");
        BigDecimal poin = number(user, "poin");
        if (way.equals("coinconvert")) {
            user.put("bdt", plain(number(user, "bdt").add(poin.multiply(new BigDecimal(data.getString("convert_rate"))))));
            user.put("poin", "0");
            return ok().put("message", "Converted " + plain(poin) + " points");
        }
        BigDecimal amount = amount(form);
        if (way.isEmpty()) return error("No payment method");
        if (amount == null || amount.signum() <= 0) return error("Bad amount");
        if (poin.compareTo(amount) < 0) return error("Not enough points: you have " + plain(poin));
        user.put("poin", plain(poin.subtract(amount)));
        user.getJSONArray("payments").put(new JSONObject().put("Amount_B", plain(amount)).put("method", way)
                .put("statuse", "Pending").put("dat", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        return ok().put("message", "Payment request sent");
    }

    private static String timeLeft(JSONObject user, String way, long now) {
        long left = user.optLong("until_" + way, 0) - now;
        if (left <= 0) return "Claim";
        long s = (left + 999) / 1000;
        return String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    private static BigDecimal number(JSONObject user, String key) throws JSONException {
        return new BigDecimal(user.getString(key));
    }

    private static BigDecimal amount(Map<String, String> form) {
        String text = form.getOrDefault("points", "");
        return text.matches("\\d*\\.?\\d+") ? new BigDecimal(text) : null;
    }

    private static String plain(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    private static JSONObject copy(JSONObject user, String... keys) throws JSONException {
        JSONObject reply = ok();
        for (String key : keys) {
            reply.put(key, user.getString(key));
        }
        return reply;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("error", false);
    }

    private static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("error", true).put("message", message);
    }
}
