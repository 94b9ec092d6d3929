package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The sources and keywords each user blocked: the we-media and category channels he named when
 * he disliked a story (interact/dislike-news with dislike_fromids) or blocked again on the block
 * management page (wemedia_fromids, channel_fromids); interact/dislike-list lists them.
 */
final class Blocks {
    private final Store store;
    /** User id to the fromIds of the channels he blocked, in the order he blocked them. */
    private final Map<Long, Set<String>> blocked = new HashMap<>();

    Blocks(Store store) {
        this.store = store;
    }

    JsonObject route(Req r, JsonObject user) {
        switch (r.path) {
            case "interact/dislike-list":
                return list(user);
            case "interact/dislike-news":
                return block(r, user);
            default:
                return null;
        }
    }

    /**
     * Keeps the named channels that exist; a story's dislike then goes on to NewsApi, which takes
     * the story out of the user's feeds.
     */
    private JsonObject block(Req r, JsonObject user) {
        String ids = String.join(",", r.get("dislike_fromids"), r.get("wemedia_fromids"), r.get("channel_fromids"));
        if (user == null || ids.replace(",", "").isEmpty()) {
            return null;
        }
        Set<String> mine = blocked.computeIfAbsent(user.get("userid").getAsLong(), k -> new LinkedHashSet<>());
        for (String id : ids.split(",")) {
            JsonObject c = id.isEmpty() ? null : store.channel(id);
            if (c != null) {
                mine.add(Store.str(c, "fromId"));
            }
        }
        return r.get("docid", "itemid").isEmpty() ? Req.ok() : null;
    }

    /** interact/dislike-list: the user's blocked we-media (wemedia_list) and other channels (channel_list). */
    private JsonObject list(JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        JsonArray media = new JsonArray();
        JsonArray keywords = new JsonArray();
        for (String id : blocked.getOrDefault(user.get("userid").getAsLong(), Set.of())) {
            JsonObject c = store.channel(id);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"fromId", "name", "image", "summary"}) {
                o.addProperty(k, Store.str(c, k));
            }
            ("media".equals(Store.str(c, "type")) ? media : keywords).add(o);
        }
        JsonObject result = new JsonObject();
        result.add("wemedia_list", media);
        result.add("channel_list", keywords);
        JsonObject o = Req.ok();
        o.add("result", result);
        return o;
    }
}
