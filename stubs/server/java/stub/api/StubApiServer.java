// Stand-in for the shop's API server (the real one can't be had).
// Used by the tests and by the start runner; every answer is computed
// from the request and the data file /stub-data.json on the class path.
package stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Serves a JSON API on a loopback port chosen by the system, dispatching on the "r" query
 * parameter to handlers that compute each answer from the JSON data loaded at start. Every reply
 * is HTTP 200 with a status, msg and data envelope; a RuntimeException while answering becomes
 * status 1, and an unknown route becomes status 404. Logging in with the data's phone and password
 * adds a random token to an in-memory set, and the four user routes answer only when their token
 * parameter is in that set. Favorites are a deep copy taken at construction, so deletions change
 * only that copy, while the other routes read the shared data object, which tests may change
 * between requests; handle is synchronized, so requests are answered one at a time.
 */
public class StubApiServer {

    private static final int PAGE_SIZE = 20;
    private static final double NINE_LIMIT = 9.9;
    private static final Set<String> USER_ROUTES = new HashSet<>(Arrays.asList(
            "user/info", "user/saving", "user/favorites", "user/favorite-delete"));

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer server;
    private final JsonObject data;
    private final JsonArray favorites;
    private final Set<String> tokens = new HashSet<>();
    private String latestVersion;

    private StubApiServer(JsonObject data) throws IOException {
        this.data = data;
        JsonObject user = data.getAsJsonObject("user");
        this.favorites = user.has("favorites") ? user.getAsJsonArray("favorites").deepCopy() : new JsonArray();
        this.latestVersion = data.getAsJsonObject("version").get("version_name").getAsString();
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.server.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1 on a free port, loads /stub-data.json and starts serving. */
    public static StubApiServer start() throws IOException {
        StubApiServer s = new StubApiServer(loadData());
        s.server.start();
        System.out.println("Stub API server on " + s.baseUrl());
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The data that every answer is computed from; a test may change it between two requests. */
    public JsonObject data() {
        return data;
    }

    /** Changes the app version that app/version reports. */
    public synchronized void setLatestVersion(String versionName) {
        this.latestVersion = versionName;
    }

    public static void main(String[] args) throws IOException {
        final StubApiServer s = start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        // the server's own thread is not a daemon, so the JVM keeps running
    }

    private static JsonObject loadData() throws IOException {
        InputStream in = StubApiServer.class.getResourceAsStream("/stub-data.json");
        if (in == null) {
            throw new IOException("class path resource /stub-data.json not found");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, JsonObject.class);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        String body;
        try {
            body = gson.toJson(answer(parseQuery(ex.getRequestURI().getRawQuery())));
        } catch (RuntimeException e) {
            body = gson.toJson(error(1, "参数错误"));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return q;
    }

    private JsonObject answer(Map<String, String> q) {
        String route = q.get("r");
        if (route == null) {
            return error(404, "unknown route");
        }
        switch (route) {
            case "home/agg-class":
                return ok(data.getAsJsonArray("categories"));
            case "home/today-classify":
                return ok(todayClassify());
            case "home/float-ad":
                return ok(data.has("float_ad") ? data.get("float_ad") : JsonNull.INSTANCE);
            case "search/hot-words":
                return ok(hotWords());
            case "search/suggest":
                return ok(suggest(param(q, "keyword")));
            case "goods/list":
                return ok(goodsList(q));
            case "ddq/sessions":
                return ok(ddqSessions(LocalTime.now()));
            case "nine/index":
                return ok(nineIndex());
            case "user/login":
                return login(param(q, "phone"), param(q, "password"));
            case "app/version":
                return ok(version());
            default:
                break;
        }
        if (!USER_ROUTES.contains(route)) {
            return error(404, "unknown route");
        }
        if (!tokens.contains(param(q, "token"))) {
            return error(2, "请先登录");
        }
        switch (route) {
            case "user/info":
                return ok(userInfo());
            case "user/saving":
                return saving();
            case "user/favorites":
                return ok(favoriteList());
            default:
                return ok(deleteFavorites(param(q, "ids")));
        }
    }

    private static String param(Map<String, String> q, String name) {
        String v = q.get(name);
        return v == null ? "" : v.trim();
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("msg", "");
        o.add("data", payload);
        return o;
    }

    private static JsonObject error(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    // -------------------------------------------------------------- routes

    private JsonArray todayClassify() {
        JsonArray out = new JsonArray();
        out.add(idName(0, "全部"));
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            out.add(idName(c.get("cid").getAsInt(), c.get("name").getAsString()));
        }
        return out;
    }

    private static JsonObject idName(int cid, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("cid", cid);
        o.addProperty("name", name);
        return o;
    }

    private JsonObject hotWords() {
        JsonArray names = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            names.add(e.getAsJsonObject().get("name").getAsString());
        }
        JsonObject o = new JsonObject();
        o.add("hot_words", data.getAsJsonArray("hot_words"));
        o.add("categories", names);
        return o;
    }

    private JsonArray suggest(String keyword) {
        JsonArray out = new JsonArray();
        if (keyword.isEmpty()) {
            return out;
        }
        for (JsonElement e : data.getAsJsonArray("goods")) {
            String title = e.getAsJsonObject().get("title").getAsString();
            if (containsIgnoreCase(title, keyword)) {
                out.add(title);
                if (out.size() == 10) {
                    break;
                }
            }
        }
        return out;
    }

    private static boolean containsIgnoreCase(String text, String part) {
        return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    private JsonArray goodsList(Map<String, String> q) {
        String cidText = param(q, "cid");
        int cid = cidText.isEmpty() ? 0 : Integer.parseInt(cidText);
        boolean nine = "1".equals(param(q, "nine"));
        String ddq = param(q, "ddq_time");
        String keyword = param(q, "keyword");
        boolean couponOnly = "coupon".equals(param(q, "type"));
        String pageText = param(q, "page");
        int page = Math.max(1, pageText.isEmpty() ? 1 : Integer.parseInt(pageText));

        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (cid != 0 && g.get("cid").getAsInt() != cid) {
                continue;
            }
            if (nine && g.get("after_coupon").getAsDouble() > NINE_LIMIT) {
                continue;
            }
            if (!ddq.isEmpty() && !ddq.equals(g.get("ddq_time").getAsString())) {
                continue;
            }
            if (!keyword.isEmpty() && !containsIgnoreCase(g.get("title").getAsString(), keyword)
                    && !containsIgnoreCase(categoryName(g.get("cid").getAsInt()), keyword)) {
                continue;
            }
            if (couponOnly && g.get("coupon").getAsDouble() <= 0) {
                continue;
            }
            matches.add(g);
        }
        JsonArray out = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < matches.size() && i < from + PAGE_SIZE; i++) {
            out.add(matches.get(i));
        }
        return out;
    }

    private String categoryName(int cid) {
        for (JsonElement e : data.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("cid").getAsInt() == cid) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    private JsonArray ddqSessions(LocalTime now) {
        TreeSet<String> times = new TreeSet<>();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            times.add(e.getAsJsonObject().get("ddq_time").getAsString());
        }
        String current = null;
        for (String t : times) {
            if (!LocalTime.parse(t).isAfter(now)) {
                current = t;
            }
        }
        JsonArray out = new JsonArray();
        for (String t : times) {
            String status;
            if (current == null || t.compareTo(current) > 0) {
                status = "coming";
            } else if (t.equals(current)) {
                status = "now";
            } else {
                status = "past";
            }
            JsonObject o = new JsonObject();
            o.addProperty("time", t);
            o.addProperty("status", status);
            out.add(o);
        }
        return out;
    }

    private JsonObject nineIndex() {
        Set<Integer> cheapCids = new HashSet<>();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("after_coupon").getAsDouble() <= NINE_LIMIT) {
                cheapCids.add(g.get("cid").getAsInt());
            }
        }
        JsonArray cats = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            int cid = c.get("cid").getAsInt();
            if (cheapCids.contains(cid)) {
                cats.add(idName(cid, c.get("name").getAsString()));
            }
        }
        JsonObject o = new JsonObject();
        o.add("navigation", data.has("nine_navigation") ? data.getAsJsonArray("nine_navigation") : new JsonArray());
        o.add("categories", cats);
        return o;
    }

    private JsonObject login(String phone, String password) {
        if (phone.isEmpty() || password.isEmpty()) {
            return error(1, "请输入手机号和密码");
        }
        JsonObject user = data.getAsJsonObject("user");
        if (!phone.equals(user.get("phone").getAsString()) || !password.equals(user.get("password").getAsString())) {
            return error(1, "手机号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("name", user.get("name").getAsString());
        return ok(o);
    }

    private JsonObject userInfo() {
        JsonObject user = data.getAsJsonObject("user");
        JsonObject o = new JsonObject();
        o.addProperty("name", user.get("name").getAsString());
        o.addProperty("phone", user.get("phone").getAsString());
        return o;
    }

    /** Sums the saving records per UTC day; this route carries server_time in its envelope. */
    private JsonObject saving() {
        TreeMap<Long, Long> perDay = new TreeMap<>();
        JsonObject user = data.getAsJsonObject("user");
        if (user.has("saving")) {
            for (JsonElement e : user.getAsJsonArray("saving")) {
                JsonObject rec = e.getAsJsonObject();
                long time = rec.get("time").getAsLong();
                long day = time - Math.floorMod(time, 86400L);
                Long sum = perDay.get(day);
                perDay.put(day, (sum == null ? 0L : sum) + rec.get("coupon_num").getAsLong());
            }
        }
        JsonArray days = new JsonArray();
        for (Map.Entry<Long, Long> d : perDay.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("time", d.getKey());
            o.addProperty("coupon_num", d.getValue());
            days.add(o);
        }
        JsonObject payload = new JsonObject();
        payload.add("total_saving", days);
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("msg", "");
        o.addProperty("server_time", System.currentTimeMillis() / 1000L);
        o.add("data", payload);
        return o;
    }

    private JsonArray favoriteList() {
        Map<String, JsonObject> catalogue = new HashMap<>();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            catalogue.put(g.get("id").getAsString(), g);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : favorites) {
            JsonObject fav = e.getAsJsonObject();
            JsonObject live = catalogue.get(fav.get("id").getAsString());
            JsonObject item = (live != null ? live : fav).deepCopy();
            item.addProperty("invalid", live != null ? 0 : 1);
            out.add(item);
        }
        return out;
    }

    private JsonObject deleteFavorites(String ids) {
        Set<String> wanted = new HashSet<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                wanted.add(id.trim());
            }
        }
        int deleted = 0;
        for (int i = favorites.size() - 1; i >= 0; i--) {
            if (wanted.contains(favorites.get(i).getAsJsonObject().get("id").getAsString())) {
                favorites.remove(i);
                deleted++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("deleted", deleted);
        return o;
    }

    private synchronized JsonObject version() {
        JsonObject o = new JsonObject();
        o.addProperty("version_name", latestVersion);
        o.addProperty("url", data.getAsJsonObject("version").get("url").getAsString());
        return o;
    }
}
