package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * The reader's message channel (Msg.Channel, by type) and the shelf's book recommendation
 * (reader.json, "recommend"): types 10 and 10oduf (the timed and the first-open recommendation
 * pop) carry the recommendation's id and its time window (now until its days are over, in ms);
 * other types have no messages here. Shelf.SendBook gives the recommendation's books, each with
 * the command that puts it on the shelf.
 */
final class ReaderMessages implements ReaderApi.Part {
    private final Store store;
    private final JsonObject recommend;

    ReaderMessages(Store store) {
        this.store = store;
        recommend = store.load("reader.json").getAsJsonObject().getAsJsonObject("recommend");
    }

    @Override
    public boolean answer(Req r, String action) throws IOException {
        switch (action) {
            case "Msg.Channel":
                r.sendJson(200, Books.readerReply(0, "", channel(r.get("type"))));
                return true;
            case "Shelf.SendBook":
                r.sendJson(200, sendBook(r));
                return true;
            default:
                return false;
        }
    }

    private JsonArray channel(String type) {
        JsonArray messages = new JsonArray();
        if ("10".equals(type) || "10oduf".equals(type)) {
            long now = System.currentTimeMillis();
            JsonObject pop = new JsonObject();
            pop.add("id", recommend.get("id"));
            pop.addProperty("startTime", now - 60_000L);
            pop.addProperty("endTime", now + recommend.get("days").getAsLong() * 24 * 3600 * 1000);
            JsonArray data = new JsonArray();
            data.add(pop);
            JsonObject message = new JsonObject();
            message.addProperty("type", type);
            message.add("data", data);
            messages.add(message);
        }
        return messages;
    }

    private JsonObject sendBook(Req r) {
        if (!Store.str(recommend, "id").equals(r.get("id"))) {
            return Books.readerReply(404, "no recommendation " + r.get("id"), null);
        }
        ReaderStore shop = new ReaderStore(store);
        JsonArray books = new JsonArray();
        for (JsonElement id : recommend.getAsJsonArray("books")) {
            JsonObject b = shop.book(id.getAsString());
            JsonObject add = new JsonObject();
            add.addProperty("Action", "addBookShelf");
            JsonObject data = new JsonObject();
            data.add("BookId", b.get("bid"));
            add.add("Data", data);
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(b, "bid"));
            o.addProperty("name", Store.str(b, "bookname"));
            o.addProperty("cover", Store.str(b, "cover"));
            o.addProperty("action", add.toString());
            books.add(o);
        }
        JsonObject body = new JsonObject();
        body.add("id", recommend.get("id"));
        body.addProperty("title", Store.str(recommend, "title"));
        body.addProperty("desc", Store.str(recommend, "desc"));
        body.add("books", books);
        return Books.readerReply(0, "", body);
    }
}
