package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's favourites (the news API's "likes"): interact/like-news adds one (NewsApi.vote calls
 * add), interact/get-like lists them (newest change first, by window, tag or since a time, or only
 * their count), interact/update-like puts tags on them and takes tags off, and
 * interact/dislike-news with "uids" or "docids" takes favourites away. Each user's tags have ids
 * of their own; a favourite names its tags by id.
 */
final class Favorites {
    private final Store store;
    /** User id to the user's favourites by docid, in the order they were added. */
    private final Map<Long, Map<String, JsonObject>> byUser = new LinkedHashMap<>();
    /** User id to tag name to tag id. */
    private final Map<Long, Map<String, String>> tags = new LinkedHashMap<>();

    Favorites(Store store) {
        this.store = store;
    }

    JsonObject route(Req r, JsonObject user) {
        switch (r.path) {
            case "interact/get-like":
                return user == null ? Req.fail(401, "login required") : list(r, user);
            case "interact/update-like":
                return user == null ? Req.fail(401, "login required") : updateTags(r, user);
            case "interact/dislike-news":
                if (r.get("uids", "docids").isEmpty()) {
                    return null;
                }
                return user == null ? Req.fail(401, "login required") : remove(r, user);
            default:
                return null;
        }
    }

    /** The user's favourite of the document after a like (made now) or an undone like (deleted). */
    JsonObject add(JsonObject user, JsonObject doc, boolean undo) {
        long uid = user.get("userid").getAsLong();
        Map<String, JsonObject> mine = byUser.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        String docid = Store.str(doc, "docid");
        JsonObject f = mine.get(docid);
        String now = String.valueOf(System.currentTimeMillis());
        if (f == null && !undo) {
            f = new JsonObject();
            f.addProperty("uid", store.newId("fav"));
            f.addProperty("docid", docid);
            f.addProperty("createTime", now);
            f.add("tags", new JsonArray());
            mine.put(docid, f);
        }
        if (f != null) {
            f.addProperty("updateTime", now);
            if (undo) {
                f.addProperty("deleteTime", now);
            } else {
                f.remove("deleteTime");
            }
        }
        return f;
    }

    /** The user's tags, as get-like and like-news carry them. */
    JsonArray userTags(long uid) {
        JsonArray arr = new JsonArray();
        tags.getOrDefault(uid, Map.of()).forEach((name, id) -> {
            JsonObject t = new JsonObject();
            t.addProperty("tagname", name);
            t.addProperty("uid", id);
            arr.add(t);
        });
        return arr;
    }

    /**
     * get-like: count_only gives the count; last_ts the favourites changed since then (with the
     * deleted ones when with_deleted=1); else the window cstart..cend of the favourites, newest
     * change first, of one tag (tagid) or one kind (category or ctype, the documents' ctype) if asked.
     */
    private JsonObject list(Req r, JsonObject user) {
        long uid = user.get("userid").getAsLong();
        List<JsonObject> all = new ArrayList<>(byUser.getOrDefault(uid, Map.of()).values());
        all.sort((a, b) -> Long.compare(Long.parseLong(Store.str(b, "updateTime")), Long.parseLong(Store.str(a, "updateTime"))));
        String since = r.get("last_ts");
        boolean withDeleted = "1".equals(r.get("with_deleted"));
        String tagId = r.get("tagid");
        String category = r.get("category", "ctype");
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject f : all) {
            boolean deleted = f.has("deleteTime");
            if ((deleted && !withDeleted)
                    || (!since.isEmpty() && Long.parseLong(Store.str(f, "updateTime")) <= Long.parseLong(since))
                    || (!tagId.isEmpty() && !f.getAsJsonArray("tags").toString().contains("\"" + tagId + "\""))
                    || (!category.isEmpty() && !category.equals(Store.str(store.doc(Store.str(f, "docid")), "ctype")))) {
                continue;
            }
            shown.add(f);
        }
        JsonObject o = Req.ok();
        o.addProperty("total", shown.size());
        if ("true".equals(r.get("count_only"))) {
            return o;
        }
        int from = Math.min(r.getInt("cstart", 0), shown.size());
        int to = Math.max(from, Math.min(r.getInt("cend", shown.size()), shown.size()));
        JsonArray result = new JsonArray();
        for (JsonObject f : shown.subList(from, to)) {
            JsonObject item = store.card(store.doc(Store.str(f, "docid")), false, "");
            f.entrySet().forEach(e -> item.add(e.getKey(), e.getValue().deepCopy()));
            item.addProperty("userid", uid);
            item.addProperty("removed", f.has("deleteTime"));
            result.add(item);
        }
        o.add("result", result);
        o.add("usertags", userTags(uid));
        return o;
    }

    /** update-like: the favourites named by uids (";") get the addtags and lose the rmtags (names). */
    private JsonObject updateTags(Req r, JsonObject user) {
        long uid = user.get("userid").getAsLong();
        Map<String, String> mine = tags.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        List<JsonObject> favorites = byUids(uid, r.get("uids"));
        if (favorites.isEmpty()) {
            return Req.fail(404, "no such favorite: " + r.get("uids"));
        }
        String now = String.valueOf(System.currentTimeMillis());
        for (String name : names(r.get("addtags"))) {
            String id = mine.computeIfAbsent(name, k -> store.newId("tag"));
            for (JsonObject f : favorites) {
                if (!f.getAsJsonArray("tags").toString().contains("\"" + id + "\"")) {
                    f.getAsJsonArray("tags").add(id);
                    f.addProperty("updateTime", now);
                }
            }
        }
        for (String name : names(r.get("rmtags"))) {
            String id = mine.get(name);
            for (JsonObject f : favorites) {
                JsonArray kept = new JsonArray();
                f.getAsJsonArray("tags").forEach(t -> {
                    if (!t.getAsString().equals(id)) {
                        kept.add(t);
                    }
                });
                f.add("tags", kept);
                f.addProperty("updateTime", now);
            }
        }
        JsonObject o = Req.ok();
        o.add("usertags", userTags(uid));
        return o;
    }

    /** dislike-news with uids (favourite ids, ";") or docids (","): those favourites are taken away. */
    private JsonObject remove(Req r, JsonObject user) {
        long uid = user.get("userid").getAsLong();
        List<JsonObject> gone = byUids(uid, r.get("uids"));
        for (String docid : r.get("docids").split(",")) {
            JsonObject f = byUser.getOrDefault(uid, Map.of()).get(docid.trim());
            if (f != null) {
                gone.add(f);
            }
        }
        for (JsonObject f : gone) {
            JsonObject doc = store.doc(Store.str(f, "docid"));
            if (!f.has("deleteTime") && store.votes.remove(uid + "/" + Store.str(f, "docid") + "/like")) {
                doc.addProperty("like", Math.max(0, Store.num(doc, "like") - 1));
            }
            add(user, doc, true);
        }
        return Req.ok();
    }

    private List<JsonObject> byUids(long uid, String uids) {
        List<JsonObject> found = new ArrayList<>();
        for (String id : uids.split(";")) {
            for (JsonObject f : byUser.getOrDefault(uid, Map.of()).values()) {
                if (Store.str(f, "uid").equals(id.trim())) {
                    found.add(f);
                }
            }
        }
        return found;
    }

    /** Tag names as update-like sends them: ";"-joined, each URL-encoded. */
    private static List<String> names(String joined) {
        List<String> out = new ArrayList<>();
        for (String s : joined.split(";")) {
            if (!s.isEmpty()) {
                out.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            }
        }
        return out;
    }
}
