// Stand-in for the shop's server: the read-only catalogue behind ShopServer, loaded from catalogue.json.
package com.obnero.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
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
    final List<JsonObject> products = new ArrayList<JsonObject>();
    final Map<String, JsonObject> byArticle = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> categories = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> brands = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> promotions = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> avatars = new LinkedHashMap<String, JsonObject>();
    final String maleCode, femaleCode, openCode, allAgesCode;

    Catalogue(String base) {
        InputStream in = Catalogue.class.getResourceAsStream("catalogue.json");
        if (in == null) {
            throw new IllegalStateException("com/obnero/server/catalogue.json is not on the class path");
        }
        String text;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            text = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        this.base = base;
        root = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        for (JsonObject p : list("products")) {
            products.add(p);
            byArticle.put(s(p, "article_id"), p);
        }
        index("categories", "id", categories);
        index("brands", "id", brands);
        index("promotions", "id", promotions);
        index("avatars", "id", avatars);
        JsonObject gift = root.getAsJsonObject("gift");
        maleCode = s(gift.getAsJsonObject("gender"), "Male");
        femaleCode = s(gift.getAsJsonObject("gender"), "Female");
        openCode = s(gift.getAsJsonObject("gender"), "Open");
        allAgesCode = s(gift.getAsJsonObject("ages"), "All ages");
    }

    private void index(String key, String idKey, Map<String, JsonObject> into) {
        for (JsonObject o : list(key)) into.put(s(o, idKey), o);
    }

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        JsonElement e = root.get(key);
        if (e != null) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        return out;
    }

    /** The member as text: a string as it is, another value as JSON, a missing one as "". */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Set<String> csv(String text) {
        Set<String> out = new java.util.LinkedHashSet<String>();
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

    static boolean euro(int country) {
        return country == 1;
    }

    boolean sells(JsonObject p, int country) {
        JsonElement c = p.get("countries");
        if (c == null) return true;
        for (JsonElement x : c.getAsJsonArray()) if (x.getAsInt() == country) return true;
        return false;
    }

    List<JsonObject> sold(int country) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : products) if (sells(p, country)) out.add(p);
        return out;
    }

    String price(JsonObject p, int country) {
        return s(p, euro(country) ? "price_euro" : "price_sterling");
    }

    String wasPrice(JsonObject p, int country) {
        return s(p, euro(country) ? "was_price_euro" : "was_price_sterling");
    }

    String image(JsonObject p, int i) {
        return base + "img/" + s(p, "article_id") + "-" + i + ".png";
    }

    int size(JsonObject p, int i) {
        return p.getAsJsonArray("image_size").get(i).getAsInt();
    }

    JsonObject promotion(JsonObject p) {
        return promotions.get(s(p, "promotion"));
    }

    /** Total stock of the article in the stores of a location ("1" or "2"), or in one store. */
    int stock(JsonObject p, String where) {
        int total = 0;
        JsonObject stock = p.getAsJsonObject("stock");
        for (JsonObject st : list("stores")) {
            String code = s(st, "store_code");
            if ((code.equals(where) || s(st, "location").equals(where)) && stock.has(code)) total += stock.get(code).getAsInt();
        }
        return total;
    }

    /** One product as the lists show it. */
    JsonObject item(JsonObject p, int country) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(p, "id"));
        o.addProperty("article_id", s(p, "article_id"));
        o.addProperty("title", s(p, "title"));
        for (String k : new String[] {"price_sterling", "was_price_sterling", "price_euro", "was_price_euro", "exclusive", "starbuy"}) {
            o.addProperty(k, s(p, k));
        }
        o.addProperty("price", price(p, country));
        o.addProperty("was_price", wasPrice(p, country));
        o.addProperty("image_url", image(p, 1));
        o.addProperty("image_width", String.valueOf(size(p, 0)));
        o.addProperty("image_height", String.valueOf(size(p, 1)));
        JsonObject promo = promotion(p);
        o.addProperty("is_promotion", promo != null);
        JsonArray promos = new JsonArray();
        if (promo != null) {
            JsonObject pr = new JsonObject();
            pr.addProperty("name", s(promo, "name"));
            pr.addProperty("list_url", s(promo, "list_url"));
            pr.addProperty("detail_url", s(promo, "detail_url"));
            promos.add(pr);
            o.add("promotion", pr.deepCopy());
        }
        o.add("promotions", promos);
        o.addProperty("is_video", p.has("video"));
        JsonObject cat = categories.get(s(p, "category_id"));
        o.addProperty("brand_code", s(p, "brand_id"));
        o.addProperty("brand_name", s(brands.get(s(p, "brand_id")), "name"));
        o.addProperty("category_id", s(p, "category_id"));
        o.addProperty("category_name", s(cat, "name"));
        o.addProperty("age_code", s(p, "age_code"));
        o.addProperty("gender", s(p, "gender"));
        return o;
    }

    /** One product as article/details gives it: the list fields and the detail fields. */
    JsonObject detail(JsonObject p, int country, int likes) {
        JsonObject o = item(p, country);
        o.addProperty("description", s(p, "description"));
        o.addProperty("liked", String.valueOf(likes));
        o.add("web_feature", p.has("features") ? p.get("features").deepCopy() : JsonNull.INSTANCE);
        o.addProperty("barcode", s(p, "barcode"));
        JsonObject pre = p.getAsJsonObject("preorder");
        o.addProperty("is_preorder", pre != null);
        if (pre != null) {
            o.addProperty("expected_date", s(pre, "expected_date"));
            o.addProperty("preorder_text", s(pre, "text"));
            o.addProperty("preorder_label", s(pre, "label"));
        } else {
            o.addProperty("Quantity", String.valueOf(stock(p, String.valueOf(country))));
        }
        JsonArray images = new JsonArray();
        for (int i = 1; i <= p.get("images").getAsInt(); i++) {
            JsonObject im = new JsonObject();
            im.addProperty("url", image(p, i));
            im.addProperty("width", String.valueOf(size(p, 0)));
            im.addProperty("height", String.valueOf(size(p, 1)));
            im.addProperty("is_default", i == 1);
            images.add(im);
        }
        o.add("images", images);
        if (p.has("video")) {
            JsonObject v = new JsonObject();
            v.addProperty("url", s(p, "video"));
            o.add("video", v);
        } else {
            o.addProperty("video", false);
        }
        JsonArray info = new JsonArray();
        info.add(pair("Brand", s(brands.get(s(p, "brand_id")), "name")));
        info.add(pair("Article number", s(p, "article_id")));
        info.add(pair("Suitable for", s(p, "gender")));
        if (p.has("info")) info.addAll(p.getAsJsonArray("info").deepCopy());
        o.add("product_info", info);
        return o;
    }

    static JsonObject pair(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        return o;
    }

    /**
     * The products that pass the list filters of a request: male/female ("1" = on; the opposite
     * gender's toys are left out, unisex ones stay), age (comma list of age codes, "0" = any; an
     * all-ages toy matches every age), price_from/price_to in the country's currency (both "0" = any;
     * the "300+" button arrives as price_to "30", which, like any "+" or 300 and above, means no
     * upper bound) and filter_categories (comma list of sub_ids, empty = any).
     */
    List<JsonObject> filter(List<JsonObject> in, Map<String, String> q, int country) {
        boolean male = "1".equals(q.get("male")), female = "1".equals(q.get("female"));
        Set<String> ages = csv(q.get("age"));
        ages.remove("0");
        Set<String> subs = csv(q.get("filter_categories"));
        subs.remove("0");
        String rawTo = q.get("price_to") == null ? "" : q.get("price_to");
        double from = num(q.get("price_from")), to = num(rawTo);
        boolean byPrice = from > 0 || to > 0;
        boolean open = rawTo.contains("+") || to == 30 || to >= 300 || to <= 0;
        if (!open && to < from) {
            double t = to;
            to = from;
            from = t;
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : in) {
            if (!sells(p, country)) continue;
            String g = s(p, "gender");
            if (male != female && !g.equals(openCode) && !g.equals(male ? maleCode : femaleCode)) continue;
            if (!ages.isEmpty()) {
                Set<String> own = csv(s(p, "age_code"));
                if (!own.contains(allAgesCode) && Collections.disjoint(own, ages)) continue;
            }
            if (!subs.isEmpty() && !subs.contains(s(p, "sub_id"))) continue;
            double v = num(price(p, country));
            if (byPrice && (v < from || (!open && v > to))) continue;
            out.add(p);
        }
        return out;
    }

    /** sort_by, the keys of the filter_sort_list setting: 2 price up, 3 price down, 4 newest, 5 name; else catalogue order. */
    List<JsonObject> sort(List<JsonObject> in, String sortBy, final int country) {
        List<JsonObject> out = new ArrayList<JsonObject>(in);
        Comparator<JsonObject> c = null;
        if ("2".equals(sortBy) || "3".equals(sortBy)) {
            c = new Comparator<JsonObject>() {
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(num(price(a, country)), num(price(b, country)));
                }
            };
            if ("3".equals(sortBy)) c = Collections.reverseOrder(c);
        } else if ("4".equals(sortBy)) {
            c = new Comparator<JsonObject>() {
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(num(s(b, "id")), num(s(a, "id")));
                }
            };
        } else if ("5".equals(sortBy)) {
            c = new Comparator<JsonObject>() {
                public int compare(JsonObject a, JsonObject b) {
                    return s(a, "title").compareToIgnoreCase(s(b, "title"));
                }
            };
        }
        if (c != null) Collections.sort(out, c);
        return out;
    }

    /** Free-text search: an exact article id, else every word in the title, brand or category names. */
    List<JsonObject> search(String q) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        String text = q == null ? "" : q.trim().toLowerCase();
        if (text.isEmpty()) return out;
        if (byArticle.containsKey(text)) return new ArrayList<JsonObject>(Arrays.asList(byArticle.get(text)));
        for (JsonObject p : products) {
            JsonObject cat = categories.get(s(p, "category_id"));
            String hay = (s(p, "title") + " " + s(brands.get(s(p, "brand_id")), "name") + " " + s(cat, "name") + " "
                    + subName(cat, s(p, "sub_id"))).toLowerCase();
            boolean all = true;
            for (String w : text.split("\\s+")) all &= hay.contains(w);
            if (all) out.add(p);
        }
        return out;
    }

    static String subName(JsonObject cat, String subId) {
        if (cat != null) for (JsonElement e : cat.getAsJsonArray("subs")) {
            if (s(e.getAsJsonObject(), "sub_id").equals(subId)) return s(e.getAsJsonObject(), "name");
        }
        return "";
    }

    List<JsonObject> where(String key, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : products) if (s(p, key).equals(value)) out.add(p);
        return out;
    }

    /** The articles named in a comma list, in its order, unknown ids left out. */
    List<JsonObject> articles(String ids) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (String id : csv(ids)) if (byArticle.containsKey(id)) out.add(byArticle.get(id));
        return out;
    }

    /** The sub-categories of the given products' categories, as filter_categories [{name, sub_id}]. */
    JsonArray subFilters(List<JsonObject> in, String categoryId) {
        Set<String> cats = new java.util.LinkedHashSet<String>();
        if (categories.containsKey(categoryId)) cats.add(categoryId);
        else for (JsonObject p : in) cats.add(s(p, "category_id"));
        JsonArray out = new JsonArray();
        for (String c : cats) for (JsonElement e : categories.get(c).getAsJsonArray("subs")) {
            JsonObject f = new JsonObject();
            f.addProperty("name", s(e.getAsJsonObject(), "name"));
            f.addProperty("sub_id", s(e.getAsJsonObject(), "sub_id"));
            out.add(f);
        }
        return out;
    }

    /** Similar toys: same category, same sub-category first, then nearest in price. */
    List<JsonObject> similar(final JsonObject of, final int country) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : where("category_id", s(of, "category_id"))) if (p != of && sells(p, country)) out.add(p);
        final double price = num(price(of, country));
        Collections.sort(out, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                int sa = s(a, "sub_id").equals(s(of, "sub_id")) ? 0 : 1, sb = s(b, "sub_id").equals(s(of, "sub_id")) ? 0 : 1;
                if (sa != sb) return sa - sb;
                return Double.compare(Math.abs(num(price(a, country)) - price), Math.abs(num(price(b, country)) - price));
            }
        });
        return out;
    }

    /**
     * The gift finder's filters: male/female "1", age (comma list of codes, "0" = any), price (the
     * app's tokens joined by commas: "9" means up to 9, "lo,hi" with a decimal lo a band, "9999" or
     * "0" any), in the country's currency.
     */
    List<JsonObject> giftFilter(Map<String, String> q, int country) {
        Map<String, String> f = new LinkedHashMap<String, String>();
        f.put("male", q.get("male"));
        f.put("female", q.get("female"));
        f.put("age", q.get("age"));
        List<JsonObject> base = filter(products, f, country);
        String[] t = q.get("price") == null ? new String[0] : q.get("price").split(",");
        List<double[]> bands = new ArrayList<double[]>();
        boolean any = false;
        for (int i = 0; i < t.length; i++) {
            String x = t[i].trim();
            if (x.isEmpty() || x.equals("0") || x.equals("9999")) any = true;
            else if (x.contains(".") && i + 1 < t.length) bands.add(new double[] {num(x), num(t[++i])});
            else bands.add(new double[] {0, num(x)});
        }
        if (any || bands.isEmpty()) return base;
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : base) {
            double v = num(price(p, country));
            for (double[] b : bands) {
                if (v >= b[0] && v <= b[1]) {
                    out.add(p);
                    break;
                }
            }
        }
        return out;
    }

    /** The category and brand lists of the gift finder: {id, name} of those among the products. */
    JsonArray distinct(List<JsonObject> in, String key, Map<String, JsonObject> names) {
        JsonArray out = new JsonArray();
        Set<String> seen = new HashSet<String>();
        for (JsonObject p : in) {
            String id = s(p, key);
            if (seen.add(id)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("name", s(names.get(id), "name"));
                out.add(o);
            }
        }
        return out;
    }
}
