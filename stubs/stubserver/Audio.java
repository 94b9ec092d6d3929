package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The audio shop (mall/*), the app's proxy to the audio platform: mall/miscellaneous answers for
 * the platform path in uri with the query in params (/metadata/list: a category's filter groups,
 * /metadata/albums: its albums, paid ones only when contains_paid=true), from data/audio.json,
 * which also names the radio's station categories that the start-up report hands the app;
 * mall/product-detail gives an album with its programmes, mall/third-token the user's token on
 * the platform, and pay/order takes its orders.
 */
final class Audio {
    private final Store store;
    private final JsonObject data;

    Audio(Store store) {
        this.store = store;
        this.data = store.load("audio.json").getAsJsonObject();
    }

    /** The radio's station categories (the start-up report's fm_category): title, subtype, image. */
    JsonArray fmCategories() {
        return data.getAsJsonArray("fm_categories");
    }

    JsonObject route(Req r, JsonObject user) {
        if (r.path.equals("mall/product-detail")) {
            return detail(r, user);
        }
        if (r.path.equals("pay/notify")) {
            return paid(r.get("order_no"));
        }
        if (r.path.equals("pay/order")) {
            return user == null ? Req.fail(401, "login required") : order(r, user);
        }
        if (r.path.equals("mall/third-token")) {
            return user == null ? Req.fail(401, "login required") : token(user);
        }
        if (!r.path.equals("mall/miscellaneous")) {
            return null;
        }
        Map<String, String> q = query(r.get("params"));
        JsonObject category = category(q.get("category_id"));
        if (category == null) {
            return Req.fail(44, "no such category: " + q.get("category_id"));
        }
        JsonObject o = Req.ok();
        switch (r.get("uri")) {
            case "/metadata/list":
                o.add("result", category.has("metadata") ? category.get("metadata") : new JsonArray());
                return o;
            case "/metadata/albums":
                boolean paid = "true".equals(q.get("contains_paid"));
                JsonArray albums = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("albums")) {
                    JsonObject a = e.getAsJsonObject();
                    if (Store.str(a, "category_id").equals(Store.str(category, "category_id"))
                            && (paid || !a.get("is_paid").getAsBoolean())) {
                        albums.add(summary(a));
                    }
                }
                JsonObject result = new JsonObject();
                result.add("albums", albums);
                result.add("category_id", category.get("category_id"));
                result.addProperty("current_page", 1);
                result.addProperty("total_count", albums.size());
                result.addProperty("total_page", 1);
                o.add("result", result);
                return o;
            default:
                return Req.fail(404, "unknown audio path " + r.get("uri"));
        }
    }

    /**
     * mall/product-detail: the album of docid with its programmes from order number start (count
     * of them, reversed for sort=desc); is_bought when the user has paid for it.
     */
    private JsonObject detail(Req r, JsonObject user) {
        JsonObject album = null;
        for (JsonElement e : data.getAsJsonArray("albums")) {
            if (Store.str(e.getAsJsonObject(), "docid").equals(r.get("docid"))) {
                album = e.getAsJsonObject();
            }
        }
        if (album == null) {
            return Req.fail(44, "no such album: " + r.get("docid"));
        }
        JsonObject result = summary(album);
        boolean paid = album.get("is_paid").getAsBoolean();
        boolean bought = paid && bought(user, "album" + Store.str(album, "id"));
        result.addProperty("is_bought", bought);
        result.addProperty("audio_src", "ximalaya");
        result.addProperty("source", "ximalaya");
        JsonArray all = album.getAsJsonArray("tracks");
        List<JsonObject> tracks = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            JsonObject t = all.get(i).getAsJsonObject().deepCopy();
            t.addProperty("id", Store.num(album, "id") * 100L + i + 1);
            t.addProperty("docid", Store.str(album, "docid") + "-" + (i + 1));
            t.addProperty("order_num", i);
            t.addProperty("is_paid", paid);
            t.addProperty("is_free", !paid);
            t.addProperty("is_bought", bought);
            t.addProperty("kind", "track");
            JsonObject of = new JsonObject();
            of.add("id", album.get("id"));
            of.add("album_title", album.get("title"));
            t.add("subordinated_album", of);
            tracks.add(t);
        }
        if ("desc".equals(r.get("sort"))) {
            Collections.reverse(tracks);
        }
        int start = Math.min(Math.max(r.getInt("start", 0), 0), tracks.size());
        JsonArray page = new JsonArray();
        tracks.subList(start, Math.min(tracks.size(), start + Math.max(r.getInt("count", 20), 0))).forEach(page::add);
        result.add("tracks", page);
        JsonObject o = Req.ok();
        o.add("result", result);
        return o;
    }

    /**
     * pay/order, the shop's orders, which this server takes no payment for: create_order prices
     * the albums in detail (817 when one is bought already), update_order gives the order a new
     * number, pay_query hands out what the payment app would take (nothing pays it),
     * query_order_status tells its state ("1" unpaid, "2" paid) and query_purchase_records lists
     * the albums of the user's paid orders.
     */
    private JsonObject order(Req r, JsonObject user) {
        String action = r.get("action");
        JsonObject o = Req.ok();
        if (action.equals("query_purchase_records")) {
            JsonArray records = new JsonArray();
            for (JsonObject order : store.orders) {
                if (mine(order, user) && Store.str(order, "state").equals("2")) {
                    for (JsonElement rid : order.getAsJsonArray("rids")) {
                        JsonObject a = summary(album(rid.getAsString()));
                        a.addProperty("price", Store.num(order, "total_cost") / 100.0);
                        a.addProperty("ec_3rd_id", Store.str(a, "id"));
                        a.addProperty("audio_src", "ximalaya");
                        a.add("order_no", order.get("order_no"));
                        a.add("update_time", order.get("paid_at"));
                        a.addProperty("state", 2);
                        records.add(a);
                    }
                }
            }
            o.add("result", records);
            return o;
        }
        if (action.equals("create_order")) {
            JsonObject order = new JsonObject();
            JsonArray rids = new JsonArray();
            int cost = 0;
            for (JsonElement e : JsonParser.parseString(r.get("detail")).getAsJsonArray()) {
                String rid = Store.str(e.getAsJsonObject(), "rid");
                JsonObject album = album(rid);
                if (album == null || !album.has("price_type_info")) {
                    return Req.fail(44, "not for sale: " + rid);
                }
                if (bought(user, rid)) {
                    return Req.fail(817, "bought already: " + rid);
                }
                rids.add(rid);
                cost += Math.round(Double.parseDouble(Store.str(album.getAsJsonArray("price_type_info").get(0).getAsJsonObject(), "discounted_price")) * 100);
            }
            order.addProperty("order_no", store.newId("O"));
            order.addProperty("state", "1");
            order.addProperty("total_cost", cost);
            order.add("userid", user.get("userid"));
            order.add("rids", rids);
            store.orders.add(order);
            o.add("info", Store.open(order));
            return o;
        }
        JsonObject order = null;
        for (JsonObject x : store.orders) {
            if (mine(x, user) && Store.str(x, "order_no").equals(r.get("order_no"))) {
                order = x;
            }
        }
        if (order == null) {
            return Req.fail(44, "no such order: " + r.get("order_no"));
        }
        switch (action) {
            case "update_order":
                order.addProperty("order_no", store.newId("O"));
                break;
            case "pay_query":
                JsonObject payment = new JsonObject();
                payment.addProperty("orderStr", "out_trade_no=\"" + Store.str(order, "order_no") + "\"&total_fee=\"" + Store.num(order, "total_cost") / 100.0 + "\"");
                payment.add("prepayid", order.get("order_no"));
                payment.addProperty("timestamp", System.currentTimeMillis() / 1000);
                JsonObject info = Store.open(order);
                info.add("payment_info", payment);
                o.add("info", info);
                return o;
            case "query_order_status":
                break;
            default:
                return Req.fail(400, "unknown action " + action);
        }
        o.add("info", Store.open(order));
        return o;
    }

    /**
     * mall/third-token: the user's token on the audio platform, whose account there is the
     * user's own id; a new token each time, valid for two hours.
     */
    private JsonObject token(JsonObject user) {
        JsonObject result = new JsonObject();
        result.addProperty("access_token", store.newId("xt"));
        result.addProperty("refresh_token", store.newId("xr"));
        result.addProperty("expires_in", 7200);
        result.addProperty("uid", Store.str(user, "userid"));
        JsonObject o = Req.ok();
        o.add("result", result);
        return o;
    }

    /**
     * pay/notify: the payment platform's notice that the order was paid, which the app never
     * sends; only a test does, standing for the platform.
     */
    private JsonObject paid(String orderNo) {
        for (JsonObject order : store.orders) {
            if (Store.str(order, "order_no").equals(orderNo)) {
                order.addProperty("state", "2");
                order.addProperty("paid_at", Store.now());
                JsonObject o = Req.ok();
                o.add("info", Store.open(order));
                return o;
            }
        }
        return Req.fail(44, "no such order: " + orderNo);
    }

    private static boolean mine(JsonObject order, JsonObject user) {
        return user != null && Store.str(order, "userid").equals(Store.str(user, "userid"));
    }

    /** Whether one of the user's paid orders holds the resource (rid "album" + the album's id). */
    private boolean bought(JsonObject user, String rid) {
        for (JsonObject order : store.orders) {
            if (mine(order, user) && Store.str(order, "state").equals("2") && order.getAsJsonArray("rids").contains(new JsonPrimitive(rid))) {
                return true;
            }
        }
        return false;
    }

    /** The album that the resource id names ("album7102"), or null. */
    private JsonObject album(String rid) {
        for (JsonElement e : data.getAsJsonArray("albums")) {
            if (("album" + Store.str(e.getAsJsonObject(), "id")).equals(rid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** An album as the lists show it: its programme count instead of its programmes. */
    private static JsonObject summary(JsonObject album) {
        JsonObject a = album.deepCopy();
        a.addProperty("include_track_count", a.remove("tracks").getAsJsonArray().size());
        return a;
    }

    private JsonObject category(String id) {
        for (JsonElement e : data.getAsJsonArray("categories")) {
            if (Store.str(e.getAsJsonObject(), "category_id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** "a=1&b=2" as a map. */
    private static Map<String, String> query(String params) {
        Map<String, String> q = new HashMap<>();
        for (String pair : params.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return q;
    }
}
