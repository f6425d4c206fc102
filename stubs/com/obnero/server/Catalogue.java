// Stand-in for the shop's server: the read-only catalogue behind ShopServer, loaded from catalogue.json.
package com.obnero.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The data file catalogue.json (a class-path resource beside this class), with every "{base}"
 * replaced by the server's base URL, and the product views the app parses. Country 1 is Ireland
 * (euro), any other value the United Kingdom (sterling).
 */
final class Catalogue {

    static final int PAGE_SIZE = 8;

    final String base;
    final JsonObject root;
    final List<JsonObject> products;
    final Map<String, JsonObject> byArticle = new LinkedHashMap<>(), categories, brands, promotions, avatars;
    final String maleCode, femaleCode, openCode, allAgesCode;

    Catalogue(String base) {
        String text;
        try (InputStream in = Catalogue.class.getResourceAsStream("catalogue.json")) {
            if (in == null) throw new IllegalStateException("com/obnero/server/catalogue.json is not on the class path");
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        this.base = base;
        root = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        products = list("products");
        for (JsonObject p : products) byArticle.put(s(p, "article_id"), p);
        categories = index("categories");
        brands = index("brands");
        promotions = index("promotions");
        avatars = index("avatars");
        JsonObject gender = root.getAsJsonObject("gift").getAsJsonObject("gender");
        maleCode = s(gender, "Male");
        femaleCode = s(gender, "Female");
        openCode = s(gender, "Open");
        allAgesCode = s(root.getAsJsonObject("gift").getAsJsonObject("ages"), "All ages");
    }

    private Map<String, JsonObject> index(String key) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject o : list(key)) out.put(s(o, "id"), o);
        return out;
    }

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        if (root.has(key)) for (JsonElement x : root.getAsJsonArray(key)) out.add(x.getAsJsonObject());
        return out;
    }

    /** An object of the name/value pairs; values are strings, numbers, booleans or JSON (null is JSON null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** The member as text: a string as it is, another value as JSON, a missing one as "". */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Set<String> csv(String text) {
        Set<String> out = new LinkedHashSet<>();
        if (text != null) for (String t : text.split(",")) if (!t.trim().isEmpty()) out.add(t.trim());
        return out;
    }

    /** The number in the text, ignoring anything but digits and the dot ("300+" gives 300); 0 if none. */
    static double num(String text) {
        String t = text == null ? "" : text.replaceAll("[^0-9.]", "");
        try {
            return t.isEmpty() ? 0 : Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True when the object has no "countries" list or lists the country. */
    static boolean inCountry(JsonObject o, int country) {
        if (!o.has("countries")) return true;
        for (JsonElement x : o.getAsJsonArray("countries")) if (x.getAsInt() == country) return true;
        return false;
    }

    List<JsonObject> sold(List<JsonObject> in, int country) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : in) if (inCountry(p, country)) out.add(p);
        return out;
    }

    String price(JsonObject p, int country) {
        return s(p, country == 1 ? "price_euro" : "price_sterling");
    }

    String image(JsonObject p, int i) {
        return base + "img/" + s(p, "article_id") + "-" + i + ".png";
    }

    String size(JsonObject p, int i) {
        return p.getAsJsonArray("image_size").get(i).getAsString();
    }

    /** Total stock of the article in one store (store code) or in the stores of a location ("1" or "2"). */
    int stock(JsonObject p, String where) {
        if (p.has("preorder")) return 0;
        int total = 0;
        JsonObject stock = p.getAsJsonObject("stock");
        for (JsonObject st : list("stores")) {
            String code = s(st, "store_code");
            if ((code.equals(where) || s(st, "location").equals(where)) && stock.has(code)) total += stock.get(code).getAsInt();
        }
        return total;
    }

    /** One product as the lists show it (price and was_price are the country's). */
    JsonObject item(JsonObject p, int country) {
        JsonObject o = obj("id", s(p, "id"), "article_id", s(p, "article_id"), "title", s(p, "title"),
                "price", price(p, country), "was_price", s(p, country == 1 ? "was_price_euro" : "was_price_sterling"));
        for (String k : new String[] {"price_sterling", "was_price_sterling", "price_euro", "was_price_euro", "exclusive", "starbuy"}) {
            o.addProperty(k, s(p, k));
        }
        o.addProperty("image_url", image(p, 1));
        o.addProperty("image_width", size(p, 0));
        o.addProperty("image_height", size(p, 1));
        JsonObject promo = promotions.get(s(p, "promotion"));
        JsonArray promos = new JsonArray();
        o.addProperty("is_promotion", promo != null);
        if (promo != null) {
            JsonObject pr = obj("name", s(promo, "name"), "list_url", s(promo, "list_url"), "detail_url", s(promo, "detail_url"));
            promos.add(pr);
            o.add("promotion", pr.deepCopy());
        }
        o.add("promotions", promos);
        o.addProperty("is_video", p.has("video"));
        for (String k : new String[] {"category_id", "age_code", "gender"}) o.addProperty(k, s(p, k));
        o.addProperty("category_name", s(categories.get(s(p, "category_id")), "name"));
        o.addProperty("brand_code", s(p, "brand_id"));
        o.addProperty("brand_name", s(brands.get(s(p, "brand_id")), "name"));
        return o;
    }

    /** One product as article/details gives it: the list fields and the detail fields. */
    JsonObject detail(JsonObject p, int country, int likes) {
        JsonObject o = item(p, country), pre = p.getAsJsonObject("preorder");
        o.addProperty("description", s(p, "description"));
        o.addProperty("liked", String.valueOf(likes));
        o.add("web_feature", p.has("features") ? p.get("features").deepCopy() : JsonNull.INSTANCE);
        o.addProperty("barcode", s(p, "barcode"));
        o.addProperty("is_preorder", pre != null);
        if (pre != null) {
            o.addProperty("expected_date", s(pre, "expected_date"));
            o.addProperty("preorder_text", s(pre, "text"));
            o.addProperty("preorder_label", s(pre, "label"));
        } else {
            o.addProperty("Quantity", String.valueOf(stock(p, String.valueOf(country == 1 ? 1 : 2))));
        }
        JsonArray images = new JsonArray();
        for (int i = 1; i <= p.get("images").getAsInt(); i++) {
            images.add(obj("url", image(p, i), "width", size(p, 0), "height", size(p, 1), "is_default", i == 1));
        }
        o.add("images", images);
        o.add("video", p.has("video") ? obj("url", s(p, "video")) : new JsonPrimitive(false));
        JsonArray info = new JsonArray();
        info.add(obj("name", "Brand", "value", s(brands.get(s(p, "brand_id")), "name")));
        info.add(obj("name", "Age Suitability", "value", ages(s(p, "age_code"))));
        if (p.has("info")) info.addAll(p.getAsJsonArray("info").deepCopy());
        o.add("product_info", info);
        return o;
    }

    /** The gift finder's names of the age codes, in its order: "6 - 8 Years, 9 - 11 Years". */
    String ages(String codes) {
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("gift").getAsJsonObject("ages").entrySet()) {
            if (csv(codes).contains(e.getValue().getAsString())) names.add(e.getKey());
        }
        return String.join(", ", names);
    }

    /**
     * The products that pass the list filters of a request: male/female ("1" = on; the opposite
     * gender's toys are left out, unisex ones stay), age (comma list of age codes, "0" = any; an
     * all-ages toy matches every age), price_from/price_to in the country's currency (both "0" = any;
     * a price_to with "+", like the "300+" button, or of 0 or 300 and above means no upper bound)
     * and filter_categories (comma list of sub_ids, empty = any).
     */
    List<JsonObject> filter(List<JsonObject> in, Map<String, String> q, int country) {
        boolean male = "1".equals(q.get("male")), female = "1".equals(q.get("female"));
        Set<String> ages = csv(q.get("age")), subs = csv(q.get("filter_categories"));
        ages.remove("0");
        subs.remove("0");
        String rawTo = q.get("price_to") == null ? "" : q.get("price_to");
        double from = num(q.get("price_from")), to = num(rawTo);
        boolean byPrice = from > 0 || to > 0, open = rawTo.contains("+") || to >= 300 || to <= 0;
        if (!open && to < from) {
            double t = to;
            to = from;
            from = t;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : sold(in, country)) {
            String g = s(p, "gender");
            Set<String> own = csv(s(p, "age_code"));
            double v = num(price(p, country));
            if (male != female && !g.equals(openCode) && !g.equals(male ? maleCode : femaleCode)) continue;
            if (!ages.isEmpty() && !own.contains(allAgesCode) && Collections.disjoint(own, ages)) continue;
            if (!subs.isEmpty() && !subs.contains(s(p, "sub_id"))) continue;
            if (!byPrice || (v >= from && (open || v <= to))) out.add(p);
        }
        return out;
    }

    /** sort_by, the keys of the filter_sort_list setting: 2 price up, 3 price down, 4 newest, 5 name; else catalogue order. */
    List<JsonObject> sort(List<JsonObject> in, String sortBy, int country) {
        List<JsonObject> out = new ArrayList<>(in);
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(p -> num(price(p, country)));
        switch (sortBy == null ? "" : sortBy) {
            case "2": out.sort(byPrice); break;
            case "3": out.sort(byPrice.reversed()); break;
            case "4": out.sort(Comparator.comparingDouble((JsonObject p) -> num(s(p, "id"))).reversed()); break;
            case "5": out.sort(Comparator.comparing((JsonObject p) -> s(p, "title"), String.CASE_INSENSITIVE_ORDER)); break;
            default:
        }
        return out;
    }

    /** Free-text search: an exact article id, else every word in the title, brand, category or sub-category name. */
    List<JsonObject> search(String q) {
        List<JsonObject> out = new ArrayList<>();
        String text = q == null ? "" : q.trim().toLowerCase();
        if (byArticle.containsKey(text)) out.add(byArticle.get(text));
        else if (!text.isEmpty()) for (JsonObject p : products) {
            JsonObject cat = categories.get(s(p, "category_id"));
            String hay = (s(p, "title") + " " + s(brands.get(s(p, "brand_id")), "name") + " " + s(cat, "name") + " "
                    + s(sub(cat, s(p, "sub_id")), "name")).toLowerCase();
            boolean all = true;
            for (String w : text.split("\\s+")) all &= hay.contains(w);
            if (all) out.add(p);
        }
        return out;
    }

    static JsonObject sub(JsonObject cat, String subId) {
        if (cat != null) for (JsonElement e : cat.getAsJsonArray("subs")) if (s(e.getAsJsonObject(), "sub_id").equals(subId)) return e.getAsJsonObject();
        return null;
    }

    List<JsonObject> where(String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products) if (s(p, key).equals(value)) out.add(p);
        return out;
    }

    /** The articles named in a comma list, in its order, unknown ids left out. */
    List<JsonObject> articles(String ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : csv(ids)) if (byArticle.containsKey(id)) out.add(byArticle.get(id));
        return out;
    }

    /** filter_categories [{name, sub_id}]: the sub-categories of the category, else of the products' categories. */
    JsonArray subFilters(List<JsonObject> in, String categoryId) {
        Set<String> cats = new LinkedHashSet<>();
        if (categories.containsKey(categoryId)) cats.add(categoryId);
        else for (JsonObject p : in) cats.add(s(p, "category_id"));
        JsonArray out = new JsonArray();
        for (String c : cats) out.addAll(categories.get(c).getAsJsonArray("subs").deepCopy());
        return out;
    }

    /** Similar toys: same category, same sub-category first, then nearest in price. */
    List<JsonObject> similar(JsonObject of, int country) {
        List<JsonObject> out = sold(where("category_id", s(of, "category_id")), country);
        out.remove(of);
        double price = num(price(of, country));
        out.sort(Comparator.comparingInt((JsonObject p) -> s(p, "sub_id").equals(s(of, "sub_id")) ? 0 : 1)
                .thenComparingDouble(p -> Math.abs(num(price(p, country)) - price)));
        return out;
    }

    /**
     * The gift finder's filters: male/female "1", age (comma list of codes, "0" = any), price (the
     * app's tokens joined by commas: "9" means up to 9, "lo,hi" with a decimal lo a band, "9999" or
     * "0" any), in the country's currency.
     */
    List<JsonObject> giftFilter(Map<String, String> q, int country) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String k : new String[] {"male", "female", "age"}) f.put(k, q.get(k));
        List<JsonObject> base = filter(products, f, country), out = new ArrayList<>();
        String[] t = q.get("price") == null ? new String[0] : q.get("price").split(",");
        List<double[]> bands = new ArrayList<>();
        boolean any = false;
        for (int i = 0; i < t.length; i++) {
            String x = t[i].trim();
            if (x.isEmpty() || x.equals("0") || x.equals("9999")) any = true;
            else if (x.contains(".") && i + 1 < t.length) bands.add(new double[] {num(x), num(t[++i])});
            else bands.add(new double[] {0, num(x)});
        }
        if (any || bands.isEmpty()) return base;
        for (JsonObject p : base) {
            double v = num(price(p, country));
            for (double[] b : bands) if (v >= b[0] && v <= b[1]) {
                out.add(p);
                break;
            }
        }
        return out;
    }

    /** The gift finder's category or brand list: {id, name} of those among the products. */
    JsonArray distinct(List<JsonObject> in, String key, Map<String, JsonObject> names) {
        JsonArray out = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonObject p : in) if (seen.add(s(p, key))) out.add(obj("id", s(p, key), "name", s(names.get(s(p, key)), "name")));
        return out;
    }
}
