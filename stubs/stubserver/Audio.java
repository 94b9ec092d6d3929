package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The audio shop (mall/*), the app's proxy to the audio platform: mall/miscellaneous answers for
 * the platform path in uri with the query in params (/metadata/list: a category's filter groups,
 * /metadata/albums: its albums, paid ones only when contains_paid=true), from data/audio.json,
 * which also names the radio's station categories that the start-up report hands the app.
 */
final class Audio {
    private final JsonObject data;

    Audio(Store store) {
        this.data = store.load("audio.json").getAsJsonObject();
    }

    /** The radio's station categories (the start-up report's fm_category): title, subtype, image. */
    JsonArray fmCategories() {
        return data.getAsJsonArray("fm_categories");
    }

    JsonObject route(Req r, JsonObject user) {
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
                        albums.add(a);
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
