package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The daily subjects (data/daily_themes.json): a subject's page (daily_consume/theme-profile, its
 * header and its stories) and the users' subscriptions to it (daily_consume/add-subscribe,
 * cancel-subscribe). A withdrawn subject's page answers code 17100 beside its stories.
 */
final class DailyThemes {
    private final Store store;
    private final JsonArray themes;
    /** User id to the ids of the subjects he subscribed. */
    private final Map<Long, Set<String>> subscribed = new HashMap<>();

    DailyThemes(Store store) {
        this.store = store;
        this.themes = store.load("daily_themes.json").getAsJsonArray();
    }

    JsonObject route(Req r, JsonObject user) {
        switch (r.path.startsWith("/") ? r.path.substring(1) : r.path) {
            case "daily_consume/theme-profile":
                return profile(r, user);
            case "daily_consume/add-subscribe":
                return subscribe(r, user, true);
            case "daily_consume/cancel-subscribe":
                return subscribe(r, user, false);
            default:
                return null;
        }
    }

    private JsonObject theme(String id) {
        for (JsonElement e : themes) {
            JsonObject t = e.getAsJsonObject();
            if (Store.str(t, "daily_theme_id").equals(id)) {
                return t;
            }
        }
        return null;
    }

    private Set<String> mine(JsonObject user) {
        return subscribed.computeIfAbsent(user.get("userid").getAsLong(), k -> new HashSet<>());
    }

    /** The subject's header with its follower count and the user's subscription, and its stories. */
    private JsonObject profile(Req r, JsonObject user) {
        String id = r.get("daily_theme_id");
        JsonObject t = theme(id);
        if (t == null) {
            return Req.fail(404, "no daily theme " + id);
        }
        boolean mineToo = user != null && mine(user).contains(id);
        long followers = Store.num(t, "_followers") + subscribed.values().stream().filter(s -> s.contains(id)).count();
        JsonObject header = Store.open(t);
        header.addProperty("follower_count", String.valueOf(followers));
        header.addProperty("is_subscribed", mineToo);
        String impid = store.newId("imp");
        JsonArray cards = new JsonArray();
        t.getAsJsonArray("_docs").forEach(d -> cards.add(store.card(store.docs.get(d.getAsString()), false, impid)));
        JsonObject o = Req.ok();
        if (t.has("_deleted")) {
            o.addProperty("code", 17100);
        } else {
            o.add("header", header);
        }
        o.addProperty("fresh_count", cards.size());
        o.add("result", cards);
        return o;
    }

    private JsonObject subscribe(Req r, JsonObject user, boolean add) {
        String id = r.get("daily_theme_id");
        if (user == null) {
            return Req.fail(401, "login required");
        }
        if (theme(id) == null || theme(id).has("_deleted")) {
            return Req.fail(404, "no daily theme " + id);
        }
        if (add) {
            mine(user).add(id);
        } else {
            mine(user).remove(id);
        }
        return Req.ok();
    }
}
