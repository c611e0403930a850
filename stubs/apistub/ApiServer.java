package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend API (the server behind net.TextApi, at http://api.example/) and
 * for the keyword-suggestion service (MyCouponActivity's suggestion base). Not the real service: a
 * small HTTP server on loopback that computes every reply from the request and the data file
 * stubs/api-data.json (categories, goods, home config, coupon categories, hot searches).
 * Requests are routed by the query's "a" (action), as in the app's cate_list pageUrl; "/sug"
 * answers suggestions. startShared() starts it and points the setting api.base.url at it.
 */
public class ApiServer {

    /** Goods per page. */
    static final int PAGE_SIZE = 4;

    private final JsonObject data;
    private final List<JsonObject> goods = new ArrayList<>();
    private final Map<String, String> parentOf = new HashMap<>();
    private final Set<String> installs = new HashSet<>();
    private final Map<String, Set<String>> dayUsers = new HashMap<>();

    ApiServer(JsonObject data) {
        this.data = data;
        String newest = "";
        for (JsonElement g : data.getAsJsonArray("goods")) {
            goods.add(g.getAsJsonObject());
            newest = str(g.getAsJsonObject(), "date").compareTo(newest) > 0 ? str(g.getAsJsonObject(), "date") : newest;
        }
        for (JsonObject g : goods) {
            fill(g);
            // New: added within the week before the newest goods.
            g.addProperty("isNew", str(g, "date").compareTo(weekBefore(newest)) > 0 ? "1" : "0");
        }
        for (JsonElement c : data.getAsJsonObject("home").getAsJsonObject("data").getAsJsonArray("carouselList")) {
            fill(c.getAsJsonObject());
        }
        for (JsonElement c : data.getAsJsonArray("categories")) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("sj")) {
                parentOf.put(str(s.getAsJsonObject(), "id"), str(c.getAsJsonObject(), "id"));
            }
        }
    }

    /**
     * Starts the server on 127.0.0.1 (port 0 picks a free one) with the data file
     * stubs/api-data.json under the working directory.
     */
    public static HttpServer start(int port) throws IOException {
        File file = new File("stubs/api-data.json");
        JsonObject json;
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            json = new JsonParser().parse(reader).getAsJsonObject();
        }
        final ApiServer api = new ApiServer(json);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> api.handle(exchange));
        server.start();
        return server;
    }

    private static HttpServer shared;

    /**
     * Starts one server for this class loader (tests, the start command), points the app's
     * setting api.base.url at it and returns that base URL.
     */
    public static synchronized String startShared() throws IOException {
        if (shared == null) {
            shared = start(0);
            System.setProperty("api.base.url", baseUrl(shared));
        }
        return baseUrl(shared);
    }

    /** The base URL of a started server, the value for -Dapi.base.url. */
    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        JsonElement reply;
        int status = 200;
        if (exchange.getRequestURI().getPath().endsWith("/sug")) {
            reply = suggestions(q);
        } else {
            reply = answer(q);
        }
        if (reply == null) {
            status = 404;
            reply = envelope(404, "unknown action " + q.get("a"));
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    JsonObject answer(Map<String, String> q) {
        String a = q.containsKey("a") ? q.get("a") : "";
        switch (a) {
            case "cate_list": return goodsPage(q, "cate_id", "item_id", "k");
            case "index_goods": return goodsPage(q, "cateid");
            case "index_head": return homeHeader();
            case "index_top": return homeTop();
            case "hot_search": return hotSearch();
            case "cate": return couponCategories(q);
            case "goods": return goodsPage(q, "zbtype");
            case "grid": return goodsPage(q, "zbtype");
            case "list": return goodsPage(q, "item_id", "cateid", "k");
            case "jpush": return goodsPage(q, "item_id", "cate_id", "cateid", "k", "type", "zbtype");
            case "hour": q.put("sort", "volume"); q.put("order", "desc"); return goodsPage(q);
            case "postage": return goodsPage(q, "type");
            case "search": return goodsPage(q, "k");
            case "items": return searchResults(q);
            case "other": q.put("sort", "volume"); q.put("order", "desc"); q.remove("p"); return goodsPage(q);
            case "related": return goodsPage(q, "cate_id");
            case "first": return firstCategories();
            case "two": return secondCategories(q);
            case "install": return count(installs, q);
            case "day": return count(dayUsers.computeIfAbsent(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), d -> new HashSet<>()), q);
            case "high_commission": return highCommission(q);
            default: return null;
        }
    }

    // ---- goods lists ----

    /** The goods that pass every filter named in keys and present in q. */
    List<JsonObject> filter(Map<String, String> q, String... keys) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject g : goods) {
            boolean keep = true;
            for (String key : keys) {
                String value = q.get(key);
                if (value != null && !value.isEmpty() && !matches(g, key, value)) {
                    keep = false;
                }
            }
            if (keep) {
                result.add(g);
            }
        }
        return result;
    }

    private boolean matches(JsonObject g, String key, String value) {
        switch (key) {
            case "cate_id":
            case "cateid": // 0 is the all-goods tab
                String cate = str(g, "cateId");
                return "0".equals(value) || value.equals(cate) || value.equals(parentOf.get(cate));
            case "item_id":
                for (JsonElement id : g.getAsJsonArray("items")) {
                    if (value.equals(id.getAsString())) return true;
                }
                return false;
            case "k":
                return title(g).toLowerCase().contains(value.toLowerCase());
            case "type":
                return value.equals(str(g, "postage"));
            case "zbtype":
                return value.equals(str(g, "zbtype"));
            default:
                return true;
        }
    }

    /** Sorts by sort (default: data order; volume, price, news) and order (asc, desc). */
    void sort(List<JsonObject> list, Map<String, String> q) {
        String sort = q.containsKey("sort") ? q.get("sort") : "default";
        Comparator<JsonObject> by;
        switch (sort) {
            case "volume": by = Comparator.comparingDouble(g -> num(g, "volume")); break;
            case "price": by = Comparator.comparingDouble(g -> num(g, "price")); break;
            case "news": by = Comparator.comparing(g -> str(g, "date")); break;
            default: return;
        }
        Collections.sort(list, "asc".equals(q.get("order")) ? by : by.reversed());
    }

    private JsonObject goodsPage(Map<String, String> q, String... keys) {
        List<JsonObject> list = filter(q, keys);
        sort(list, q);
        int page = page(q);
        JsonObject reply = envelope(0, "ok");
        reply.add("goodsList", slice(list, page));
        reply.addProperty("totalCounts", list.size());
        reply.addProperty("totalPages", (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        reply.addProperty("curPage", page);
        reply.addProperty("iosVer", str(data.getAsJsonObject("home"), "iosVer"));
        return reply;
    }

    private static int page(Map<String, String> q) {
        try {
            return Math.max(1, Integer.parseInt(q.get("p")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static JsonArray slice(List<JsonObject> list, int page) {
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            array.add(list.get(i));
        }
        return array;
    }

    /** The search screen's results: q, p, in the search model's item shape. */
    private JsonObject searchResults(Map<String, String> q) {
        Map<String, String> f = new HashMap<>(q);
        f.put("k", q.get("q"));
        List<JsonObject> list = filter(f, "k");
        int page = page(q);
        JsonArray items = new JsonArray();
        for (JsonElement e : slice(list, page)) {
            JsonObject g = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("num_iid", Long.parseLong(str(g, "numid")));
            item.addProperty("title", title(g));
            item.addProperty("pict_url", str(g, "picUrl"));
            item.addProperty("item_url", str(g, "clickUrl"));
            item.addProperty("coupon_click_url", str(g, "clickUrl"));
            item.addProperty("category", Integer.parseInt(str(g, "cateId")));
            item.addProperty("volume", (int) num(g, "volume"));
            item.addProperty("user_type", g.has("tmall") && g.get("tmall").getAsBoolean() ? 1 : 0);
            item.addProperty("coupon_price", str(g, "coupon"));
            item.addProperty("coupon_info", "减" + str(g, "coupon") + "元");
            item.addProperty("zk_final_price", String.valueOf(num(g, "price") + num(g, "coupon")));
            items.add(item);
        }
        JsonObject reply = envelope(0, "ok");
        reply.add("goodsList", items);
        reply.addProperty("curPage", String.valueOf(page));
        reply.addProperty("totalCounts", list.size());
        reply.addProperty("totalPages", (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return reply;
    }

    /** Suggestions: goods titles that contain q, each with the volume sold; the suggestion format. */
    private JsonObject suggestions(Map<String, String> q) {
        Map<String, String> f = new HashMap<>();
        f.put("k", q.get("q"));
        JsonArray result = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject g : filter(f, "k")) {
            if (seen.add(title(g)) && result.size() < 10) {
                JsonArray row = new JsonArray();
                row.add(title(g));
                row.add(str(g, "volume"));
                result.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        reply.addProperty("tmall", q.get("q"));
        return reply;
    }

    // ---- home config, categories, coupon categories ----

    /** Tabs, version and advert fields of the home config. */
    private JsonObject homeTop() {
        JsonObject home = data.getAsJsonObject("home");
        JsonObject reply = envelope(0, "ok");
        for (Map.Entry<String, JsonElement> e : home.entrySet()) {
            if (!e.getKey().equals("data")) {
                reply.add(e.getKey(), e.getValue());
            }
        }
        JsonObject d = new JsonObject();
        d.add("cateList", home.getAsJsonObject("data").get("cateList"));
        d.add("tanchuang", home.getAsJsonObject("data").get("tanchuang"));
        reply.add("data", d);
        return reply;
    }

    /** Carousel, icon grids and the recommended strip (goods named by id in the config). */
    private JsonObject homeHeader() {
        JsonObject src = data.getAsJsonObject("home").getAsJsonObject("data");
        JsonObject d = new JsonObject();
        d.add("carouselList", src.get("carouselList"));
        d.add("indexadCate", src.get("indexadCate"));
        d.add("indexadInfo", src.get("indexadInfo"));
        JsonArray strip = new JsonArray();
        for (JsonElement id : src.getAsJsonArray("tuijian")) {
            JsonObject g = byId(id.getAsString());
            if (g != null) strip.add(g);
        }
        d.add("tuijian", strip);
        JsonObject reply = envelope(0, "ok");
        reply.add("data", d);
        return reply;
    }

    private JsonObject hotSearch() {
        JsonObject d = new JsonObject();
        d.add("hotSearchList", data.get("hotSearches"));
        JsonObject reply = envelope(0, "ok");
        reply.add("data", d);
        return reply;
    }

    /** Coupon categories whose zbtype group is the requested one. */
    private JsonObject couponCategories(Map<String, String> q) {
        JsonArray list = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("couponCategories")) {
            if (String.valueOf(q.get("zbtype")).equals(str(c.getAsJsonObject(), "group"))) {
                list.add(c);
            }
        }
        JsonObject reply = envelope(0, "ok");
        reply.add("zhiboCate", list);
        reply.addProperty("totalCounts", list.size());
        reply.addProperty("totalPages", 1);
        reply.addProperty("curPage", 1);
        return reply;
    }

    /** First-level categories (catelist): id, name, ems. */
    private JsonObject firstCategories() {
        JsonArray list = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            JsonObject item = new JsonObject();
            item.add("id", c.getAsJsonObject().get("id"));
            item.add("name", c.getAsJsonObject().get("name"));
            item.add("ems", c.getAsJsonObject().get("ems"));
            list.add(item);
        }
        JsonObject reply = envelope(0, "ok");
        reply.add("catelist", list);
        return reply;
    }

    /** The category cate_id with its second levels (sj). */
    private JsonObject secondCategories(Map<String, String> q) {
        JsonArray list = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            if (str(c.getAsJsonObject(), "id").equals(q.get("cate_id"))) {
                list.add(c);
            }
        }
        JsonObject reply = envelope(0, "ok");
        reply.add("categories", list);
        return reply;
    }

    // ---- counters and links ----

    /** Records mac in the counter and answers with the number of distinct devices in info. */
    private static JsonObject count(Set<String> devices, Map<String, String> q) {
        if (q.get("mac") == null || q.get("mac").isEmpty()) {
            return envelope(1, "missing mac");
        }
        devices.add(q.get("mac"));
        return envelope(0, String.valueOf(devices.size()));
    }

    /** The high-commission link of num_iid: status 1 with the goods' link, else status 0. */
    private JsonObject highCommission(Map<String, String> q) {
        JsonObject g = byId(q.get("num_iid"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", g == null ? 0 : 1);
        reply.addProperty("info", g == null ? "no such item" : "ok");
        reply.addProperty("qurl", g == null ? "" : str(g, "clickUrl"));
        return reply;
    }

    // ---- helpers ----

    /** The fields the app reads under several names: images, share title, coupon and price. */
    private static void fill(JsonObject g) {
        g.addProperty("image", str(g, "picUrl"));
        g.addProperty("imageUrl", str(g, "picUrl"));
        g.addProperty("sharedTitle", str(g, "title"));
        g.addProperty("couponPrice", str(g, "price"));
        g.addProperty("couponAmount", str(g, "coupon"));
        g.addProperty("discount", str(g, "coupon"));
    }

    private static String weekBefore(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(new Date(format.parse(date).getTime() - 7L * 24 * 3600 * 1000));
        } catch (java.text.ParseException e) {
            return date;
        }
    }

    private JsonObject byId(String id) {
        for (JsonObject g : goods) {
            if (str(g, "numid").equals(id)) return g;
        }
        return null;
    }

    private static String title(JsonObject g) {
        return str(g, "title");
    }

    private static JsonObject envelope(int error, String info) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", error);
        reply.addProperty("info", info);
        return reply;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }
}
