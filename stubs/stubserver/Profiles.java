package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Users' profile pages and who follows whom: channel/profile-navigation (the profile's header and
 * its tabs), channel/news-list-for-profile (a tab's stories: the ones the user commented on,
 * latest comment first) and user/friend (op following, follower, create, delete: the lists and
 * the follow and unfollow of the signed-in user). A profile is named by its user's id or utk.
 */
final class Profiles {
    private final Store store;
    /** User id to the ids of the users he follows, in the order he followed them. */
    private final Map<Long, Set<Long>> follows = new LinkedHashMap<>();
    /** "follower/followed" user ids of each follow to its time, the latest follow last. */
    private final Map<String, String> followedAt = new LinkedHashMap<>();

    Profiles(Store store) {
        this.store = store;
    }

    JsonObject route(Req r, JsonObject user) {
        switch (r.path) {
            case "channel/profile-navigation":
                return navigation(r, user);
            case "channel/news-list-for-profile":
                return stories(r);
            case "user/friend":
                return friends(r, user);
            case "user/medal-detail":
                return medals(r);
            default:
                return null;
        }
    }

    /** The user a profile id names: his user id or his utk; null when none. */
    private JsonObject profile(String id) {
        for (JsonObject u : store.users.values()) {
            if (Store.str(u, "userid").equals(id) || Store.str(u, "utk").equals(id)) {
                return u;
            }
        }
        return null;
    }

    private Set<Long> followsOf(long uid) {
        return follows.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private int followerCount(long uid) {
        return (int) follows.values().stream().filter(s -> s.contains(uid)).count();
    }

    private static long id(JsonObject u) {
        return u.get("userid").getAsLong();
    }

    private JsonObject navigation(Req r, JsonObject viewer) {
        JsonObject u = profile(r.get("profile_id"));
        if (u == null) {
            return Req.fail(404, "no such profile: " + r.get("profile_id"));
        }
        JsonObject info = new JsonObject();
        info.addProperty("userid", Store.str(u, "userid"));
        info.addProperty("nickname", Store.str(u, "nickname"));
        info.addProperty("profile", Store.str(u, "profile_url"));
        info.addProperty("utk", Store.str(u, "utk"));
        info.addProperty("intro", Store.str(u, "intro"));
        info.addProperty("usertype", Store.str(u, "usertype"));
        JsonObject profile = new JsonObject();
        profile.addProperty("type", "normal");
        profile.addProperty("self", viewer != null && id(viewer) == id(u));
        profile.add("user_info", info);
        profile.addProperty("following_count", followsOf(id(u)).size());
        profile.addProperty("follower_count", followerCount(id(u)));
        JsonArray medals = u.has("_medals") ? u.getAsJsonArray("_medals") : new JsonArray();
        JsonObject medal = medals.size() == 0 ? new JsonObject() : medals.get(0).getAsJsonObject().deepCopy();
        medal.addProperty("count", medals.size());
        profile.add("medal_info", medal);
        JsonObject column = new JsonObject();
        column.addProperty("template", "trend");
        column.addProperty("id", "comment");
        column.addProperty("name", "Comments");
        column.addProperty("tab", "comment");
        column.addProperty("profile_id", Store.str(u, "utk"));
        JsonArray columns = new JsonArray();
        columns.add(column);
        JsonObject nav = new JsonObject();
        nav.add("columns", columns);
        nav.addProperty("default_tab_idx", 0);
        JsonObject o = Req.ok();
        o.add("profile_info", profile);
        o.add("profile_navigation", nav);
        return o;
    }

    /** user/medal-detail: the medals of the user search_userid, with his name and picture. */
    private JsonObject medals(Req r) {
        JsonObject u = profile(r.get("search_userid"));
        if (u == null) {
            return Req.fail(404, "no such user: " + r.get("search_userid"));
        }
        JsonArray medals = u.has("_medals") ? u.getAsJsonArray("_medals").deepCopy() : new JsonArray();
        JsonObject info = new JsonObject();
        info.addProperty("userid", Store.str(u, "userid"));
        info.addProperty("nickname", Store.str(u, "nickname"));
        info.addProperty("profile", Store.str(u, "profile_url"));
        JsonObject o = Req.ok();
        o.add("user_info", info);
        o.add("medal_info", medals);
        o.addProperty("medal_count", medals.size());
        return o;
    }

    /**
     * The stories the user commented on, latest comment first, in the window cstart..cend; tab
     * "all" gives the activities of the users he follows instead: their comments, latest first.
     */
    private JsonObject stories(Req r) {
        JsonObject u = profile(r.get("profile_id"));
        if (u == null) {
            return Req.fail(404, "no such profile: " + r.get("profile_id"));
        }
        if (r.get("tab").equals("all")) {
            return activities(r, u);
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : store.comments) {
            if (c.get("userid").getAsLong() == id(u)) {
                mine.add(c);
            }
        }
        mine.sort((a, b) -> Store.str(b, "createAt").compareTo(Store.str(a, "createAt")));
        Set<String> docids = new LinkedHashSet<>();
        mine.forEach(c -> docids.add(Store.str(c, "docid")));
        List<String> ids = new ArrayList<>(docids);
        int from = Math.min(r.getInt("cstart", 0), ids.size());
        int to = Math.max(from, Math.min(r.getInt("cend", ids.size()), ids.size()));
        JsonArray result = new JsonArray();
        for (String docid : ids.subList(from, to)) {
            result.add(store.card(store.docs.get(docid), false, ""));
        }
        JsonObject o = Req.ok();
        o.add("result", result);
        o.addProperty("offset", to);
        return o;
    }

    /** The comments of the users u follows, latest first, as profile_comment cards with their story and author. */
    private JsonObject activities(Req r, JsonObject u) {
        List<JsonObject> theirs = new ArrayList<>();
        for (JsonObject c : store.comments) {
            if (followsOf(id(u)).contains(c.get("userid").getAsLong())) {
                theirs.add(c);
            }
        }
        theirs.sort((a, b) -> Store.str(b, "createAt").compareTo(Store.str(a, "createAt")));
        int from = Math.min(r.getInt("cstart", 0), theirs.size());
        int to = Math.max(from, Math.min(r.getInt("cend", theirs.size()), theirs.size()));
        JsonArray result = new JsonArray();
        for (JsonObject c : theirs.subList(from, to)) {
            JsonObject author = store.userById(c.get("userid").getAsLong());
            JsonObject info = new JsonObject();
            info.addProperty("nickname", Store.str(author, "nickname"));
            info.addProperty("utk", Store.str(author, "utk"));
            info.addProperty("profile", Store.str(author, "profile_url"));
            info.addProperty("following", 1);
            JsonObject card = new JsonObject();
            card.addProperty("ctype", "profile_comment");
            card.addProperty("docid", Store.str(c, "docid"));
            card.add("doc_info", store.card(store.docs.get(Store.str(c, "docid")), false, ""));
            card.addProperty("comment_id", Store.str(c, "comment_id"));
            card.addProperty("comment", Store.str(c, "comment"));
            card.addProperty("createAt", Store.str(c, "createAt"));
            card.add("author_info", info);
            result.add(card);
        }
        JsonObject o = Req.ok();
        o.add("result", result);
        o.addProperty("offset", to);
        return o;
    }

    /** A user as the friend lists carry him; relation 1 when the viewer follows him. */
    private JsonObject friend(JsonObject u, JsonObject viewer) {
        JsonObject f = new JsonObject();
        f.addProperty("userid", Store.str(u, "userid"));
        f.addProperty("username", Store.str(u, "username"));
        f.addProperty("nickname", Store.str(u, "nickname"));
        f.addProperty("profile", Store.str(u, "profile_url"));
        f.addProperty("utk", Store.str(u, "utk"));
        f.addProperty("description", Store.str(u, "intro"));
        f.addProperty("relation", viewer != null && followsOf(id(viewer)).contains(id(u)) ? 1 : 0);
        return f;
    }

    private JsonArray following(JsonObject u, JsonObject viewer) {
        JsonArray arr = new JsonArray();
        for (long id : followsOf(id(u))) {
            arr.add(friend(store.userById(id), viewer));
        }
        return arr;
    }

    /**
     * The users that the user named by utk (or the viewer) follows, as the followed list's media
     * channels: a channel's fromId is its user's utk, which opens his profile.
     */
    List<JsonObject> followedAsChannels(String utk, JsonObject viewer) {
        JsonObject u = utk.isEmpty() ? viewer : profile(utk);
        List<JsonObject> list = new ArrayList<>();
        if (u == null) {
            return list;
        }
        for (long id : followsOf(id(u))) {
            JsonObject f = store.userById(id);
            JsonObject c = new JsonObject();
            c.addProperty("id", "u" + id);
            c.addProperty("fromId", Store.str(f, "utk"));
            c.addProperty("name", Store.str(f, "nickname"));
            c.addProperty("image", Store.str(f, "profile_url"));
            c.addProperty("summary", Store.str(f, "intro"));
            c.addProperty("type", "media");
            list.add(c);
        }
        return list;
    }

    /** The users who follow u, the latest follow first, each with the time of his follow (followed_at). */
    List<JsonObject> fans(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        followedAt.forEach((key, at) -> {
            String[] ids = key.split("/");
            if (ids[1].equals(Store.str(u, "userid"))) {
                JsonObject fan = store.userById(Long.parseLong(ids[0])).deepCopy();
                fan.addProperty("followed_at", at);
                out.add(0, fan);
            }
        });
        return out;
    }

    /**
     * user/friend: "following" and "follower" list a user's (userid, or the signed-in user's)
     * follows and followers; "create" and "delete" make the signed-in user follow or unfollow the
     * user named by userid and answer his following list.
     */
    private JsonObject friends(Req r, JsonObject viewer) {
        if (viewer == null) {
            return Req.fail(401, "login required");
        }
        String op = r.get("op");
        String named = r.get("userid");
        JsonObject u = named.isEmpty() ? viewer : profile(named);
        if (u == null) {
            return Req.fail(404, "no such user: " + named);
        }
        JsonObject o = Req.ok();
        switch (op) {
            case "create":
            case "delete":
                if (id(u) == id(viewer)) {
                    return Req.fail(33, "cannot follow oneself");
                }
                String follow = id(viewer) + "/" + id(u);
                if (op.equals("create")) {
                    followsOf(id(viewer)).add(id(u));
                    followedAt.putIfAbsent(follow, Store.now());
                } else {
                    followsOf(id(viewer)).remove(id(u));
                    followedAt.remove(follow);
                }
                o.add("following", following(viewer, viewer));
                return o;
            case "following":
                o.add("following", following(u, viewer));
                return o;
            case "follower": {
                JsonArray arr = new JsonArray();
                follows.forEach((who, set) -> {
                    if (set.contains(id(u))) {
                        arr.add(friend(store.userById(who), viewer));
                    }
                });
                o.add("follower", arr);
                o.addProperty("has_more", false);
                return o;
            }
            default:
                return Req.fail(31, "unknown op " + op);
        }
    }
}
