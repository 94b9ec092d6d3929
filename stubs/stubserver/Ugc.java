package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The users' own posts (short content): publishing one (ugc/publish-duanneirong, with an upload
 * token the server gave the user, see Accounts' user/token), the user's list of them
 * (ugc/news-list), newest first, deleting some of them (ugc/delete-news), and whether the user may
 * mark his videos as original (ugc/is-original-media). The posts a user
 * had before the server started are in data/ugc.json.
 */
final class Ugc {
    private static final int PAGE = 10;
    private final Store store;
    /** User id to the user's posts, newest first. */
    private final Map<Long, List<JsonObject>> posts = new HashMap<>();

    Ugc(Store store) {
        this.store = store;
        store.load("ugc.json").getAsJsonArray().forEach(p -> posts.computeIfAbsent(
                p.getAsJsonObject().get("author").getAsLong(), k -> new ArrayList<>()).add(p.getAsJsonObject()));
    }

    JsonObject route(Req r, JsonObject user) {
        switch (r.path) {
            case "ugc/publish-duanneirong":
                return publish(r, user);
            case "ugc/news-list":
                return list(r, user);
            case "ugc/delete-news":
                return delete(r, user);
            case "ugc/is-original-media":
                return originalMedia(user);
            default:
                return null;
        }
    }

    private JsonObject publish(Req r, JsonObject user) {
        if (user == null || "guest".equals(Store.str(user, "usertype"))) {
            return Req.fail(25, "login required");
        }
        JsonObject in = r.body != null ? r.body : new JsonObject();
        String token = in.has("token") ? Store.str(in, "token") : r.get("token");
        if (!tokenOf(token, user.get("userid").getAsLong())) {
            return Req.fail(38, "upload token expired");
        }
        String content = in.has("content") ? Store.str(in, "content").trim() : r.get("content").trim();
        JsonArray images = new JsonArray();
        if (in.has("image_order") && in.get("image_order").isJsonArray()) {
            in.getAsJsonArray("image_order").forEach(images::add);
        }
        if (content.isEmpty() && images.size() == 0) {
            return Req.fail(30, "a post has text or pictures");
        }
        String id = store.newId("");
        JsonObject post = new JsonObject();
        post.addProperty("id", "U" + id);
        post.addProperty("ugc_id", "U" + id);
        post.addProperty("docid", "ugc_" + id);
        post.addProperty("ctype", "joke");
        post.addProperty("title", content);
        post.addProperty("summary", content);
        post.addProperty("content", content);
        post.add("image_urls", images);
        post.addProperty("date", Store.now());
        post.addProperty("state", 0);
        post.add("author", user.get("userid"));
        post.addProperty("source", Store.str(user, "nickname"));
        JsonObject author = new JsonObject();
        author.addProperty("nickname", Store.str(user, "nickname"));
        author.addProperty("profile", Store.str(user, "profile_url"));
        author.addProperty("utk", Store.str(user, "utk"));
        post.add("author_info", author);
        posts.computeIfAbsent(user.get("userid").getAsLong(), k -> new ArrayList<>()).add(0, post);
        JsonObject o = Req.ok();
        post.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    private JsonObject list(Req r, JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        List<JsonObject> mine = posts.getOrDefault(user.get("userid").getAsLong(), List.of());
        int from = 0;
        for (int i = 0; i < mine.size(); i++) {
            if (Store.str(mine.get(i), "id").equals(r.get("last_id"))) {
                from = i + 1;
            }
        }
        int to = Math.min(mine.size(), from + PAGE);
        JsonArray result = new JsonArray();
        mine.subList(from, to).forEach(result::add);
        JsonObject o = Req.ok();
        o.add("result", result);
        o.addProperty("load_more", to < mine.size());
        return o;
    }

    /** Deletes the user's posts named in ugc_ids; all of them must be the user's, else none goes. */
    private JsonObject delete(Req r, JsonObject user) {
        if (user == null || "guest".equals(Store.str(user, "usertype"))) {
            return Req.fail(25, "login required");
        }
        List<JsonObject> mine = posts.getOrDefault(user.get("userid").getAsLong(), new ArrayList<>());
        List<JsonObject> gone = new ArrayList<>();
        for (String id : r.get("ugc_ids").split(",")) {
            JsonObject post = mine.stream().filter(p -> Store.str(p, "ugc_id").equals(id)).findFirst().orElse(null);
            if (post == null) {
                return Req.fail(40, "not your post: " + id);
            }
            gone.add(post);
        }
        mine.removeAll(gone);
        return Req.ok();
    }

    /** Whether a signed-in author may mark his videos as original (users.json _original_media). */
    private JsonObject originalMedia(JsonObject user) {
        if (user == null || "guest".equals(Store.str(user, "usertype"))) {
            return Req.fail(25, "login required");
        }
        JsonObject o = Req.ok();
        o.addProperty("data", "true".equals(Store.str(user, "_original_media")));
        return o;
    }

    /**
     * Whether the upload token is the user's: the part before "__" of what user/token gave him
     * ("up<userid>x<n>"; the app keeps the expiry to itself).
     */
    static boolean tokenOf(String token, long userId) {
        return token.matches("up" + userId + "x\\d+");
    }
}
