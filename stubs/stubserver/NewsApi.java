package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The news API under /Website/: channel feeds, channels and groups, documents, related and video
 * lists, search, votes and the start-up calls; comments, accounts and books go to their own
 * classes. Every answer is made from the request and the Store; an unknown path gets HTTP 404.
 */
final class NewsApi implements HttpHandler {
    static final String PREFIX = "/Website/";
    private final Store store;
    private final Comments comments;
    private final Accounts accounts;
    private final Books books;
    private final Mine mine;
    private final Ugc ugc;
    private final Paike paike;
    private final AppWide appWide;
    private final Feeds feeds;
    private final Favorites favorites;
    private final Profiles profiles;
    private final AppGroups appGroups;
    private final Topics topics;
    private final Blocks blocks;
    private final Audio audio;
    private final Comics comics;
    private final ComicBoards comicBoards;
    private final Migu migu;
    private final Stocks stocks;
    private final DailyThemes dailyThemes;
    private final Cities cities;
    private final Rewards rewards;

    NewsApi(Store store) {
        this.store = store;
        this.comments = new Comments(store);
        this.accounts = new Accounts(store);
        this.books = new Books(store);
        this.ugc = new Ugc(store);
        this.paike = new Paike(store);
        this.appWide = new AppWide(store);
        this.feeds = new Feeds(store);
        this.favorites = new Favorites(store);
        this.profiles = new Profiles(store);
        this.mine = new Mine(store, profiles);
        this.appGroups = new AppGroups(store);
        this.topics = new Topics(store);
        this.blocks = new Blocks(store);
        this.audio = new Audio(store);
        this.comics = new Comics(store);
        this.comicBoards = new ComicBoards(store);
        this.migu = new Migu(store);
        this.stocks = new Stocks(store);
        this.dailyThemes = new DailyThemes(store);
        this.cities = new Cities(store);
        this.rewards = new Rewards(store);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Req r = new Req(ex, PREFIX);
        try {
            synchronized (store) {
                if (r.path.equals("contents/page")) {
                    JsonObject d = store.docs.get(r.get("docid"));
                    if (d == null) {
                        r.send(404, "text/plain", "no such document".getBytes());
                    } else {
                        r.sendHtml("<html><head><meta charset=\"utf-8\"><title>" + Store.str(d, "title") + "</title></head><body><h1>"
                                + Store.str(d, "title") + "</h1><p>" + Store.str(d, "source") + " " + Store.str(d, "date") + "</p>"
                                + Store.str(d, "content") + "</body></html>");
                    }
                    return;
                }
                if (r.path.equals("novel/chapter")) {
                    books.chapterPage(r);
                    return;
                }
                JsonObject user = store.sessions.get(r.session);
                JsonObject out = migu.route(r, user);
                if (out == null) {
                    out = stocks.route(r, user);
                }
                if (out == null) {
                    out = feeds.route(r, user);
                }
                if (out == null) {
                    out = topics.route(r, user);
                }
                if (out == null) {
                    out = blocks.route(r, user);
                }
                if (out == null) {
                    out = dailyThemes.route(r, user);
                }
                if (out == null) {
                    out = cities.route(r, user);
                }
                if (out == null) {
                    out = route(r, user);
                }
                if (out == null) {
                    out = comments.route(r, user);
                }
                if (out == null) {
                    out = accounts.route(r, user);
                }
                if (out == null) {
                    out = books.route(r, user);
                }
                if (out == null) {
                    out = favorites.route(r, user);
                }
                if (out == null) {
                    out = profiles.route(r, user);
                }
                if (out == null) {
                    out = appGroups.route(r, user);
                }
                if (out == null) {
                    out = mine.route(r, user);
                }
                if (out == null) {
                    out = ugc.route(r, user);
                }
                if (out == null) {
                    out = appWide.route(r, user);
                }
                if (out == null) {
                    out = paike.route(r, user);
                }
                if (out == null) {
                    out = audio.route(r, user);
                }
                if (out == null) {
                    out = comics.route(r, user);
                }
                if (out == null) {
                    out = comicBoards.route(r, user);
                }
                if (out == null) {
                    out = rewards.route(r, user);
                }
                if (out == null) {
                    r.sendJson(404, Req.fail(404, "unknown api " + r.path));
                } else {
                    r.sendJson(200, out);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            r.sendJson(500, Req.fail(500, String.valueOf(e)));
        }
    }

    private JsonObject route(Req r, JsonObject user) {
        String p = r.path;
        if (p.startsWith("channel/news-list-for-") && !p.equals("channel/news-list-for-profile")) {
            return newsList(r, user, p.substring("channel/news-list-for-".length()));
        }
        switch (p) {
            case "contents/content":
                return content(r);
            case "contents/related-news2":
                return related(r);
            case "contents/recommend-vedios":
                return recommendVideos(r);
            case "contents/video-collection":
                return videoCollection(r);
            case "group/get-channels":
                return groupChannels(r);
            case "group/get-user-channels":
                return userChannelList(r, user);
            case "channel/recommend-channel":
                return recommendChannels(r, user);
            case "channel/search-channel":
                return searchChannels(r);
            case "channel/batch-modify":
            case "channel/create":
            case "channel/delete":
                return modifyChannels(r, user, p);
            case "interact/like-news":
            case "interact/thumbsup-news":
            case "interact/thumbsdown-news":
                return vote(r, user, p.substring("interact/".length()));
            case "interact/dislike-news":
                return dislike(r, user);
            case "config/systime-sync": {
                JsonObject o = Req.ok();
                o.addProperty("systime", System.currentTimeMillis());
                return o;
            }
            case "appx/get-local-channel":
                return localChannel(r, user);
            case "channel/fm-channels":
                return fmChannels(r);
            case "channel/recommend-wemedia":
                return recommendWemedia(r, user);
            case "wemedia/wemedia-category":
                return wemediaCategory(r);
            case "user/suggest-follow":
                return suggestFollow(r, user);
            case "contents/dislike-reason":
                return dislikeReasons(r);
            case "contents/recommend-small-video":
                return recommendSmallVideo(r);
            case "contents/related-audios":
                return relatedAudios(r);
            case "push/get-push":
                return pushes(r);
            case "open_interest/interest-list":
                return interests();
            case "feedback/send-feedback":
            case "proxy/feedback":
                return sendFeedback(r, user);
            case "feedback/get-feedback":
                return getFeedback(r, user);
            // The start-up report: the bottom bar's tabs, the "me" page's entries, the radio's categories.
            case "proxy/open-app-log": {
                JsonObject o = feeds.openAppLog(r);
                o.add("my_page_entry", mine.pageEntries(user));
                o.add("yidianhao", mine.wemediaEntry());
                o.add("fm_category", audio.fmCategories());
                o.add("find_me", appWide.readingTask());
                o.add("checkin_activity", appWide.checkinActivity());
                o.add("hbpack", appWide.hybridPack(r));
                // The reasons offered for any story; this server words them per story (contents/dislike-reason).
                o.add("system_dislike_reasons", new JsonArray());
                // The users' own interest folders are open (the home group's "create" button).
                o.addProperty("ifolder", true);
                return o;
            }
            // Start-up configuration: this server overrides no setting, so these take the app's
            // report and answer with the bare envelope (its experiments: AppWide).
            case "config/misc":
            case "appx/updated-config":
            case "config/activity-version":
            case "push/binding-token-for-android":
                return Req.ok();
            default:
                return null;
        }
    }

    /** Start and end of the asked page: cstart/cend, else offset/count (or start/count). */
    private static int[] page(Req r, int defaultCount, int size) {
        int start = r.getInt("cstart", r.getInt("offset", r.getInt("start", 0)));
        int end = r.getInt("cend", start + r.getInt("count", defaultCount));
        start = Math.max(0, Math.min(start, size));
        return new int[]{start, Math.max(start, Math.min(end, size))};
    }

    private JsonArray cards(List<JsonObject> docs, boolean full) {
        String impid = store.newId("imp");
        JsonArray arr = new JsonArray();
        docs.forEach(d -> arr.add(store.card(d, full, impid)));
        return arr;
    }

    /** channel/news-list-for-*: the asked channel's (or keyword's) documents, one page of them. */
    private JsonObject newsList(Req r, JsonObject user, String kind) {
        List<JsonObject> list;
        JsonObject ch = null;
        String name;
        if (kind.equals("keyword")) {
            name = r.get("word", "keyword", "display", "query", "channel_id");
            if (name.isEmpty()) {
                return Req.fail(31, "no keyword");
            }
            list = store.search(name);
            // The search page's tabs: "video" keeps the videos, "wemedia" the we-media documents.
            String ctype = r.get("ctype");
            if (ctype.equals("video")) {
                list.removeIf(d -> !Store.str(d, "ctype").startsWith("video"));
            } else if (ctype.equals("wemedia")) {
                list.removeIf(d -> Store.str(d, "_wemedia").isEmpty());
            }
        } else {
            String id = r.get("channel_id", "fromId", "channel_fromid", "from_id", "wemedia_id");
            String group = r.get("group_fromid", "group_id");
            if (id.isEmpty() && !group.isEmpty()) {
                List<String> ids = store.subscriptionsOf(user).get(group);
                id = ids == null || ids.isEmpty() ? "" : ids.get(0);
            }
            ch = Cities.asSeenBy(store, user, store.channel(id.isEmpty() ? "-999" : id));
            if (ch == null) {
                return Req.fail(32, "unknown channel " + id);
            }
            name = Store.str(ch, "name");
            list = store.feed(ch, user);
            if (kind.startsWith("hot")) {
                list.sort(Comparator.comparingInt(store::heat).reversed());
            }
        }
        String cursor = r.get("cursor_doc");
        if (!cursor.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (Store.str(list.get(i), "docid").equals(cursor)) {
                    list = list.subList(i + 1, list.size());
                    break;
                }
            }
        }
        int[] pg = page(r, 30, list.size());
        List<JsonObject> docs = "true".equals(r.get("only_meta")) ? List.of() : list.subList(pg[0], pg[1]);
        JsonObject o = Req.ok();
        o.addProperty("channel_name", name);
        if (ch != null) {
            o.addProperty("channel_id", Store.str(ch, "id"));
            o.addProperty("fromId", Store.str(ch, "fromId"));
            o.addProperty("channel_type", Store.str(ch, "type"));
            o.addProperty("channel_image", Store.str(ch, "image"));
        }
        o.addProperty("disable_op", 0);
        o.addProperty("total_count", list.size());
        o.addProperty("fresh_count", docs.size());
        o.addProperty("offset", pg[0] + docs.size());
        o.addProperty("subscribed_cstart", pg[0] + docs.size());
        o.addProperty("recommend_cstart", pg[0] + docs.size());
        o.add("result", cards(docs, false));
        feeds.addListExtras(kind, r, ch, o);
        stocks.addListCards(r, ch, o);
        return o;
    }

    /** contents/content: the asked documents (docid, comma-separated ids allowed), in full. */
    private JsonObject content(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (String id : r.get("docid", "docids").split(",")) {
            JsonObject d = store.docs.get(id.trim());
            if (d != null) {
                found.add(d);
            }
        }
        if (found.isEmpty()) {
            return Req.fail(404, "document not found: " + r.get("docid", "docids"));
        }
        JsonObject o = Req.ok();
        o.add("documents", cards(found, true));
        return o;
    }

    /** How many channels and keywords two documents share. */
    private int overlap(JsonObject a, JsonObject b) {
        Set<String> x = new HashSet<>(store.channelsOf(a));
        x.retainAll(store.channelsOf(b));
        Set<String> k = new HashSet<>();
        for (JsonElement e : a.getAsJsonArray("keywords")) {
            k.add(e.getAsString());
        }
        int n = x.size();
        for (JsonElement e : b.getAsJsonArray("keywords")) {
            n += k.contains(e.getAsString()) ? 1 : 0;
        }
        return n;
    }

    /** Documents that share something with the asked one, most alike first (videos only if set). */
    private List<JsonObject> alike(JsonObject doc, boolean videosOnly) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : store.docs.values()) {
            boolean video = Store.str(d, "ctype").startsWith("video");
            if (d != doc && (!videosOnly || video) && (videosOnly || overlap(doc, d) > 0)) {
                list.add(d);
            }
        }
        list.sort(Comparator.comparingInt((JsonObject d) -> overlap(doc, d)).reversed().thenComparing(Store.NEWEST));
        return list;
    }

    /**
     * A document's related stories. The immersive players ask (rectype immersive) for the videos
     * to play after one, of its kind (ctype), naming it by source_id when it came from no story.
     */
    private JsonObject related(Req r) {
        JsonObject doc = store.docs.get(r.get("docid", "source_id"));
        if (doc == null) {
            return Req.fail(404, "document not found: " + r.get("docid", "source_id"));
        }
        boolean immersive = r.get("rectype").equals("immersive");
        List<JsonObject> list = alike(doc, immersive);
        if (immersive && !r.get("ctype").isEmpty()) {
            list.removeIf(d -> !Store.str(d, "ctype").equals(r.get("ctype")));
        }
        int[] pg = page(r, 10, list.size());
        JsonObject o = Req.ok();
        o.addProperty("offset", pg[1]);
        o.addProperty("fresh_count", pg[1] - pg[0]);
        o.add("documents", cards(list.subList(pg[0], pg[1]), false));
        return o;
    }

    private JsonObject recommendVideos(Req r) {
        JsonObject doc = store.docs.get(r.get("docid"));
        if (doc == null) {
            return Req.fail(404, "document not found: " + r.get("docid"));
        }
        List<JsonObject> list = alike(doc, true);
        int[] pg = page(r, 10, list.size());
        JsonObject o = Req.ok();
        o.add("recommend_video", cards(list.subList(pg[0], pg[1]), false));
        return o;
    }

    /** contents/video-collection: the collection the asked video belongs to, one page of it. */
    private JsonObject videoCollection(Req r) {
        String id = r.get("docid", "vc_id", "collection_id");
        JsonObject owner = null;
        for (JsonObject d : store.docs.values()) {
            JsonArray ids = d.getAsJsonArray("vc_ids");
            if (ids != null && (Store.str(d, "docid").equals(id) || ids.toString().contains("\"" + id + "\""))) {
                owner = d;
                break;
            }
        }
        if (owner == null) {
            return Req.fail(404, "no collection for " + id);
        }
        List<JsonObject> videos = new ArrayList<>();
        owner.getAsJsonArray("vc_ids").forEach(e -> {
            JsonObject d = store.docs.get(e.getAsString());
            if (d != null) {
                videos.add(d);
            }
        });
        int[] pg = page(r, 20, videos.size());
        JsonObject result = new JsonObject();
        result.addProperty("title", Store.str(owner, "_vc_title"));
        result.addProperty("c_vc_doc_ids", videos.size());
        result.add("sub_videos", cards(videos.subList(pg[0], pg[1]), false));
        JsonObject o = Req.ok();
        o.add("result", result);
        o.addProperty("has_more", pg[1] < videos.size());
        return o;
    }

    /** group/get-channels: a group with its preset channels. */
    private JsonObject groupChannels(Req r) {
        JsonObject g = store.group(r.get("group_id", "group_fromid"));
        if (g == null) {
            return Req.fail(33, "unknown group " + r.get("group_id"));
        }
        List<String> ids = new ArrayList<>();
        g.getAsJsonArray("channels").forEach(e -> ids.add(e.getAsString()));
        JsonObject o = Req.ok();
        JsonObject gj = store.groupJson(g, ids, "preset_channels");
        gj.addProperty("type", Store.str(g, "grouptype"));
        gj.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    /** group/get-user-channels: the channels the user follows, of the asked type, and the users he follows (as media), one page. */
    private JsonObject userChannelList(Req r, JsonObject user) {
        String type = r.get("type");
        String group = r.get("group_id");
        Set<String> ids = new LinkedHashSet<>();
        store.subscriptionsOf(user).forEach((gid, list) -> {
            if (group.isEmpty() || group.equals(gid)) {
                ids.addAll(list);
            }
        });
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids) {
            JsonObject c = store.channel(id);
            if (c != null && (type.isEmpty() || type.equals(Store.str(c, "type")))) {
                list.add(Store.open(c));
            }
        }
        if (type.isEmpty() || type.equals("media")) {
            list.addAll(profiles.followedAsChannels(r.get("utk"), user));
        }
        int[] pg = page(r, 50, list.size());
        JsonObject o = Req.ok();
        JsonArray arr = new JsonArray();
        list.subList(pg[0], pg[1]).forEach(arr::add);
        o.add("channels", arr);
        o.addProperty("hasmore", pg[1] < list.size());
        return o;
    }

    /**
     * channel/recommend-channel: channels the user does not follow yet, each with its newest
     * story (docid), which the hot-search notification opens.
     */
    private JsonObject recommendChannels(Req r, JsonObject user) {
        Set<String> followed = new HashSet<>();
        store.subscriptionsOf(user).values().forEach(followed::addAll);
        JsonArray arr = new JsonArray();
        for (JsonObject c : store.channels.values()) {
            if (!followed.contains(Store.str(c, "fromId"))) {
                JsonObject o = Store.open(c);
                store.feed(c, user).stream().findFirst().ifPresent(d -> o.addProperty("docid", Store.str(d, "docid")));
                arr.add(o);
            }
        }
        JsonObject o = Req.ok();
        o.addProperty("separator", " | ");
        o.addProperty("step_length", 1);
        o.add("channels", arr);
        o.add("themes", new JsonArray());
        return o;
    }

    /** channel/search-channel: channels whose name, summary or fromId hold the word. */
    private JsonObject searchChannels(Req r) {
        String word = r.get("word", "stock_keyword").toLowerCase();
        JsonArray arr = new JsonArray();
        for (JsonObject c : store.channels.values()) {
            String text = (Store.str(c, "name") + " " + Store.str(c, "summary") + " " + Store.str(c, "fromId")).toLowerCase();
            if (!word.isEmpty() && text.contains(word)) {
                arr.add(Store.open(c));
            }
        }
        JsonObject o = Req.ok();
        o.add("channels", arr);
        return o;
    }

    /**
     * channel/batch-modify, channel/create, channel/delete: follow or drop channels in a group of
     * the signed-in user. Entries name a channel by channel_id (id or fromId) or by name.
     */
    private JsonObject modifyChannels(Req r, JsonObject user, String path) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        String defaultGroup = r.get("group_id", "group_fromid");
        Map<String, List<JsonObject>> asked = new LinkedHashMap<>();
        asked.put("created_channels", new ArrayList<>());
        asked.put("deleted_channels", new ArrayList<>());
        if (path.equals("channel/batch-modify")) {
            for (String key : asked.keySet()) {
                if (r.body != null && r.body.has(key)) {
                    r.body.getAsJsonArray(key).forEach(e -> asked.get(key).add(e.getAsJsonObject()));
                }
            }
        } else {
            JsonObject one = new JsonObject();
            one.addProperty("channel_id", r.get("channel_id", "fromId", "from_id", "id"));
            one.addProperty("name", r.get("name"));
            asked.get(path.endsWith("create") ? "created_channels" : "deleted_channels").add(one);
        }
        JsonObject o = Req.ok();
        for (Map.Entry<String, List<JsonObject>> e : asked.entrySet()) {
            boolean create = e.getKey().startsWith("created");
            JsonArray done = new JsonArray();
            for (JsonObject item : e.getValue()) {
                JsonObject c = store.channel(Store.str(item, "channel_id"));
                if (c == null && !Store.str(item, "name").isEmpty()) {
                    c = store.channelByName(Store.str(item, "name"));
                }
                if (c == null) {
                    continue;
                }
                String gid = Store.str(item, "group_id").isEmpty() ? defaultGroup : Store.str(item, "group_id");
                List<String> ids = store.subscriptionsOf(user).computeIfAbsent(gid.isEmpty() ? "g181" : gid, k -> new ArrayList<>());
                String fromId = Store.str(c, "fromId");
                if (create && !ids.contains(fromId)) {
                    ids.add(fromId);
                } else if (!create) {
                    ids.remove(fromId);
                }
                JsonObject out = Store.open(c);
                out.addProperty("channel_id", Store.str(c, "id"));
                done.add(out);
            }
            o.add(e.getKey(), done);
        }
        o.addProperty("group_id", defaultGroup.isEmpty() ? "g181" : defaultGroup);
        if (o.getAsJsonArray("created_channels").size() + o.getAsJsonArray("deleted_channels").size() == 0) {
            return Req.fail(34, "no such channel");
        }
        return o;
    }

    /** like-news, thumbsup-news, thumbsdown-news: one vote a user and document; counts come back. */
    private JsonObject vote(Req r, JsonObject user, String action) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        JsonObject doc = store.doc(r.get("docid"));
        if (doc == null) {
            return Req.fail(404, "document not found: " + r.get("docid"));
        }
        String key = action.equals("like-news") ? "like" : action.equals("thumbsup-news") ? "up" : "down";
        boolean undo = "true".equals(r.get("cancel")) || "cancel".equals(r.get("op")) || "unlike".equals(r.get("action"));
        String mark = user.get("userid").getAsLong() + "/" + Store.str(doc, "docid") + "/" + key;
        if (undo ? store.votes.remove(mark) : store.votes.add(mark)) {
            doc.addProperty(key, Store.num(doc, key) + (undo ? -1 : 1));
        }
        JsonObject o = Req.ok();
        o.addProperty("docid", Store.str(doc, "docid"));
        if (key.equals("like")) {
            JsonObject f = favorites.add(user, doc, undo);
            o.addProperty("uid", f == null ? "" : Store.str(f, "uid"));
            o.add("usertags", favorites.userTags(user.get("userid").getAsLong()));
        }
        for (String k : new String[]{"like", "up", "down"}) {
            o.addProperty(k, Store.num(doc, k));
            o.addProperty("is_" + k, store.votes.contains(user.get("userid").getAsLong() + "/" + Store.str(doc, "docid") + "/" + k));
        }
        return o;
    }

    /**
     * feedback/send-feedback (JSON "text") and proxy/feedback (form "feedback"): the message is
     * kept as this user's and comes back under "feedback", as the feedback list shows it.
     */
    private JsonObject sendFeedback(Req r, JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        String text = r.get("text", "feedback");
        String image = r.get("image");
        if (text.isEmpty() && image.isEmpty()) {
            return Req.fail(31, "empty feedback");
        }
        JsonObject m = new JsonObject();
        m.addProperty("msgid", store.newId(""));
        m.addProperty("type", image.isEmpty() ? 0 : 1);
        m.addProperty("date", Store.now());
        m.addProperty("image", image);
        m.addProperty("text", text);
        m.addProperty("nickname", Store.str(user, "nickname"));
        m.addProperty("profile", Store.str(user, "profile_url"));
        m.addProperty("userid", Store.str(user, "userid"));
        store.feedback.computeIfAbsent(user.get("userid").getAsLong(), k -> new ArrayList<>()).add(m);
        JsonObject o = Req.ok();
        o.add("feedback", m);
        return o;
    }

    /** feedback/get-feedback: up to count of this user's messages, older than lt_msgid or newer than gt_msgid. */
    private JsonObject getFeedback(Req r, JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        long lt = Long.parseLong(r.get("lt_msgid").isEmpty() ? String.valueOf(Long.MAX_VALUE) : r.get("lt_msgid"));
        long gt = Long.parseLong(r.get("gt_msgid").isEmpty() ? "-1" : r.get("gt_msgid"));
        List<JsonObject> mine = store.feedback.getOrDefault(user.get("userid").getAsLong(), List.of());
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject m : mine) {
            long id = Long.parseLong(Store.str(m, "msgid"));
            if (id < lt && id > gt) {
                page.add(m);
            }
        }
        int count = r.getInt("count", 20);
        JsonArray arr = new JsonArray();
        // The newest of the older ones (the page just before lt_msgid), the oldest of the newer ones.
        int from = gt >= 0 ? 0 : Math.max(0, page.size() - count);
        page.subList(from, Math.min(page.size(), from + count)).forEach(arr::add);
        JsonObject o = Req.ok();
        o.add("feedback", arr);
        return o;
    }

    /** interact/dislike-news: the document leaves this user's feeds. */
    private JsonObject dislike(Req r, JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        if (!r.get("uids", "docids").isEmpty()) {
            return null;
        }
        String docid = r.get("docid", "itemid");
        if (!store.docs.containsKey(docid)) {
            return Req.fail(404, "document not found: " + docid);
        }
        store.dislikes.computeIfAbsent(user.get("userid").getAsLong(), k -> new HashSet<>()).add(docid);
        return Req.ok();
    }

    /**
     * appx/get-local-channel: the local channel nearest to latitude/longitude; without them, the
     * one named like the signed-in user's location.
     */
    private JsonObject localChannel(Req r, JsonObject user) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject c : store.channels.values()) {
            if (!"local".equals(Store.str(c, "type"))) {
                continue;
            }
            if (r.get("latitude").isEmpty() || r.get("longitude").isEmpty()) {
                if (user != null && Store.str(c, "name").equalsIgnoreCase(Store.str(user, "location"))) {
                    best = c;
                }
                continue;
            }
            try {
                double dLat = Double.parseDouble(r.get("latitude")) - c.get("_lat").getAsDouble();
                double dLon = Double.parseDouble(r.get("longitude")) - c.get("_lon").getAsDouble();
                if (dLat * dLat + dLon * dLon < bestDistance) {
                    bestDistance = dLat * dLat + dLon * dLon;
                    best = c;
                }
            } catch (NumberFormatException e) {
                return Req.fail(36, "bad location");
            }
        }
        if (best == null) {
            return Req.fail(37, "no local channel for this location");
        }
        JsonObject result = new JsonObject();
        result.addProperty("channel_name", Store.str(best, "name"));
        result.addProperty("channel_id", Store.str(best, "fromId"));
        JsonObject o = Req.ok();
        o.add("result", result);
        return o;
    }

    /** channel/fm-channels: the FM stations of the asked subtype (all without one), one page. */
    private JsonObject fmChannels(Req r) {
        String subtype = r.get("subtype");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.channels.values()) {
            if ("fm".equals(Store.str(c, "type")) && (subtype.isEmpty() || subtype.equals(Store.str(c, "_subtype")))) {
                list.add(c);
            }
        }
        int[] pg = page(r, 30, list.size());
        JsonArray arr = new JsonArray();
        list.subList(pg[0], pg[1]).forEach(c -> arr.add(Store.open(c)));
        JsonObject o = Req.ok();
        o.add("channels", arr);
        o.addProperty("hasmore", pg[1] < list.size() ? 1 : 0);
        return o;
    }

    /**
     * channel/recommend-wemedia: we-media channels for fromId (a channel or a searched word):
     * those with documents in that channel or whose name or summary hold the word; without
     * fromId, those the user does not follow.
     */
    private JsonObject recommendWemedia(Req r, JsonObject user) {
        String key = r.get("fromId");
        Set<String> followed = new HashSet<>();
        store.subscriptionsOf(user).values().forEach(followed::addAll);
        JsonArray arr = new JsonArray();
        for (JsonObject c : store.channels.values()) {
            String fromId = Store.str(c, "fromId");
            if (!"media".equals(Store.str(c, "type"))) {
                continue;
            }
            boolean match = key.isEmpty() ? !followed.contains(fromId)
                    : (Store.str(c, "name") + " " + Store.str(c, "summary")).toLowerCase().contains(key.toLowerCase());
            for (JsonObject d : store.docs.values()) {
                match |= !key.isEmpty() && fromId.equals(Store.str(d, "_wemedia")) && store.channelsOf(d).contains(key);
            }
            if (match) {
                arr.add(Store.open(c));
            }
        }
        JsonObject o = Req.ok();
        o.add("result", arr);
        return o;
    }

    /**
     * wemedia/wemedia-category: the categories (first level with their second-level lists); with
     * categoryids (second-level ids, comma-separated), the we-media channels in those categories.
     */
    private JsonObject wemediaCategory(Req r) {
        String ids = r.get("categoryids");
        JsonObject o = Req.ok();
        if (ids.isEmpty()) {
            o.add("result", store.wemediaCategories.deepCopy());
            return o;
        }
        Set<String> asked = new HashSet<>(List.of(ids.split(",")));
        JsonArray arr = new JsonArray();
        for (JsonObject c : store.channels.values()) {
            if ("media".equals(Store.str(c, "type")) && asked.contains(Store.str(c, "_category"))) {
                arr.add(Store.open(c));
            }
        }
        o.add("result", arr);
        return o;
    }

    /**
     * user/suggest-follow: the we-media categories (cate_first) with their second-level lists,
     * each listing the we-media of that category the user does not follow yet (follow_list); with
     * cate_first and cate_second, only that category and that second-level one.
     */
    private JsonObject suggestFollow(Req r, JsonObject user) {
        String first = r.get("cate_first");
        String second = r.get("cate_second");
        Set<String> followed = new HashSet<>();
        store.subscriptionsOf(user).values().forEach(followed::addAll);
        JsonArray list = new JsonArray();
        for (JsonElement e : store.wemediaCategories) {
            JsonObject cate = e.getAsJsonObject().deepCopy();
            if (!first.isEmpty() && !first.equals(Store.str(cate, "cate_first"))) {
                continue;
            }
            JsonArray seconds = new JsonArray();
            for (JsonElement s : cate.getAsJsonArray("cate_second_list")) {
                JsonObject sub = s.getAsJsonObject();
                if (!second.isEmpty() && !second.equals(Store.str(sub, "id"))) {
                    continue;
                }
                JsonArray follow = new JsonArray();
                for (JsonObject c : store.channels.values()) {
                    if ("media".equals(Store.str(c, "type")) && Store.str(sub, "id").equals(Store.str(c, "_category"))
                            && !followed.contains(Store.str(c, "fromId")) && !followed.contains(Store.str(c, "id"))) {
                        follow.add(Store.open(c));
                    }
                }
                sub.add("follow_list", follow);
                seconds.add(sub);
            }
            cate.add("cate_second_list", seconds);
            list.add(cate);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        JsonObject o = Req.ok();
        o.add("result", result);
        return o;
    }

    /**
     * contents/dislike-reason: for each docids, the reasons to offer (result) and the fromId each
     * one blocks (result_fromid): not interested, its we-media, and each of its category channels.
     */
    private JsonObject dislikeReasons(Req r) {
        JsonObject names = new JsonObject();
        JsonObject values = new JsonObject();
        for (String ids : r.params.getOrDefault("docids", List.of())) {
            for (String id : ids.split(",")) {
                JsonObject d = store.docs.get(id);
                if (d == null) {
                    continue;
                }
                JsonArray n = new JsonArray();
                JsonArray v = new JsonArray();
                n.add("Not interested");
                v.add("");
                for (String cid : store.channelsOf(d)) {
                    JsonObject c = store.channel(cid);
                    String type = Store.str(c, "type");
                    if (type.equals("media") || type.equals("category")) {
                        n.add((type.equals("media") ? "Less from " : "Less about ") + Store.str(c, "name"));
                        v.add(Store.str(c, "fromId"));
                    }
                }
                names.add(id, n);
                values.add(id, v);
            }
        }
        if (names.size() == 0) {
            return Req.fail(404, "document not found: " + r.get("docids"));
        }
        JsonObject o = Req.ok();
        o.add("result", names);
        o.add("result_fromid", values);
        return o;
    }

    /** contents/recommend-small-video: short videos (video_live) like the asked document, best first. */
    private JsonObject recommendSmallVideo(Req r) {
        JsonObject doc = store.docs.get(r.get("docid"));
        if (doc == null) {
            return Req.fail(404, "document not found: " + r.get("docid"));
        }
        List<JsonObject> list = alike(doc, true);
        list.removeIf(d -> !Store.str(d, "ctype").equals("video_live"));
        int[] pg = page(r, 10, list.size());
        JsonObject o = Req.ok();
        o.add("result", cards(list.subList(pg[0], pg[1]), false));
        return o;
    }

    /** contents/related-audios: the other audio documents, most alike first, from start, length of them. */
    private JsonObject relatedAudios(Req r) {
        JsonObject doc = store.docs.get(r.get("docid"));
        if (doc == null) {
            return Req.fail(404, "document not found: " + r.get("docid"));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : store.docs.values()) {
            if (d != doc && "audio".equals(Store.str(d, "ctype"))) {
                list.add(d);
            }
        }
        list.sort(Comparator.comparingInt((JsonObject d) -> overlap(doc, d)).reversed().thenComparing(Store.NEWEST));
        int start = Math.max(0, Math.min(r.getInt("start", 0), list.size()));
        int end = Math.min(list.size(), start + Math.max(0, r.getInt("length", 8)));
        JsonArray arr = new JsonArray();
        for (JsonObject d : list.subList(start, end)) {
            JsonObject a = new JsonObject();
            a.addProperty("docid", Store.str(d, "docid"));
            a.addProperty("title", Store.str(d, "title"));
            a.addProperty("audio_url", Store.str(d, "audio_url"));
            a.addProperty("audio_src", Store.str(d, "source"));
            a.addProperty("audio_id", Store.str(d, "docid"));
            arr.add(a);
        }
        JsonObject o = Req.ok();
        o.add("related_audios", arr);
        o.addProperty("audio_count", list.size());
        return o;
    }

    /**
     * push/get-push: the documents that were pushed (_push, the time of the push), latest first;
     * last_docid pages on to older ones, first_docid asks for those newer than it.
     */
    private JsonObject pushes(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : store.docs.values()) {
            if (d.has("_push")) {
                list.add(d);
            }
        }
        list.sort(Comparator.comparing((JsonObject d) -> Store.str(d, "_push")).reversed());
        int count = Math.max(0, r.getInt("count", 30));
        int from = 0;
        int to = list.size();
        for (int i = 0; i < list.size(); i++) {
            String id = Store.str(list.get(i), "docid");
            if (id.equals(r.get("last_docid"))) {
                from = i + 1;
            }
            if (id.equals(r.get("first_docid"))) {
                to = i;
            }
        }
        from = Math.min(from, to);
        to = Math.min(to, from + count);
        JsonObject o = Req.ok();
        o.add("result", cards(list.subList(from, to), false));
        o.addProperty("total", list.size());
        o.addProperty("more", to < list.size());
        return o;
    }

    /**
     * open_interest/interest-list: interests to pick from, made from the category channels. Page
     * type 0 lists the channels; page type 1 (for gender 1 and 2 alike: the data knows no gender)
     * lists each channel with its documents' keywords below it.
     */
    private JsonObject interests() {
        JsonArray flat = new JsonArray();
        JsonArray typed = new JsonArray();
        for (JsonObject c : store.channels.values()) {
            if (!"category".equals(Store.str(c, "type")) || c.has("_match")) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("interest", Store.str(c, "name"));
            item.addProperty("id", Store.str(c, "fromId"));
            flat.add(item);
            JsonObject type = item.deepCopy();
            JsonArray children = new JsonArray();
            Set<String> seen = new LinkedHashSet<>();
            for (JsonObject d : store.feed(c, null)) {
                d.getAsJsonArray("keywords").forEach(k -> seen.add(k.getAsString()));
            }
            for (String k : seen) {
                JsonObject child = new JsonObject();
                child.addProperty("interest", k);
                child.addProperty("id", Store.str(c, "fromId") + ":" + k);
                children.add(child);
            }
            type.add("interest_list", children);
            typed.add(type);
        }
        JsonArray result = new JsonArray();
        int[][] pages = {{0, 0}, {1, 1}, {1, 2}};
        for (int[] p : pages) {
            JsonObject entry = new JsonObject();
            entry.addProperty("page_type", p[0]);
            entry.addProperty("gender", p[1]);
            entry.add("interest_list", p[0] == 0 ? flat : typed);
            result.add(entry);
        }
        JsonObject o = Req.ok();
        o.add("result", result);
        return o;
    }
}
