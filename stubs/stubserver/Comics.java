package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The comics (comic/*) from data/comics.json: comic/get-albums lists the albums of the asked
 * tag (album_tags) and state (is_finished), "全部" (all) taking any, most popular first for the
 * sort "最热" (hottest), else newest first; one page of count from page 1.
 */
final class Comics {
    private static final String ALL = "\u5168\u90e8";
    private static final String HOTTEST = "\u6700\u70ed";
    private final JsonObject data;

    Comics(Store store) {
        this.data = store.load("comics.json").getAsJsonObject();
    }

    JsonObject route(Req r, JsonObject user) {
        if (!r.path.equals("comic/get-albums")) {
            return null;
        }
        String tag = r.get("album_tags");
        String state = r.get("is_finished");
        List<JsonObject> albums = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("albums")) {
            JsonObject a = e.getAsJsonObject();
            boolean tagged = tag.isEmpty() || tag.equals(ALL) || a.getAsJsonArray("album_tags").contains(new com.google.gson.JsonPrimitive(tag));
            boolean inState = state.isEmpty() || state.equals(ALL) || Store.str(a, "_state").equals(state);
            if (tagged && inState) {
                albums.add(a);
            }
        }
        albums.sort(HOTTEST.equals(r.get("album_order"))
                ? Comparator.comparingInt((JsonObject a) -> Store.num(a, "_heat")).reversed()
                : Comparator.comparing((JsonObject a) -> Store.str(a, "updated_at")).reversed());
        int count = r.getInt("count", 20);
        int from = Math.max(0, r.getInt("page", 1) - 1) * count;
        JsonArray page = new JsonArray();
        albums.subList(Math.min(from, albums.size()), Math.min(from + count, albums.size())).forEach(a -> page.add(Store.open(a)));
        JsonObject result = new JsonObject();
        result.add("albums", page);
        result.addProperty("load_more", from + count < albums.size());
        JsonObject o = Req.ok();
        o.add("result", result);
        return o;
    }
}
