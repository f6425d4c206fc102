// Stand-in for the shop's server: a small working HTTP server answering every Constants.URLs endpoint from catalogue.json and in-memory state.
package com.obnero.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static com.obnero.server.Catalogue.csv;
import static com.obnero.server.Catalogue.num;
import static com.obnero.server.Catalogue.obj;
import static com.obnero.server.Catalogue.s;

/**
 * The shop's server in small. It listens on 127.0.0.1 under /shopapi/v2.1/ (give baseUrl() to the
 * app as the system property obnero.server), takes GET queries and form POSTs alike, answers with
 * the JSON the app parses, serves the images the data names as plain PNGs and keeps users,
 * sessions, baskets, children's wish lists, likes, views and sent mail in memory.
 * Status codes: EMSE00 ok, EMSE01 device registered (or, for a forgotten password, no account
 * with that email), EMSE10 already on the list, EMSE12 no records, EMSE03 invalid input or
 * credentials, EMSE06 account exists, emse17 session ended, EMSE02 server error.
 */
public final class ShopServer {

    static final String PREFIX = "/shopapi/v2.1/", BASKET_PAGE = "live/basket/view";
    static final String OK = "EMSE00", NONE = "EMSE12", INVALID = "EMSE03", ENDED = "emse17";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Catalogue cat;

    /** A child's avatar and wish list; owner is "u:" + user id or "d:" + device id. */
    private static final class Kid {
        String id, owner, avatarId, name, dob = "";
        final List<String> articles = new ArrayList<>();
    }

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Session key to {user id or null, StoreId}. */
    private final Map<String, String[]> sessions = new HashMap<>();
    /** Basket owner ("u:" + user id, or "s:" + session key for a guest) to article id and quantity. */
    private final Map<String, Map<String, Integer>> baskets = new HashMap<>();
    private final List<Kid> kids = new ArrayList<>();
    private final Map<String, Integer> views = new HashMap<>();
    private final Map<String, Set<String>> likers = new HashMap<>();
    private final Map<String, String> devices = new LinkedHashMap<>();
    private final List<Map<String, String>> outbox = new ArrayList<>();
    private int nextKid = 1, nextUser = 1;

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
        cat = new Catalogue(base);
        for (JsonObject u : cat.list("users")) {
            users.put(s(u, "user_id"), u.deepCopy());
            nextUser = Math.max(nextUser, (int) num(s(u, "user_id")) + 1);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the port (0 picks a free one). */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    /** Like "http://127.0.0.1:8080/shopapi/v2.1/"; every endpoint is this plus its path. */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The mails "sent" so far, oldest first: maps with to, subject and body. */
    public synchronized List<Map<String, String>> outbox() {
        return new ArrayList<>(outbox);
    }

    /** Starts the server on the port given as the first argument (default 8080) and prints its base URL. */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Object reply = null;
            if (path.startsWith(PREFIX)) {
                Map<String, String> q = new HashMap<>();
                decode(ex.getRequestURI().getRawQuery(), q);
                decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), q);
                synchronized (this) {
                    reply = route(path.substring(PREFIX.length()).replaceAll("/+$", ""), q);
                }
            }
            if (reply instanceof JsonObject) send(ex, 200, "application/json; charset=utf-8", GSON.toJson((JsonObject) reply).getBytes(StandardCharsets.UTF_8));
            else if (reply instanceof byte[]) send(ex, 200, "image/png", (byte[]) reply);
            else if (reply instanceof String) send(ex, 200, "text/html; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
            else send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(fail("EMSE02", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Adds the pairs of an application/x-www-form-urlencoded text (query or POST body). */
    private static void decode(String text, Map<String, String> into) throws IOException {
        if (text != null && !text.isEmpty()) for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject reply(String code, JsonElement data) {
        return obj("status", code, "data", data);
    }

    private static JsonObject fail(String code, String message) {
        return obj("status", code, "data", new JsonObject(), "message", message);
    }

    private static JsonObject listReply(JsonArray data) {
        return reply(data.size() > 0 ? OK : NONE, data);
    }

    private static String get(Map<String, String> q, String... keys) {
        for (String k : keys) if (q.get(k) != null && !q.get(k).trim().isEmpty()) return q.get(k).trim();
        return "";
    }

    /** "1" is Ireland (euro); anything else the United Kingdom (sterling), the app's default 2. */
    private static int country(Map<String, String> q) {
        return "1".equals(get(q, "country_id", "location_id", "StoreId", "store_id")) ? 1 : 2;
    }

    private static JsonArray copies(List<JsonObject> list, int country) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) if (Catalogue.inCountry(o, country)) {
            JsonObject x = o.deepCopy();
            x.remove("countries");
            a.add(x);
        }
        return a;
    }

    private JsonArray items(List<JsonObject> products, int country) {
        JsonArray a = new JsonArray();
        for (JsonObject p : products) a.add(cat.item(p, country));
        return a;
    }

    /** The product of article_id, else of product_id (the catalogue's own id). */
    private JsonObject product(Map<String, String> q) {
        JsonObject p = cat.byArticle.get(get(q, "article_id"));
        if (p == null) for (JsonObject x : cat.products) if (s(x, "id").equals(get(q, "product_id"))) p = x;
        return p;
    }

    private int likes(JsonObject p) {
        return p.get("likes").getAsInt() + likers.getOrDefault(s(p, "article_id"), Set.of()).size();
    }

    private JsonObject detail(JsonObject p, int country) {
        return cat.detail(p, country, likes(p));
    }

    /**
     * One page of a product list (page 0 is the first; Catalogue.PAGE_SIZE a page), with total_pages.
     * data is the items, or {articles, filter_categories[, detail]} when filters are given.
     */
    private JsonObject page(List<JsonObject> all, Map<String, String> q, int country, JsonArray filters, JsonObject selected) {
        int size = Catalogue.PAGE_SIZE, first = (int) num(q.get("page")) * size;
        JsonArray its = items(first < all.size() ? all.subList(first, Math.min(all.size(), first + size)) : List.of(), country);
        JsonObject data = filters == null ? null : obj("articles", its, "filter_categories", filters);
        if (data != null && selected != null) data.add("detail", detail(selected, country));
        return obj("status", its.size() > 0 ? OK : NONE, "total_pages", (all.size() + size - 1) / size, "data", data == null ? its : data);
    }

    private JsonObject filtered(List<JsonObject> products, Map<String, String> q, int country, JsonArray filters, JsonObject selected) {
        return page(cat.sort(cat.filter(products, q, country), get(q, "sort_by"), country), q, country, filters, selected);
    }

    // ---------------------------------------------------------------- routes

    private Object route(String route, Map<String, String> q) throws IOException {
        int c = country(q);
        JsonObject p = product(q);
        switch (route) {
            case "settings": {
                JsonArray a = new JsonArray();
                for (JsonObject o : cat.list("settings")) a.add(obj("name", s(o, "name"), "value", s(o, "value")));
                return listReply(a);
            }
            case "categories": {
                JsonArray a = new JsonArray();
                for (JsonObject o : cat.categories.values()) {
                    a.add(obj("id", o.get("id").getAsInt(), "name", s(o, "name"), "url", s(o, "icon_url"), "color_code", s(o, "color_code")));
                }
                return listReply(a);
            }
            case "brands":
            case "avatars":
            case "live/countries":
                return listReply(copies(cat.list(route.replaceAll(".*/", "")), c));
            case "article/download": {
                JsonArray a = new JsonArray();
                for (JsonObject x : cat.products) a.add(obj("article_id", s(x, "article_id"), "title", s(x, "title")));
                return listReply(a);
            }
            case "counties": {
                JsonArray a = new JsonArray();
                for (JsonElement e : cat.root.getAsJsonArray("counties")) {
                    String id = String.valueOf(a.size() + 1), name = e.getAsString();
                    a.add(obj("id", id, "name", name, "Id", id, "Name", name));
                }
                return listReply(a);
            }
            case "youtube/playlistItems": {
                JsonArray a = new JsonArray();
                for (JsonObject v : cat.list("youtube")) {
                    a.add(obj("kind", "youtube#searchResult", "id", obj("kind", "youtube#video", "videoId", s(v, "videoId")),
                            "snippet", obj("title", s(v, "title"), "thumbnails", obj("high", obj("url", s(v, "thumbnail"))))));
                }
                return obj("kind", "youtube#searchListResponse", "items", a);
            }
            case "terms": {
                StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Terms and conditions</title></head><body><h1>Terms and conditions</h1>");
                for (JsonElement e : cat.root.getAsJsonArray("terms")) h.append("<p>").append(html(e.getAsString())).append("</p>");
                return h.append("</body></html>").toString();
            }
            case "apptour":
            case "apptour/gift": {
                List<JsonObject> pages = new ArrayList<>();
                for (JsonElement e : cat.root.getAsJsonObject("apptour").getAsJsonArray(route.endsWith("gift") ? "gift" : "home")) pages.add(e.getAsJsonObject());
                return listReply(copies(pages, c));
            }
            case "home":
                return home(c);
            case "articles": {
                String catId = cat.categories.containsKey(get(q, "category_id")) || p == null ? get(q, "category_id") : s(p, "category_id");
                List<JsonObject> all = cat.categories.containsKey(catId) ? cat.where("category_id", catId) : cat.products;
                return filtered(all, q, c, cat.subFilters(cat.sold(all, c), catId), p);
            }
            case "promotions": {
                String promo = s(p, "promotion");
                List<JsonObject> all = new ArrayList<>();
                for (JsonObject x : cat.products) if (!s(x, "promotion").isEmpty() && (promo.isEmpty() || promo.equals(s(x, "promotion")))) all.add(x);
                return filtered(all, q, c, cat.subFilters(cat.sold(all, c), ""), p);
            }
            case "home/banner":
                return filtered(bannerProducts(q), q, c, null, null);
            case "search/keyword":
                return filtered(cat.search(q.get("q")), q, c, null, null);
            case "search/brand":
                return filtered(cat.where("brand_id", get(q, "brand_id")), q, c, null, null);
            case "article/similar": {
                JsonObject r = listReply(p == null ? new JsonArray() : items(cat.similar(p, c), c));
                r.addProperty("total_pages", r.getAsJsonArray("data").size() > 0 ? 1 : 0);
                return r;
            }
            case "article/recent": {
                JsonArray a = items(cat.sold(cat.articles(get(q, "article_id")), c), c);
                return reply(a.size() > 0 ? OK : NONE, obj("articles", a));
            }
            case "article/details":
                return p == null ? fail(NONE, "No such article") : reply(OK, detail(p, c));
            case "putproductview":
            case "putproductlike": {
                if (p == null) return fail(NONE, "No such article");
                String a = s(p, "article_id");
                if (route.equals("putproductview")) views.merge(a, 1, Integer::sum);
                else likers.computeIfAbsent(a, k -> new HashSet<>()).add(owner(q));
                return reply(OK, obj("product_view_count", p.get("views").getAsInt() + views.getOrDefault(a, 0), "product_like_count", likes(p)));
            }
            case "live/article/comments":
                return comments(p);
            case "live/stock":
                return p == null ? fail(NONE, "No such article")
                        : reply(OK, obj("article_id", s(p, "article_id"), "Quantity", cat.stock(p, get(q, "store_id").isEmpty() ? "2" : get(q, "store_id"))));
            case "article/stores": {
                if (get(q, "article_id").isEmpty()) return listReply(copies(cat.list("stores"), c));
                if (p == null) return fail(NONE, "No such article");
                JsonArray a = new JsonArray();
                for (JsonObject st : cat.list("stores")) if (get(q, "location_id").isEmpty() || s(st, "location").equals(get(q, "location_id"))) {
                    JsonObject x = st.deepCopy();
                    x.addProperty("quantity", String.valueOf(cat.stock(p, s(st, "store_code"))));
                    a.add(x);
                }
                return listReply(a);
            }
            case "live/login": {
                JsonObject u = userByEmail(get(q, "username", "email", "Email"));
                boolean ok = u != null && !s(u, "Password").isEmpty() && s(u, "Password").equals(q.get("password"));
                return ok ? loggedIn(u) : fail(INVALID, "Invalid user name or password");
            }
            case "live/register": {
                String email = get(q, "Email", "email");
                if (!validEmail(email) || q.getOrDefault("Password", "").isEmpty()) return fail(INVALID, "Email and password are needed");
                if (userByEmail(email) != null) return fail("EMSE06", "Account already exists");
                return reply(OK, obj("user_id", s(newUser(email, q.get("Password"), q), "user_id"), "Email", email));
            }
            case "live/forgot_password": {
                JsonObject u = userByEmail(get(q, "email", "Email"));
                if (u == null) return fail("EMSE01", "No account with this email address");
                mail(s(u, "Email"), "Your Obnero password", "Hello " + s(u, "FirstName") + ", your password is " + s(u, "Password") + ".");
                return reply(OK, new JsonObject());
            }
            case "live/change_password": {
                String[] session = sessions.get(get(q, "session_key"));
                if (session == null || session[0] == null) return fail(ENDED, "Session ended, please log in again");
                JsonObject u = users.get(session[0]);
                if (!s(u, "Password").equals(q.get("old_password")) || get(q, "new_password").isEmpty()) return fail(INVALID, "Authentication failed");
                u.addProperty("Password", q.get("new_password"));
                sessions.values().removeIf(x -> session[0].equals(x[0])); // the user logs in again
                return reply(OK, new JsonObject());
            }
            case "wishlist":
                return wishlist(q, c);
            case "wishlist/add": {
                Kid k = kid(q);
                if (k == null || p == null) return fail(NONE, "No such child or article");
                boolean had = k.articles.contains(s(p, "article_id"));
                if (!had) k.articles.add(s(p, "article_id"));
                return reply(had ? "EMSE10" : OK, obj("kid_id", k.id, "article_id", s(p, "article_id"), "count", k.articles.size()));
            }
            case "wishlist/delete": {
                boolean removed = false;
                for (Kid k : targets(q)) removed |= k.articles.remove(get(q, "article_id"));
                return removed ? reply(OK, new JsonObject()) : fail(NONE, "Not on the wish list");
            }
            case "user_avatars":
                return saveKid(q);
            case "user/avatars": {
                JsonArray a = new JsonArray();
                for (Kid k : kidsOf(q)) a.add(kidJson(k));
                return listReply(a);
            }
            case "user/avatars/delete":
                return kids.remove(kid(q)) ? reply(OK, new JsonObject()) : fail(NONE, "No such child");
            case "user/pdf": {
                StringBuilder body = new StringBuilder();
                for (Kid k : targets(q)) for (JsonObject x : cat.articles(String.join(",", k.articles))) {
                    body.append(k.name).append(": ").append(s(x, "title")).append(' ').append(cat.price(x, c)).append('\n');
                }
                return sendMail(get(q, "email_id", "email"), "Wish list", body.toString());
            }
            case "article/email":
            case "email/gift": {
                List<JsonObject> list = cat.articles(get(q, "article_id"));
                if (list.isEmpty()) return fail(NONE, "No such article");
                StringBuilder body = new StringBuilder();
                for (JsonObject x : list) body.append(s(x, "title")).append(' ').append(cat.price(x, c)).append(' ').append(cat.image(x, 1)).append('\n');
                return sendMail(get(q, "email", "email_id"), route.equals("email/gift") ? "Gift ideas" : "A toy for you", body.toString());
            }
            case "live/basket":
                return basket(q);
            case "live/get_basket": {
                String key = get(q, "session_key");
                if (key.isEmpty()) return fail(NONE, "No basket");
                if (!sessions.containsKey(key)) return fail(ENDED, "Session ended");
                JsonArray a = new JsonArray();
                basketOf(key).forEach((id, qty) -> a.add(obj("ProductId", id, "Qty", qty)));
                return reply(OK, obj("SessionKey", key, "StoreId", sessions.get(key)[1], "Items", a));
            }
            case BASKET_PAGE:
                return basketPage(get(q, "SessionKey", "session_key"));
            case "gift/data": {
                JsonObject gift = cat.root.getAsJsonObject("gift").deepCopy();
                gift.add("articles", items(cat.sold(cat.products, c), c));
                return reply(OK, gift);
            }
            case "gift/list": {
                List<JsonObject> all = cat.giftFilter(q, c), chosen = new ArrayList<>();
                Set<String> cats = csv(q.get("category_id")), brands = csv(q.get("brands"));
                cats.remove("0");
                brands.remove("0");
                for (JsonObject x : all) {
                    if ((cats.isEmpty() || cats.contains(s(x, "category_id"))) && (brands.isEmpty() || brands.contains(s(x, "brand_id")))) chosen.add(x);
                }
                return reply(chosen.isEmpty() ? NONE : OK, obj("articles", items(chosen, c),
                        "brands", cat.distinct(all, "brand_id", cat.brands), "categories", cat.distinct(all, "category_id", cat.categories)));
            }
            case "user_device": {
                if (get(q, "device_id").isEmpty()) return fail(INVALID, "No device id");
                devices.put(get(q, "device_id"), get(q, "device_type"));
                return reply("EMSE01", obj("device_id", get(q, "device_id"), "device_type", get(q, "device_type")));
            }
            default:
                return route.startsWith("img/") && route.endsWith(".png") ? png(route.substring(4, route.length() - 4)) : null;
        }
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Home screen: banners and discounts sold in the country, and each category with its first five articles. */
    private JsonObject home(int c) {
        JsonArray discounts = new JsonArray(), categories = new JsonArray(), banners = copies(cat.list("banners"), c);
        for (JsonObject d : cat.list("discounts")) {
            JsonObject p = cat.byArticle.get(s(d, "article_id"));
            if (p == null || !Catalogue.inCountry(p, c)) continue;
            JsonObject it = cat.item(p, c), x = obj("name", s(d, "name"), "store_location", s(d, "store_location"));
            for (String k : new String[] {"article_id", "title", "image_url", "image_width", "image_height", "price", "was_price"}) x.add(k, it.get(k));
            discounts.add(x);
        }
        for (JsonObject k : cat.categories.values()) {
            List<JsonObject> sold = cat.sold(cat.where("category_id", s(k, "id")), c);
            if (sold.size() < 5) continue; // the tablet's home row shows five
            JsonArray arts = new JsonArray();
            for (JsonObject p : sold.subList(0, 5)) {
                JsonObject it = cat.item(p, c), a = new JsonObject();
                for (String f : new String[] {"article_id", "title", "image_url", "image_width", "image_height", "price_euro", "was_price_euro", "price_sterling", "was_price_sterling"}) a.add(f, it.get(f));
                arts.add(a);
            }
            categories.add(obj("id", s(k, "id"), "name", s(k, "name"), "color_code", s(k, "color_code"), "icon_url", s(k, "icon_url"), "articles", arts));
        }
        return obj("status", obj("banners", banners.size() > 0 ? OK : NONE, "discount", discounts.size() > 0 ? OK : NONE, "categories", categories.size() > 0 ? OK : NONE),
                "data", obj("banners", banners, "discount", discounts, "categories", categories));
    }

    /** A banner's products: type_id (its banner_type) category, brand, promotion or articles, and link_id; or the banner of id. */
    private List<JsonObject> bannerProducts(Map<String, String> q) {
        String type = get(q, "type_id"), link = get(q, "link_id");
        for (JsonObject b : cat.list("banners")) if (type.isEmpty() && s(b, "id").equals(get(q, "id"))) {
            type = s(b, "banner_type");
            link = s(b, "link_id");
        }
        switch (type) {
            case "category": return cat.where("category_id", link);
            case "brand": return cat.where("brand_id", link);
            case "promotion": return cat.where("promotion", link);
            case "articles": return cat.articles(link);
            default: return List.of();
        }
    }

    private JsonObject comments(JsonObject p) {
        if (p == null) return fail(NONE, "No such article");
        JsonArray a = new JsonArray(), list = p.has("reviews") ? p.getAsJsonArray("reviews") : new JsonArray();
        double sum = 0;
        for (JsonElement e : list) {
            JsonObject r = e.getAsJsonObject();
            a.add(obj("ReviewText", s(r, "text"), "Rating", r.get("rating").getAsInt(), "UserNickname", s(r, "nickname")));
            sum += r.get("rating").getAsInt();
        }
        JsonObject o = listReply(a);
        o.addProperty("AverageOverallRating", list.size() == 0 ? 0 : Math.round(sum / list.size() * 100) / 100.0);
        o.addProperty("TotalResults", list.size());
        return o;
    }

    // ---------------------------------------------------------------- users, sessions and baskets

    private JsonObject userByEmail(String email) {
        for (JsonObject u : users.values()) if (s(u, "Email").equalsIgnoreCase(email)) return u;
        return null;
    }

    private JsonObject newUser(String email, String password, Map<String, String> q) {
        JsonObject u = obj("user_id", String.valueOf(nextUser++), "Email", email, "Password", password,
                "FirstName", get(q, "FirstName", "first_name", "name"), "LastName", get(q, "LastName", "last_name"));
        for (String k : new String[] {"StoreId", "Address1", "Address2", "City", "Country", "PostCode", "Region", "Mobile", "Phone"}) u.addProperty(k, get(q, k));
        users.put(s(u, "user_id"), u);
        return u;
    }

    private String newSession(String userId, String store) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, new String[] {userId, store.isEmpty() ? "2" : store});
        return key;
    }

    private JsonObject loggedIn(JsonObject u) {
        return reply(OK, obj("user_id", s(u, "user_id"), "id", s(u, "user_id"), "SessionKey", newSession(s(u, "user_id"), s(u, "StoreId")),
                "Email", s(u, "Email"), "FirstName", s(u, "FirstName"), "LastName", s(u, "LastName"), "StoreId", s(u, "StoreId")));
    }

    private Map<String, Integer> basketOf(String sessionKey) {
        String[] session = sessions.get(sessionKey);
        return baskets.computeIfAbsent(session[0] != null ? "u:" + session[0] : "s:" + sessionKey, k -> new LinkedHashMap<>());
    }

    /** Replaces the basket of the session (a new guest session when session_key is empty) with the posted items. */
    private JsonObject basket(Map<String, String> q) {
        JsonObject d;
        try {
            d = JsonParser.parseString(get(q, "data")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail(INVALID, "The form field data must hold the basket as JSON");
        }
        String key = s(d, "session_key"), store = s(d, "StoreId");
        if (key.isEmpty()) key = newSession(null, store);
        else if (!sessions.containsKey(key)) return fail(ENDED, "Session ended");
        if (!store.isEmpty()) sessions.get(key)[1] = store;
        Map<String, Integer> items = basketOf(key);
        items.clear();
        if (d.has("Items")) for (JsonElement e : d.getAsJsonArray("Items")) {
            String id = s(e.getAsJsonObject(), "ProductId");
            if (cat.byArticle.containsKey(id)) items.merge(id, Math.max(1, (int) num(s(e.getAsJsonObject(), "Qty"))), Integer::sum);
        }
        return reply(OK, obj("basket_url", base + BASKET_PAGE, "SessionKey", key));
    }

    private String basketPage(String key) {
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Your shopping bag</title></head><body><h1>Your shopping bag</h1>");
        Map<String, Integer> items = sessions.containsKey(key) ? basketOf(key) : Map.of();
        if (items.isEmpty()) return h.append("<p>Your shopping bag is now empty</p></body></html>").toString();
        int c = "1".equals(sessions.get(key)[1]) ? 1 : 2;
        String sign = c == 1 ? "&euro;" : "&pound;";
        double total = 0;
        h.append("<table id=\"basket\"><tr><th>Article</th><th>Title</th><th>Qty</th><th>Price</th></tr>");
        for (Map.Entry<String, Integer> e : items.entrySet()) {
            JsonObject p = cat.byArticle.get(e.getKey());
            double line = num(cat.price(p, c)) * e.getValue();
            total += line;
            h.append(String.format(Locale.ROOT, "<tr><td>%s</td><td>%s</td><td>%d</td><td>%s%.2f</td></tr>", e.getKey(), html(s(p, "title")), e.getValue(), sign, line));
        }
        return h.append(String.format(Locale.ROOT, "</table><p id=\"total\">Total %s%.2f</p></body></html>", sign, total)).toString();
    }

    // ---------------------------------------------------------------- wish lists

    /** The wish-list owner of a request: "u:" + user_id when one is given (not "0"), else "d:" + device_id. */
    private static String owner(Map<String, String> q) {
        String u = get(q, "user_id");
        return u.isEmpty() || u.equals("0") || u.equals("null") ? "d:" + get(q, "device_id") : "u:" + u;
    }

    private List<Kid> kidsOf(Map<String, String> q) {
        List<Kid> out = new ArrayList<>();
        for (Kid k : kids) if (k.owner.equals(owner(q))) out.add(k);
        return out;
    }

    /** The kid of kid_id when it belongs to the requesting user or device. */
    private Kid kid(Map<String, String> q) {
        for (Kid k : kids) if (k.id.equals(get(q, "kid_id")) && (k.owner.equals(owner(q)) || k.owner.equals("d:" + get(q, "device_id")))) return k;
        return null;
    }

    /** The kid of kid_id, or all the requester's kids when kid_id is empty or "0" (the app's "all children"). */
    private List<Kid> targets(Map<String, String> q) {
        if (get(q, "kid_id").isEmpty() || get(q, "kid_id").equals("0")) return kidsOf(q);
        Kid k = kid(q);
        return k == null ? List.of() : List.of(k);
    }

    private JsonObject kidJson(Kid k) {
        JsonObject a = cat.avatars.get(k.avatarId);
        return obj("kid_id", k.id, "avatar_id", k.avatarId, "user_id", k.owner.startsWith("u:") ? k.owner.substring(2) : "0",
                "name", k.name, "dob", k.dob, "icon_url", s(a, "icon_url"), "theme_url", s(a, "theme_url"));
    }

    /** The app sends a date of birth as "7/Mar/2015" and reads it back as "2015-03-07". */
    static String isoDate(String date) {
        try {
            return java.time.LocalDate.parse(date, java.time.format.DateTimeFormatter.ofPattern("d/MMM/yyyy", Locale.ENGLISH)).toString();
        } catch (java.time.format.DateTimeParseException e) {
            return date;
        }
    }

    /** Creates (empty kid_id) or edits a child's avatar: name, dob and avatar_id. */
    private JsonObject saveKid(Map<String, String> q) {
        Kid k = kid(q);
        if (get(q, "kid_id").isEmpty()) {
            if (get(q, "name").isEmpty()) return fail(INVALID, "A name is needed");
            kids.add(k = new Kid());
            k.id = String.valueOf(nextKid++);
            k.owner = owner(q);
            k.avatarId = cat.avatars.keySet().iterator().next();
        } else if (k == null) {
            return fail(NONE, "No such child");
        }
        if (!get(q, "name").isEmpty()) k.name = get(q, "name");
        if (q.containsKey("dob")) k.dob = isoDate(get(q, "dob"));
        if (cat.avatars.containsKey(get(q, "avatar_id"))) k.avatarId = get(q, "avatar_id");
        return reply(OK, kidJson(k));
    }

    /**
     * The wish lists of the user or device: a first "default" row, then a row per child and article
     * (a child without articles has one row whose product_id and article_id are null), and the
     * details of every listed article. With a user_id and sync_wishlist "1" the device's children
     * move to the user first. No children: EMSE12.
     */
    private JsonObject wishlist(Map<String, String> q, int c) {
        String owner = owner(q), uid = owner.startsWith("u:") ? owner.substring(2) : "0";
        if (!uid.equals("0") && "1".equals(get(q, "sync_wishlist"))) for (Kid k : kids) if (k.owner.equals("d:" + get(q, "device_id"))) k.owner = owner;
        JsonArray rows = new JsonArray(), arts = new JsonArray();
        List<Kid> mine = kidsOf(q);
        if (mine.isEmpty()) return reply(NONE, obj("whislists", rows, "articles", arts));
        JsonObject def = cat.root.getAsJsonObject("default_avatar");
        rows.add(obj("avatar_id", "", "user_id", uid, "name", "default", "dob", "", "article_id", "", "kid_id", "", "product_id", "",
                "icon_url", s(def, "icon_url"), "theme_url", s(def, "theme_url")));
        Set<String> seen = new HashSet<>();
        for (Kid k : mine) {
            List<JsonObject> list = cat.articles(String.join(",", k.articles));
            if (list.isEmpty()) {
                JsonObject row = kidJson(k);
                row.add("article_id", null);
                row.add("product_id", null);
                rows.add(row);
            }
            for (JsonObject p : list) {
                JsonObject row = kidJson(k);
                row.addProperty("article_id", s(p, "article_id"));
                row.addProperty("product_id", s(p, "id"));
                rows.add(row);
                if (seen.add(s(p, "article_id"))) arts.add(detail(p, c));
            }
        }
        return reply(OK, obj("whislists", rows, "articles", arts));
    }

    // ---------------------------------------------------------------- mail and images

    private static boolean validEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private void mail(String to, String subject, String body) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("to", to);
        m.put("subject", subject);
        m.put("body", body);
        outbox.add(m);
    }

    private JsonObject sendMail(String to, String subject, String body) {
        if (!validEmail(to)) return fail(INVALID, "Invalid email address");
        mail(to, subject, body);
        return reply(OK, obj("email", to, "subject", subject));
    }

    /** A plain PNG in a colour made from the name; a name ending in _WxH gives that size, else 64x64. */
    static byte[] png(String name) throws IOException {
        Matcher m = Pattern.compile(".*_(\\d{1,4})x(\\d{1,4})").matcher(name);
        int w = m.matches() ? Math.max(1, Math.min(1024, Integer.parseInt(m.group(1)))) : 64;
        int h = m.matches() ? Math.max(1, Math.min(1024, Integer.parseInt(m.group(2)))) : 64, hash = name.hashCode();
        byte[] rgb = {(byte) (96 + (hash & 0x7f)), (byte) (96 + ((hash >> 8) & 0x7f)), (byte) (96 + ((hash >> 16) & 0x7f))};
        ByteArrayOutputStream z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream(), head = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            for (int y = 0; y < h; y++) {
                d.write(0);
                for (int x = 0; x < w; x++) d.write(rgb);
            }
        }
        DataOutputStream hd = new DataOutputStream(head);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[] {8, 2, 0, 0, 0});
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", head.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
