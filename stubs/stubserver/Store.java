package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in server's data: channels, groups, documents, comments, users and books, loaded from
 * the JSON files in data/ on the class path, plus the state that requests change (sessions, guest
 * accounts, subscriptions, comments, votes, shelves). One Store belongs to one running server, so
 * each start begins from the shipped data. Keys that start with "_" are the server's own (which
 * channels a document is in, passwords, ...) and never leave it.
 */
final class Store {
    final String base;
    final List<JsonObject> groups = new ArrayList<>();
    final Map<String, JsonObject> channels = new LinkedHashMap<>();
    final Map<String, JsonObject> docs = new LinkedHashMap<>();
    /** The comic albums (Comics), which may be liked as documents but are in no feed. */
    final Map<String, JsonObject> comicAlbums = new LinkedHashMap<>();
    final List<JsonObject> comments = new ArrayList<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, JsonObject> books = new LinkedHashMap<>();
    /** First-level we-media categories, each with its second-level list (cate_second_list). */
    final JsonArray wemediaCategories;
    /** Comment expressions by type: "gif" (the emotion panel) and "template" (ready-made comments). */
    final JsonObject expressions;

    /** Session id (the JSESSIONID cookie) to user. */
    final Map<String, JsonObject> sessions = new HashMap<>();
    /** The reader's session token (ReaderAccount) to user. */
    final Map<String, JsonObject> readerSessions = new HashMap<>();
    /** User id to group id to the channel fromIds the user follows there. */
    final Map<Long, Map<String, List<String>>> subscriptions = new HashMap<>();
    /** User id to the book uuids on the user's shelf. */
    final Map<Long, Set<String>> shelves = new HashMap<>();
    /** "userid/docid" to the vote ("up", "down") or "like" of a user; "userid/comment_id" for comment likes. */
    final Set<String> votes = new HashSet<>();
    /** User id to the documents the user said he does not want to see. */
    final Map<Long, Set<String>> dislikes = new HashMap<>();
    /** Mobile number to the last captcha sent to it. */
    final Map<String, String> captchas = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    /** Codes of the image captchas handed out and not used yet. */
    final Set<String> imageCaptchas = new HashSet<>();
    /** Users who proved their old mobile number and may bind a new one. */
    final Set<Long> oldMobileVerified = new HashSet<>();
    /** User id to the utks of the users he blocked. */
    final Map<Long, Set<String>> blocks = new HashMap<>();
    /** User id to the days (yyyy-MM-dd) he checked in, oldest first. */
    final Map<Long, List<String>> checkins = new HashMap<>();
    /** User id to the feedback messages he sent, oldest first. */
    final Map<Long, List<JsonObject>> feedback = new HashMap<>();
    private long nextId = 9_000_001L;

    Store(String base) {
        this.base = base;
        JsonObject ch = load("channels.json").getAsJsonObject();
        ch.getAsJsonArray("groups").forEach(g -> groups.add(g.getAsJsonObject()));
        ch.getAsJsonArray("channels").forEach(c -> channels.put(str(c.getAsJsonObject(), "fromId"), c.getAsJsonObject()));
        wemediaCategories = ch.getAsJsonArray("wemedia_categories");
        expressions = load("expressions.json").getAsJsonObject();
        load("documents.json").getAsJsonArray().forEach(d -> docs.put(str(d.getAsJsonObject(), "docid"), d.getAsJsonObject()));
        load("comments.json").getAsJsonArray().forEach(c -> comments.add(c.getAsJsonObject()));
        load("users.json").getAsJsonArray().forEach(u -> users.put(str(u.getAsJsonObject(), "username"), u.getAsJsonObject()));
        // A user's "_checkins" (days, oldest first) are his check-ins before the server started.
        users.values().stream().filter(u -> u.has("_checkins")).forEach(u -> u.getAsJsonArray("_checkins")
                .forEach(d -> checkins.computeIfAbsent(u.get("userid").getAsLong(), k -> new ArrayList<>()).add(d.getAsString())));
        load("books.json").getAsJsonArray().forEach(b -> books.put(str(b.getAsJsonObject(), "uuid"), b.getAsJsonObject()));
    }

    /** Reads data/name from the class path; "{base}" in it becomes this server's address. */
    JsonElement load(String name) {
        try (InputStream in = Store.class.getResourceAsStream("data/" + name)) {
            if (in == null) {
                throw new IllegalStateException("stubserver/data/" + name + " is not on the class path");
            }
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            return JsonParser.parseString(text);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? 0 : e.getAsInt();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A copy without the server's own keys. */
    /** A document, or else a comic album, by its docid. */
    JsonObject doc(String docid) {
        return docs.containsKey(docid) ? docs.get(docid) : comicAlbums.get(docid);
    }

    static JsonObject open(JsonObject o) {
        JsonObject copy = o.deepCopy();
        for (String key : new ArrayList<>(copy.keySet())) {
            if (key.startsWith("_")) {
                copy.remove(key);
            }
        }
        return copy;
    }

    // ---- channels and groups ----

    /** A channel by fromId or by id. */
    JsonObject channel(String idOrFromId) {
        if (idOrFromId == null || idOrFromId.isEmpty()) {
            return null;
        }
        JsonObject c = channels.get(idOrFromId);
        if (c != null) {
            return c;
        }
        return channels.values().stream().filter(x -> idOrFromId.equals(str(x, "id"))).findFirst().orElse(null);
    }

    JsonObject channelByName(String name) {
        return channels.values().stream().filter(x -> str(x, "name").equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    JsonObject group(String id) {
        return groups.stream().filter(g -> str(g, "id").equals(id)).findFirst().orElse(null);
    }

    /** The channel fromIds a user follows, per group; new users start with the groups' presets (not users' own folders). */
    Map<String, List<String>> subscriptionsOf(JsonObject user) {
        long uid = user == null ? 0 : user.get("userid").getAsLong();
        return subscriptions.computeIfAbsent(uid, k -> {
            Map<String, List<String>> m = new LinkedHashMap<>();
            for (JsonObject g : groups) {
                if (g.has("_owner")) {
                    continue;
                }
                List<String> ids = new ArrayList<>();
                g.getAsJsonArray("channels").forEach(e -> ids.add(e.getAsString()));
                m.put(str(g, "id"), ids);
            }
            return m;
        });
    }

    /** A group as the parsers read it, with the given channel fromIds as full channel objects. */
    JsonObject groupJson(JsonObject g, List<String> channelIds, String listKey) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(g, "id"));
        o.addProperty("fromId", str(g, "id"));
        o.addProperty("name", str(g, "name"));
        o.addProperty("type", "group");
        o.addProperty("grouptype", str(g, "grouptype"));
        o.addProperty("bgcolor", str(g, "bgcolor"));
        o.addProperty("share_id", str(g, "id"));
        JsonArray list = new JsonArray();
        for (String id : channelIds) {
            JsonObject c = channel(id);
            if (c != null) {
                list.add(open(c));
            }
        }
        o.add(listKey, list);
        return o;
    }

    /** The user's groups with the channels he follows, the shape of "user_channels". */
    JsonArray userChannels(JsonObject user) {
        JsonArray arr = new JsonArray();
        subscriptionsOf(user).forEach((gid, ids) -> arr.add(groupJson(group(gid), ids, "channels")));
        arr.forEach(g -> {
            JsonArray list = g.getAsJsonObject().getAsJsonArray("channels");
            for (int i = 0; i < list.size(); i++) {
                list.set(i, open(Cities.asSeenBy(this, user, list.get(i).getAsJsonObject())));
            }
        });
        return arr;
    }

    // ---- documents ----

    List<String> channelsOf(JsonObject doc) {
        List<String> list = new ArrayList<>();
        if (doc.has("_channels")) {
            doc.getAsJsonArray("_channels").forEach(e -> list.add(e.getAsString()));
        }
        return list;
    }

    int commentCount(String docid) {
        return (int) comments.stream().filter(c -> docid.equals(str(c, "docid"))).count();
    }

    /** How much a document is read and talked about; the "Hot" order. */
    int heat(JsonObject doc) {
        return num(doc, "up") + num(doc, "like") * 2 + commentCount(str(doc, "docid")) * 10 - num(doc, "down");
    }

    static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject d) -> str(d, "date")).reversed();

    /** A channel's documents, newest first (or hottest first), without those the user disliked. */
    List<JsonObject> feed(JsonObject channel, JsonObject user) {
        String match = channel.has("_match") ? str(channel, "_match") : str(channel, "fromId");
        Set<String> hidden = user == null ? Set.of() : dislikes.getOrDefault(user.get("userid").getAsLong(), Set.of());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : docs.values()) {
            if (("*".equals(match) || channelsOf(d).contains(match)) && !hidden.contains(str(d, "docid"))) {
                list.add(d);
            }
        }
        list.sort("hot".equals(str(channel, "_sort"))
                ? Comparator.comparingInt(this::heat).reversed() : NEWEST);
        return list;
    }

    /** Documents whose title, summary, keywords or source hold every word of the query. */
    List<JsonObject> search(String query) {
        List<JsonObject> list = new ArrayList<>();
        String[] words = query.toLowerCase().trim().split("\\s+");
        for (JsonObject d : docs.values()) {
            String text = (str(d, "title") + " " + str(d, "summary") + " " + str(d, "keywords") + " "
                    + str(d, "source")).toLowerCase();
            boolean all = words.length > 0 && !words[0].isEmpty();
            for (String w : words) {
                all &= text.contains(w);
            }
            if (all) {
                list.add(d);
            }
        }
        list.sort(NEWEST);
        return list;
    }

    /**
     * A document as a card: the counts computed now, an impression id for this answer, the
     * we-media block from its media channel, and the article body only when full is set.
     */
    JsonObject card(JsonObject doc, boolean full, String impid) {
        JsonObject o = open(doc);
        String docid = str(doc, "docid");
        if (!full) {
            o.remove("content");
        }
        o.addProperty("comment_count", commentCount(docid));
        o.addProperty("itemid", docid);
        o.addProperty("impid", impid);
        // No "|" in it: the app sends meta back unescaped in a query, which this server's URI parser refuses.
        o.addProperty("meta", impid + "_" + docid);
        JsonArray vcIds = doc.getAsJsonArray("vc_ids");
        if (vcIds != null) {
            // The videos of the collection it belongs to, as its collection row names them.
            JsonArray vcDocs = new JsonArray();
            vcIds.forEach(e -> {
                JsonObject v = docs.get(e.getAsString());
                if (v != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("docid", str(v, "docid"));
                    item.addProperty("title", str(v, "title"));
                    item.addProperty("image", str(v, "image"));
                    item.addProperty("c_vc_doc_ids", vcIds.size());
                    vcDocs.add(item);
                }
            });
            o.add("vc_docs", vcDocs);
        }
        JsonObject media = channel(str(doc, "_wemedia"));
        if (media != null) {
            JsonObject w = new JsonObject();
            w.addProperty("image", str(media, "image"));
            w.addProperty("name", str(media, "name"));
            w.addProperty("channel_id", str(media, "id"));
            w.addProperty("summary", str(media, "summary"));
            w.addProperty("media_domain", "news");
            w.addProperty("source_type", 1);
            w.addProperty("fromId", str(media, "fromId"));
            w.addProperty("type", str(media, "type"));
            o.add("wemedia_info", w);
            o.addProperty("wemedia_id", str(media, "fromId"));
            Rewards.relate(o, media);
        }
        return o;
    }

    // ---- users and sessions ----

    JsonObject userById(long id) {
        for (JsonObject u : users.values()) {
            if (u.get("userid").getAsLong() == id) {
                return u;
            }
        }
        return null;
    }

    /** A mobile number without the country code 86 that the app puts in front of some. */
    static String bareMobile(String mobile) {
        return mobile.startsWith("86") && mobile.length() == 13 ? mobile.substring(2) : mobile;
    }

    /** The account whose mobile number this is, with or without the country code. */
    JsonObject userByMobile(String mobile) {
        String m = bareMobile(mobile);
        return users.values().stream().filter(u -> !m.isEmpty() && str(u, "_mobile").equals(m)).findFirst().orElse(null);
    }

    JsonObject userByUtk(String utk) {
        return users.values().stream().filter(u -> !utk.isEmpty() && str(u, "utk").equals(utk)).findFirst().orElse(null);
    }

    /** The account keys the login parsers read, and a new session cookie for it. */
    JsonObject login(JsonObject user, boolean fresh) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, user);
        JsonObject o = account(user);
        o.addProperty("cookie", "JSESSIONID=" + sid);
        o.addProperty("freshuser", fresh);
        o.add("user_channels", userChannels(user));
        return o;
    }

    JsonObject account(JsonObject user) {
        JsonObject o = open(user);
        String mobile = str(user, "_mobile");
        o.addProperty("isbindmobile", !mobile.isEmpty());
        // The account kind as a number, as the app reads it: 0 a guest, 1 an account of this server.
        o.addProperty("user_type", "guest".equals(str(user, "usertype")) ? 0 : 1);
        o.addProperty("maskmobile", mobile.isEmpty() ? "" : mobile.substring(0, 3) + "****" + mobile.substring(7));
        o.addProperty("current_city", str(user, "location"));
        o.addProperty("current_fromid", str(user, "_city_fromid"));
        return o;
    }

    /** A comment with its author's name and picture, and its reply count. */
    JsonObject commentJson(JsonObject c) {
        JsonObject o = open(c);
        JsonObject u = userById(c.get("userid").getAsLong());
        o.addProperty("nickname", u == null ? "" : str(u, "nickname"));
        o.addProperty("profile", u == null ? "" : str(u, "profile_url"));
        o.addProperty("utk", u == null ? "" : str(u, "utk"));
        String id = str(c, "comment_id");
        o.addProperty("reply_n", (int) comments.stream().filter(r -> id.equals(str(r, "root_comment_id"))).count());
        if (!str(c, "root_comment_id").isEmpty()) {
            // The app takes a reply's reply_id as the reply's own id; reply_to names the comment it answers.
            o.addProperty("reply_to", str(c, "reply_id").isEmpty() ? str(c, "root_comment_id") : str(c, "reply_id"));
            o.addProperty("reply_id", id);
        }
        return o;
    }

    /** The user's shelf, at first the books his "_shelf" names. */
    Set<String> shelfOf(JsonObject user) {
        return shelves.computeIfAbsent(user.get("userid").getAsLong(), k -> {
            Set<String> shelf = new LinkedHashSet<>();
            if (user.has("_shelf")) {
                user.getAsJsonArray("_shelf").forEach(u -> shelf.add(u.getAsString()));
            }
            return shelf;
        });
    }
}
