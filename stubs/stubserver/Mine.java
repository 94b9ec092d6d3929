package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The "me" tab's side of the news API: the entries of the user's page (my_page_entry, handed out
 * with the start-up report proxy/open-app-log) from data/mine.json, and the user's messages
 * (message/get-message): the interactions, made from the comment store (other users' replies to
 * the user's comments, their likes of them, and who followed him as one type 90 message with the
 * followers as its info), and the notices of data/mine.json.
 */
final class Mine {
    private final Store store;
    private final JsonObject data;
    private final Profiles profiles;
    /** Login codes of computers confirmed by a user, to that user. */
    final java.util.Map<String, JsonObject> qrLogins = new java.util.HashMap<>();

    Mine(Store store, Profiles profiles) {
        this.store = store;
        this.profiles = profiles;
        this.data = store.load("mine.json").getAsJsonObject();
    }

    JsonObject route(Req r, JsonObject user) {
        switch (r.path) {
            case "message/get-message":
                return messages(r, user);
            case "daily_produce/login-by-qrcode":
                return qrLogin(r, user);
            default:
                return null;
        }
    }

    /**
     * message/get-message: type 1 the interactions, type 0 the notices, newest first, "page" at
     * a time after last_msgid or last_ntfid; with only_num_flag just the counts.
     */
    private JsonObject messages(Req r, JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        List<JsonObject> interactions = interactions(user);
        JsonArray notices = data.getAsJsonArray("notices");
        JsonObject o = Req.ok();
        o.addProperty("user_msg_count", interactions.size());
        o.addProperty("sys_msg_count", notices.size());
        o.addProperty("msg_count", interactions.size() + notices.size());
        if ("true".equals(r.get("only_num_flag"))) {
            return o;
        }
        boolean notice = r.getInt("type", 0) == 0;
        List<JsonObject> all = new ArrayList<>();
        if (notice) {
            notices.forEach(n -> all.add(n.getAsJsonObject()));
        } else {
            all.addAll(interactions);
        }
        String after = r.get(notice ? "last_ntfid" : "last_msgid");
        int from = 0;
        for (int i = 0; i < all.size(); i++) {
            if (Store.str(all.get(i), "msgid").equals(after)) {
                from = i + 1;
            }
        }
        int to = Math.min(all.size(), from + Math.max(1, r.getInt("page", 20)));
        JsonArray page = new JsonArray();
        all.subList(from, to).forEach(page::add);
        o.add("message", page);
        String end = to < all.size() ? Store.str(all.get(to - 1), "msgid") : "";
        o.addProperty(notice ? "end_ntfid" : "end_msgid", end);
        return o;
    }

    /**
     * daily_produce/login-by-qrcode: the signed-in user confirms the login code a computer shows
     * (letters and digits); the code is then signed in as that user (qrLogins).
     */
    private JsonObject qrLogin(Req r, JsonObject user) {
        if (user == null || "guest".equals(Store.str(user, "usertype"))) {
            return Req.fail(401, "login required");
        }
        String key = r.get("key");
        if (!key.matches("[A-Za-z0-9]{8,64}")) {
            return Req.fail(34, "not a login code: " + key);
        }
        qrLogins.put(key, user);
        return Req.ok();
    }

    /** Other users' replies to the user's comments (type 1) and likes of them (type 2), newest first. */
    private List<JsonObject> interactions(JsonObject user) {
        long me = user.get("userid").getAsLong();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.comments) {
            String target = Store.str(c, "reply_id").isEmpty() ? Store.str(c, "root_comment_id") : Store.str(c, "reply_id");
            JsonObject mine = comment(target);
            if (mine == null || Store.num(mine, "userid") != me || Store.num(c, "userid") == me) {
                continue;
            }
            JsonObject m = message("R" + Store.str(c, "comment_id"), 1, store.userById(Store.num(c, "userid")), Store.str(c, "createAt"), mine);
            m.addProperty("reply_id", Store.str(c, "comment_id"));
            m.addProperty("reply", Store.str(c, "comment"));
            out.add(m);
        }
        for (String vote : store.votes) {
            String[] parts = vote.split("/");
            JsonObject mine = parts.length == 2 ? comment(parts[1]) : null;
            if (mine == null || Store.num(mine, "userid") != me || parts[0].equals(String.valueOf(me))) {
                continue;
            }
            out.add(message("L" + vote.replace('/', '_'), 2, store.userById(Long.parseLong(parts[0])), Store.str(mine, "createAt"), mine));
        }
        List<JsonObject> fans = profiles.fans(user);
        if (!fans.isEmpty()) {
            JsonArray info = new JsonArray();
            for (JsonObject fan : fans) {
                info.add(message("F" + Store.str(fan, "userid") + "_" + me, 13, fan, Store.str(fan, "followed_at"), null));
            }
            JsonObject latest = fans.get(0);
            JsonObject m = message("N" + me + "_" + fans.size() + "_" + Store.str(latest, "followed_at"), 90, latest, Store.str(latest, "followed_at"), null);
            m.add("info", info);
            out.add(m);
        }
        out.sort(Comparator.comparing((JsonObject m) -> Store.str(m, "date")).reversed());
        return out;
    }

    private JsonObject comment(String id) {
        return id.isEmpty() ? null : store.comments.stream().filter(c -> Store.str(c, "comment_id").equals(id)).findFirst().orElse(null);
    }

    /**
     * A message of the type; its id is a number (the app keys its list rows by it) made from key.
     * A follow (comment null) names no comment.
     */
    private static JsonObject message(String key, int type, JsonObject from, String date, JsonObject comment) {
        JsonObject m = new JsonObject();
        m.addProperty("msgid", String.valueOf(Math.floorMod(key.hashCode(), 1_000_000_000)));
        m.addProperty("type", type);
        m.addProperty("userid", Store.str(from, "userid"));
        m.addProperty("nickname", Store.str(from, "nickname"));
        m.addProperty("profile", Store.str(from, "profile_url"));
        m.addProperty("utk", Store.str(from, "utk"));
        m.addProperty("date", date);
        if (comment == null) {
            return m;
        }
        m.addProperty("comment_id", Store.str(comment, "comment_id"));
        m.addProperty("comment", Store.str(comment, "comment"));
        m.addProperty("docid", Store.str(comment, "docid"));
        return m;
    }

    /** The we-media editor's entry (yidianhao in the start-up report): whether it is on, its page. */
    JsonObject wemediaEntry() {
        return data.getAsJsonObject("yidianhao").deepCopy();
    }

    /** The entries of the "me" page, in the order the page shows them. */
    JsonArray pageEntries(JsonObject user) {
        return data.getAsJsonArray("my_page_entry").deepCopy();
    }
}
