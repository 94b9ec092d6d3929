package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reader's store channels (data/reader_channels.json): a channel's page (Channel.Index&key=,
 * HTML listing the books of books.json in the channel's category, each linking to its page), the
 * store's channel bar (/zyapi/bookstore/channel/nav: the user's channels in his order, then the
 * others), the user's own order (/zyapi/bookstore/channel/save, channel_list of ids) and the
 * store search's suggested words (Search.Keys: the names of the store's books).
 */
final class ReaderChannels implements ReaderApi.Part {
    private final Store store;
    private final List<JsonObject> channels = new ArrayList<>();
    private final String preferenceKey;
    /** The reader's user name (usr, "" for a guest) to his channel ids in order, and when he saved them. */
    private final Map<String, List<String>> userChannels = new HashMap<>();
    private final Map<String, Long> savedAt = new HashMap<>();

    ReaderChannels(Store store) {
        this.store = store;
        JsonObject data = store.load("reader_channels.json").getAsJsonObject();
        data.getAsJsonArray("channels").forEach(c -> channels.add(c.getAsJsonObject()));
        preferenceKey = Store.str(data, "preferenceKey");
    }

    @Override
    public boolean answer(Req r, String action) throws IOException {
        switch (action) {
            case "Channel.Index":
                channelPage(r);
                return true;
            case "zyapi/bookstore/channel/nav":
                r.sendJson(200, nav(r.get("usr")));
                return true;
            case "zyapi/bookstore/channel/save":
                r.sendJson(200, save(r));
                return true;
            case "Search.Keys":
                JsonObject body = new JsonObject();
                JsonArray keywords = new JsonArray();
                store.books.values().forEach(b -> keywords.add(Store.str(b, "bookname")));
                body.add("keywords", keywords);
                r.sendJson(200, Books.readerReply(0, "", body));
                return true;
            default:
                return false;
        }
    }

    private JsonObject channel(String id) {
        return channels.stream().filter(c -> Store.str(c, "id").equals(id)).findFirst().orElse(null);
    }

    private void channelPage(Req r) throws IOException {
        JsonObject c = channel(r.get("key"));
        if (c == null) {
            r.send(404, "text/plain", ("no such channel: " + r.get("key")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String category = Store.str(c, "category");
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(Store.str(c, "name"))
                .append("</title></head><body><h2>").append(Store.str(c, "name")).append("</h2><ul>");
        int count = 0;
        for (JsonObject b : store.books.values()) {
            if (!category.isEmpty() && !b.getAsJsonArray("category").contains(new JsonPrimitive(category))) {
                continue;
            }
            count++;
            html.append("<li><a href=\"").append(store.base).append("/zybook3/app/app.php?ca=Detail.Index&bid=")
                    .append(Store.str(b, "bid")).append("\">").append(Store.str(b, "bookname")).append("</a> ")
                    .append(Store.str(b, "authorname")).append("</li>");
        }
        html.append("</ul>").append(count == 0 ? "<p>No books here yet.</p>" : "").append("</body></html>");
        r.sendHtml(html.toString());
    }

    /** A channel as the reader's channel bar lists it. */
    private static JsonObject navItem(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(c, "id"));
        o.addProperty("name", Store.str(c, "name"));
        o.addProperty("url", "");
        o.addProperty("isEdit", !(c.has("fixed") && c.get("fixed").getAsBoolean()));
        o.addProperty("showNewIcon", false);
        o.addProperty("isNative", false);
        return o;
    }

    private JsonObject nav(String usr) {
        List<String> mine = userChannels.get(usr);
        JsonArray my = new JsonArray();
        JsonArray more = new JsonArray();
        JsonArray ids = new JsonArray();
        if (mine != null) {
            for (String id : mine) {
                if (channel(id) != null) {
                    my.add(navItem(channel(id)));
                    ids.add(id);
                }
            }
        }
        for (JsonObject c : channels) {
            if (c.has("nav") && !c.get("nav").getAsBoolean()) {
                continue;
            }
            String id = Store.str(c, "id");
            if (mine == null && !(c.has("more") && c.get("more").getAsBoolean())) {
                my.add(navItem(c));
                ids.add(id);
            } else if (!ids.contains(new JsonPrimitive(id))) {
                more.add(navItem(c));
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("myChannel", my.toString());
        body.addProperty("moreChannel", more.toString());
        body.addProperty("activity", "[]");
        body.addProperty("preferenceKey", preferenceKey);
        body.addProperty("timestamp", savedAt.getOrDefault(usr, 0L));
        body.addProperty("time", System.currentTimeMillis() / 1000);
        JsonObject navList = new JsonObject();
        navList.add("ids", ids);
        JsonObject o = Books.readerReply(0, "", body);
        o.addProperty("navList", navList.toString());
        return o;
    }

    /** channel_list: the ids of the user's channels in his order (a JSON array). */
    private JsonObject save(Req r) {
        JsonElement list;
        try {
            list = JsonParser.parseString(r.get("channel_list"));
        } catch (RuntimeException e) {
            list = null;
        }
        if (list == null || !list.isJsonArray()) {
            return Books.readerReply(400, "channel_list is no list", null);
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            if (channel(e.getAsString()) == null) {
                return Books.readerReply(404, "no such channel: " + e.getAsString(), null);
            }
            ids.add(e.getAsString());
        }
        userChannels.put(r.get("usr"), ids);
        savedAt.put(r.get("usr"), System.currentTimeMillis() / 1000);
        return Books.readerReply(0, "", null);
    }
}
