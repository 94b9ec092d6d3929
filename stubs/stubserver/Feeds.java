package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The launch extras, special feeds and channel pages of the news API: the splash ads, the start-up
 * report's bottom-bar entries, the order of a group's channels, the channel directory, the talks,
 * the discover albums, the interests a user picks, a stock's channel,
 * and the lists and pages of the hot, flash, boiling, discover, daily, stock, Olympic and local
 * channels. Their data is in data/feeds.json; answers are computed from the request, that data
 * and the Store.
 */
final class Feeds {
    private final Store store;
    private final JsonObject data;
    private final Olympics olympics;

    Feeds(Store store) {
        this.store = store;
        this.data = store.load("feeds.json").getAsJsonObject();
        this.olympics = new Olympics(store);
    }

    JsonObject route(Req r, JsonObject user) {
        switch (r.path) {
            case "ads/get-splash-ads":
                return splashAds(r);
            case "group/group-update":
                return updateGroups(r, user);
            case "channel/full-content-navi":
                return directory(r);
            case "channel/category-channels":
                return categoryChannels(r);
            case "channel/news-list-for-talk":
                return talkList(r);
            case "proxy/splash-interest-log-new":
                return interestLog(r, user);
            case "channel/news-list-for-discover-list":
                return albumList(r);
            case "channel/stock-info":
                return stockInfo(r);
            default:
                return olympics.route(r, user);
        }
    }

    /** channel/stock-info: the stock channel of this stock_code, with its quote page (url). */
    private JsonObject stockInfo(Req r) {
        for (JsonObject c : store.channels.values()) {
            if ("stock".equals(Store.str(c, "type")) && Store.str(c, "stock_code").equals(r.get("stock_code"))) {
                JsonObject o = Req.ok();
                o.add("result", Store.open(c));
                return o;
            }
        }
        return Req.fail(404, "no stock " + r.get("stock_code"));
    }

    /** The discover album of this id (data's albums), or null. */
    private JsonObject album(String id) {
        for (JsonElement e : data.getAsJsonArray("albums")) {
            if (Store.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * channel/news-list-for-discover-list: a discover album's (album_id) stories from cstart to
     * cend, those the card showed (contentids) first, with the album's name and description.
     */
    private JsonObject albumList(Req r) {
        JsonObject album = album(r.get("album_id"));
        if (album == null) {
            return Req.fail(404, "no album " + r.get("album_id"));
        }
        List<String> ids = new ArrayList<>();
        for (String shown : r.get("contentids").split(",")) {
            if (!shown.isEmpty() && album.getAsJsonArray("_docs").contains(new JsonPrimitive(shown))) {
                ids.add(shown);
            }
        }
        album.getAsJsonArray("_docs").forEach(d -> {
            if (!ids.contains(d.getAsString())) {
                ids.add(d.getAsString());
            }
        });
        int from = Math.max(0, Math.min(r.getInt("cstart", 0), ids.size()));
        int to = Math.max(from, Math.min(r.getInt("cend", ids.size()), ids.size()));
        String impid = store.newId("imp");
        JsonArray cards = new JsonArray();
        for (String id : ids.subList(from, to)) {
            cards.add(store.card(store.docs.get(id), false, impid));
        }
        JsonObject o = Req.ok();
        o.add("album", Store.open(album));
        o.add("result", cards);
        return o;
    }

    /**
     * proxy/splash-interest-log-new: the interests a user picked (data's crowd_answer or
     * expectation_answer, comma separated) become the user's interests; the first pick completes
     * the interest task and earns its coins (interest_task_coins), later ones earn none. An answer
     * left empty (the page skipped) changes nothing.
     */
    private JsonObject interestLog(Req r, JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        JsonElement d = r.body == null ? null : r.body.get("data");
        if (d == null || !d.isJsonObject()) {
            return Req.fail(30, "no interest data");
        }
        String answer = Store.str(d.getAsJsonObject(), "crowd_answer");
        if (answer.isEmpty()) {
            answer = Store.str(d.getAsJsonObject(), "expectation_answer");
        }
        JsonObject o = Req.ok();
        boolean first = !answer.isEmpty() && !user.has("interests");
        if (!answer.isEmpty()) {
            JsonArray interests = new JsonArray();
            for (String a : answer.split(",")) {
                interests.add(a.trim());
            }
            user.add("interests", interests);
        }
        o.addProperty("coin_flag", first);
        o.addProperty("coin_num", first ? data.get("interest_task_coins").getAsInt() : 0);
        return o;
    }

    /**
     * ads/get-splash-ads: the splash ads whose time window holds now, each picture sized for the
     * asked screen (width, height); the other ad slots stay empty.
     */
    private JsonObject splashAds(Req r) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonArray ads = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("splash_ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (Store.str(ad, "start_time").compareTo(now) <= 0 && Store.str(ad, "end_time").compareTo(now) >= 0) {
                JsonObject out = Store.open(ad);
                out.addProperty("img_url", Store.str(ad, "img_url") + "?w=" + r.getInt("width", 1080) + "&h=" + r.getInt("height", 1920));
                ads.add(out);
            }
        }
        JsonObject o = Req.ok();
        o.add("splashscreens", ads);
        for (String k : new String[]{"ptrs", "blossoms", "buoys", "floatingads"}) {
            o.add(k, new JsonArray());
        }
        o.addProperty("client_ip", r.remoteIp());
        return o;
    }

    /**
     * proxy/open-app-log, the start-up report (NewsApi adds the "me" page's entries): the bottom
     * bar's tabs (bottom_bar_entry), those of the data whose group or channel this server has,
     * each with its icons, and the server time.
     */
    JsonObject openAppLog(Req r) {
        JsonArray tabs = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("bottom_bar")) {
            JsonObject tab = e.getAsJsonObject().deepCopy();
            String type = Store.str(tab, "type");
            String target = Store.str(tab, "channelId");
            if (type.equals("group") && store.group(target) == null || type.equals("channel") && store.channel(target) == null) {
                continue;
            }
            String icon = store.base + "/img/tab-" + Store.str(tab, "icon");
            tab.addProperty("themeIconSelect", icon + "-on.png");
            tab.addProperty("themeIconNoselect", icon + ".png");
            tabs.add(tab);
        }
        JsonObject o = Req.ok();
        o.add("bottom_bar_entry", tabs);
        o.addProperty("systime", System.currentTimeMillis());
        return o;
    }

    /**
     * group/group-update: for each of updated_groups, the user's channels of that group in the
     * order of its channel_ids (ids or fromIds); ids the user does not follow there are passed
     * over, followed channels that are not named keep their order after the named ones.
     */
    private JsonObject updateGroups(Req r, JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        if (r.body == null || !r.body.has("updated_groups")) {
            return Req.fail(31, "no groups");
        }
        JsonArray done = new JsonArray();
        for (JsonElement e : r.body.getAsJsonArray("updated_groups")) {
            JsonObject g = e.getAsJsonObject();
            List<String> ids = store.subscriptionsOf(user).get(Store.str(g, "group_id"));
            if (ids == null) {
                continue;
            }
            List<String> ordered = new ArrayList<>();
            for (JsonElement id : g.getAsJsonArray("channel_ids")) {
                JsonObject c = store.channel(id.getAsString());
                if (c != null && ids.contains(Store.str(c, "fromId")) && !ordered.contains(Store.str(c, "fromId"))) {
                    ordered.add(Store.str(c, "fromId"));
                }
            }
            ids.removeAll(ordered);
            ordered.addAll(ids);
            ids.clear();
            ids.addAll(ordered);
            done.add(store.groupJson(store.group(Store.str(g, "group_id")), ids, "channels"));
        }
        JsonObject o = Req.ok();
        o.add("updated_groups", done);
        return o;
    }

    /**
     * channel/full-content-navi: the channel directory below an entry (from_id): for the
     * directory itself its categories (template navi_level1), for a category its channels.
     */
    private JsonObject directory(Req r) {
        JsonObject dir = data.getAsJsonObject("directory");
        String id = r.get("from_id");
        JsonArray items = new JsonArray();
        for (JsonElement e : dir.getAsJsonArray("categories")) {
            JsonObject cat = e.getAsJsonObject();
            if (id.equals(Store.str(dir, "id"))) {
                JsonObject item = new JsonObject();
                item.addProperty("template", "navi_level1");
                item.addProperty("action_id", Store.str(cat, "id"));
                item.addProperty("title", Store.str(cat, "name"));
                item.addProperty("image", Store.str(cat, "image"));
                items.add(item);
            } else if (id.equals(Store.str(cat, "id"))) {
                for (JsonElement c : cat.getAsJsonArray("channels")) {
                    JsonObject ch = store.channel(c.getAsString());
                    JsonObject item = new JsonObject();
                    item.addProperty("template", "channel");
                    item.addProperty("action_id", Store.str(ch, "id"));
                    item.addProperty("fromId", Store.str(ch, "fromId"));
                    item.addProperty("title", Store.str(ch, "name"));
                    item.addProperty("image", Store.str(ch, "image"));
                    items.add(item);
                }
            }
        }
        if (items.size() == 0) {
            return Req.fail(404, "no directory entry " + id);
        }
        JsonObject o = Req.ok();
        o.add("documents", items);
        return o;
    }

    /**
     * channel/category-channels: the directory's categories and the channels of the asked one
     * (category_id; the first without it).
     */
    private JsonObject categoryChannels(Req r) {
        JsonArray categories = new JsonArray();
        JsonObject asked = null;
        for (JsonElement e : data.getAsJsonObject("directory").getAsJsonArray("categories")) {
            JsonObject cat = e.getAsJsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("id", Store.str(cat, "id"));
            info.addProperty("name", Store.str(cat, "name"));
            info.addProperty("image", Store.str(cat, "image"));
            categories.add(info);
            if (asked == null && (r.get("category_id").isEmpty() || r.get("category_id").equals(Store.str(cat, "id")))) {
                asked = cat;
            }
        }
        if (asked == null) {
            return Req.fail(404, "no category " + r.get("category_id"));
        }
        JsonArray channels = new JsonArray();
        asked.getAsJsonArray("channels").forEach(c -> channels.add(Store.open(store.channel(c.getAsString()))));
        JsonObject o = Req.ok();
        o.addProperty("category_id", Store.str(asked, "id"));
        o.add("categories", categories);
        o.add("channels", channels);
        return o;
    }

    /**
     * channel/news-list-for-talk: a talk's (talk_id) stories, count of them after
     * last_doclist_id (that of the last one the page has), with the talk's info.
     */
    private JsonObject talkList(Req r) {
        JsonObject talk = null;
        for (JsonElement e : data.getAsJsonArray("talks")) {
            if (Store.str(e.getAsJsonObject(), "talk_id").equals(r.get("talk_id"))) {
                talk = e.getAsJsonObject();
            }
        }
        if (talk == null) {
            return Req.fail(404, "no talk " + r.get("talk_id"));
        }
        List<String> ids = new ArrayList<>();
        talk.getAsJsonArray("_docs").forEach(d -> ids.add(d.getAsString()));
        // A story's doclist_id is its place in the talk, from 1; the page goes on after the last.
        int from = Math.max(0, Math.min(r.getInt("last_doclist_id", 0), ids.size()));
        int to = Math.min(ids.size(), from + r.getInt("count", 10));
        String impid = store.newId("imp");
        JsonArray cards = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonObject card = store.card(store.docs.get(ids.get(i)), false, impid);
            card.addProperty("doclist_id", i + 1);
            // The talk page shows the cards of its own display type (601) only.
            card.addProperty("dtype", 601);
            cards.add(card);
        }
        JsonObject info = Store.open(talk);
        info.addProperty("content_num", ids.size());
        JsonObject o = Req.ok();
        o.add("result", cards);
        o.add("talk_info", info);
        o.addProperty("has_more", to < ids.size());
        return o;
    }

    /**
     * What a channel list of some kinds carries beside its stories: the first page of a channel
     * starts with the cards the data gives it (feed_cards, e.g. the channel directory's entries);
     * a theme channel's list says what the theme is (theme_info); the flash list names its tags
     * (tag_channel), the category channels that have stories in the flash channel, the asked one
     * (the list's channel) marked current.
     */
    /** A feed card as sent; a discover card (_album) shows its album's stories, one content each. */
    private JsonObject withAlbum(JsonObject feedCard) {
        JsonObject card = Store.open(feedCard);
        JsonObject album = album(Store.str(feedCard, "_album"));
        if (album == null) {
            return card;
        }
        String impid = store.newId("imp");
        JsonArray contents = new JsonArray();
        for (JsonElement id : album.getAsJsonArray("_docs")) {
            JsonObject doc = store.docs.get(id.getAsString());
            JsonObject info = new JsonObject();
            info.addProperty("headerName", Store.str(doc, "title"));
            info.addProperty("actionType", "article");
            info.addProperty("action", id.getAsString());
            JsonObject content = new JsonObject();
            content.addProperty("contentId", id.getAsString());
            content.add("cardDisplayInfo", info);
            JsonArray documents = new JsonArray();
            documents.add(store.card(doc, false, impid));
            content.add("documents", documents);
            contents.add(content);
        }
        card.addProperty("albumId", Store.str(album, "id"));
        card.addProperty("albumDes", Store.str(album, "description"));
        card.add("contents", contents);
        return card;
    }

    void addListExtras(String kind, Req r, JsonObject ch, JsonObject o) {
        if (ch != null && r.getInt("cstart", r.getInt("offset", 0)) == 0 && r.get("cursor_doc").isEmpty()) {
            JsonArray result = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("feed_cards")) {
                if (Store.str(e.getAsJsonObject(), "_channel").equals(Store.str(ch, "fromId"))) {
                    result.add(olympics.withMedals(withAlbum(e.getAsJsonObject())));
                }
            }
            result.addAll(o.getAsJsonArray("result"));
            o.add("result", result);
        }
        if (ch != null && "theme".equals(Store.str(ch, "type"))) {
            JsonObject theme = new JsonObject();
            theme.addProperty("channelName", Store.str(ch, "name"));
            theme.addProperty("description", Store.str(ch, "summary"));
            theme.addProperty("theme_doc_count", o.get("total_count").getAsInt());
            theme.addProperty("themeImage", Store.str(ch, "image"));
            o.add("theme_info", theme);
        }
        if (!kind.equals("flash") || ch == null) {
            return;
        }
        JsonObject flash = store.channel("t2433472");
        JsonArray tags = new JsonArray();
        tags.add(tag(flash, "All", ch));
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject d : store.feed(flash, null)) {
            seen.addAll(store.channelsOf(d));
        }
        for (String id : seen) {
            JsonObject c = store.channel(id);
            if (c != null && "category".equals(Store.str(c, "type"))) {
                tags.add(tag(c, Store.str(c, "name"), ch));
            }
        }
        o.addProperty("tag_channel", tags.toString());
    }

    private static JsonObject tag(JsonObject c, String name, JsonObject current) {
        JsonObject t = new JsonObject();
        t.addProperty("tag", Store.str(c, "fromId"));
        t.addProperty("name", name);
        t.addProperty("fromid", Store.str(c, "fromId"));
        t.addProperty("current_tag", c == current);
        return t;
    }
}
