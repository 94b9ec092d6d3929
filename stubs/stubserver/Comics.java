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
 * with the asked one selected. comic/get-chapters answers the album (docid) with count of its
 * include_track_count chapters from the start-th (1 on), first ones first for track_order 1, else
 * the last ones first; each chapter's page is /comic/{album_id}/{order_num}. comic/get-channels
 * lists the ranking boards (key, name, id, type).
 */
final class Comics {
    private static final String ALL = "\u5168\u90e8";
    private static final String HOTTEST = "\u6700\u70ed";
    private static final String NEWEST = "\u6700\u65b0";
    private final JsonObject data;
    private final String base;

    Comics(Store store) {
        this.data = store.load("comics.json").getAsJsonObject();
        this.base = store.base;
        data.getAsJsonArray("albums").forEach(a -> store.comicAlbums.put(Store.str(a.getAsJsonObject(), "docid"), a.getAsJsonObject()));
    }

    JsonObject route(Req r, JsonObject user) {
        if (r.path.equals("comic/get-channels")) {
            JsonObject o = Req.ok();
            o.add("result", data.getAsJsonArray("boards").deepCopy());
            return o;
        }
        if (r.path.equals("comic/get-chapters")) {
            return chapters(r);
        }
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

    private JsonObject chapters(Req r) {
        JsonObject album = null;
        for (JsonElement e : data.getAsJsonArray("albums")) {
            if (Store.str(e.getAsJsonObject(), "docid").equals(r.get("docid"))) {
                album = Store.open(e.getAsJsonObject());
            }
        }
        if (album == null) {
            return Req.fail(404, "no such album");
        }
        int total = Store.num(album, "include_track_count");
        boolean firstFirst = !"-1".equals(r.get("track_order"));
        int start = Math.max(1, r.getInt("start", 1));
        int end = Math.min(total, start - 1 + r.getInt("count", 20));
        JsonArray chapters = new JsonArray();
        for (int i = start; i <= end; i++) {
            int order = firstFirst ? i : total + 1 - i;
            JsonObject c = new JsonObject();
            c.addProperty("chapter_id", Store.str(album, "album_id") + "-" + order);
            c.addProperty("album_id", Store.str(album, "album_id"));
            c.addProperty("order_num", order);
            c.addProperty("title", "Chapter " + order);
            c.addProperty("is_free", true);
            c.addProperty("url", base + "/comic/" + Store.str(album, "album_id") + "/" + order);
            chapters.add(c);
        }
        album.add("chapters", chapters);
        album.addProperty("load_more", end < total);
        JsonObject o = Req.ok();
        o.add("result", album);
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
