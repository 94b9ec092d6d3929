package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * The signed-in reader's cloud shelf (reader.json, "cloud": the books each user has in the cloud):
 * the list (/zyapi/cloud/booklist, gzip as the app unpacks it) and a book's detail with where its
 * file is fetched (/zyapi/cloud/bookdetail). Nobody signed in: an empty list.
 */
final class ReaderCloud implements ReaderApi.Part {
    private final Store store;
    private final ReaderStore books;
    private final JsonObject cloud;

    ReaderCloud(Store store) {
        this.store = store;
        books = new ReaderStore(store);
        cloud = store.load("reader.json").getAsJsonObject().getAsJsonObject("cloud");
    }

    @Override
    public boolean answer(Req r, String action) throws IOException {
        switch (action) {
            case "zyapi/cloud/booklist":
                list(r);
                return true;
            case "zyapi/cloud/bookdetail":
                r.sendJson(200, detail(r));
                return true;
            default:
                return false;
        }
    }

    /** The file name a cloud book has on the phone. */
    static String fileName(JsonObject book) {
        return Store.str(book, "bookname") + ".txt";
    }

    private void list(Req r) throws IOException {
        JsonObject u = ReaderAccount.user(store, r);
        JsonArray list = new JsonArray();
        if (u != null && cloud.has(Store.str(u, "username"))) {
            for (JsonElement e : cloud.getAsJsonArray(Store.str(u, "username"))) {
                JsonObject b = books.book(Store.str(e.getAsJsonObject(), "bid"));
                JsonObject o = new JsonObject();
                o.add("bookid", b.get("bid"));
                o.addProperty("name", fileName(b));
                o.addProperty("author", Store.str(b, "authorname"));
                o.addProperty("ctime", Store.str(e.getAsJsonObject(), "ctime"));
                o.addProperty("type", 2);
                o.addProperty("status", 0);
                list.add(o);
            }
        }
        JsonObject res = new JsonObject();
        res.add("bookList", list);
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.add("res", res);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(o.toString().getBytes(StandardCharsets.UTF_8));
        }
        r.send(200, "application/octet-stream", out.toByteArray());
    }

    /** bookdetail: {"res":{"bookInfo":"<the book as JSON text>"}} for a book of the user's cloud. */
    private JsonObject detail(Req r) {
        JsonObject u = ReaderAccount.user(store, r);
        JsonObject b = books.book(r.get("bookId"));
        boolean own = false;
        if (u != null && b != null && cloud.has(Store.str(u, "username"))) {
            for (JsonElement e : cloud.getAsJsonArray(Store.str(u, "username"))) {
                own |= Store.str(e.getAsJsonObject(), "bid").equals(Store.str(b, "bid"));
            }
        }
        if (!own) {
            return Books.readerReply(404, "not in your cloud: " + r.get("bookId"), null);
        }
        JsonObject info = new JsonObject();
        info.addProperty("bookid", Store.str(b, "bid"));
        info.addProperty("name", Store.str(b, "bookname"));
        info.addProperty("author", Store.str(b, "authorname"));
        info.addProperty("type", 2);
        info.addProperty("downloadUrl", books.fileUrl(Store.str(b, "bid")));
        info.addProperty("updatetime", Store.str(b, "updatetime"));
        info.addProperty("suffix", "txt");
        info.addProperty("getDrmAuth", false);
        JsonObject res = new JsonObject();
        res.addProperty("bookInfo", info.toString());
        JsonObject o = Books.readerReply(0, "", null);
        o.add("res", res);
        return o;
    }
}
