package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * The comics (comic/*) from data/comics.json: comic/get-albums lists the albums of the asked
 * tag (album_tags) and state (is_finished), "全部" (all) taking any, most popular first for the
 * sort "最热" (hottest), else newest first; one page of count from page 1. The first page carries
 * the filter's context: the albums' tags and states (each after "全部") and the two orders, each
 * with the asked one selected.
 */
final class Comics {
    private static final String ALL = "\u5168\u90e8";
    private static final String HOTTEST = "\u6700\u70ed";
    private static final String NEWEST = "\u6700\u65b0";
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
        if (from == 0) {
            TreeSet<String> tags = new TreeSet<>();
            TreeSet<String> states = new TreeSet<>();
            for (JsonElement e : data.getAsJsonArray("albums")) {
                e.getAsJsonObject().getAsJsonArray("album_tags").forEach(t -> tags.add(t.getAsString()));
                states.add(Store.str(e.getAsJsonObject(), "_state"));
            }
            JsonArray context = new JsonArray();
            context.add(filter("album_tags", ALL, tags, tag));
            context.add(filter("is_finished", ALL, states, state));
            context.add(filter("album_order", HOTTEST, List.of(NEWEST), r.get("album_order")));
            result.add("context", context);
        }
        result.addProperty("load_more", from + count < albums.size());
        JsonObject o = Req.ok();
        o.add("result", result);
        return o;
    }

    /** A filter row: its name (the request's key), first the default then the values, the asked one selected. */
    private static JsonObject filter(String name, String first, Collection<String> values, String asked) {
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        JsonArray tags = new JsonArray();
        tags.add(first);
        values.forEach(tags::add);
        f.add("tags", tags);
        f.addProperty("selected", asked.isEmpty() ? first : asked);
        return f;
    }
}
