package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * The signed-in reader's cloud notes (data/reader_ideas.json, "cloudNotes": per user, his books
 * with their highlights and notes, bookmarks and reading place): the books that have notes
 * (Cloud.Notebook), a book's cloud record asked for by its key (Backup.Restore with "item"), and the
 * notes a reader backs up (Backup.Upload: each book's "booknotes", kept in his record of that book,
 * which takes the sent base's "updatetime").
 * Bodies and answers are gzip, as the reader's cloud requests send and read them.
 */
final class ReaderSync implements ReaderApi.Part {
    private final Store store;
    /** Per user, his books' cloud records; the notes shared in them are the other readers' ideas (ReaderIdeas). */
    final JsonObject cloudNotes;

    ReaderSync(Store store) {
        this.store = store;
        cloudNotes = store.load("reader_ideas.json").getAsJsonObject().getAsJsonObject("cloudNotes");
    }

    @Override
    public boolean answer(Req r, String action) throws IOException {
        switch (action) {
            case "Cloud.Notebook":
                notebook(r);
                return true;
            case "Backup.Restore":
                restore(r);
                return true;
            case "Backup.Upload":
                upload(r);
                return true;
            default:
                return false;
        }
    }

    /** The user's cloud books, or an empty list for nobody signed in. */
    private JsonArray books(Req r) {
        JsonObject u = ReaderAccount.user(store, r);
        JsonElement list = u == null ? null : cloudNotes.get(Store.str(u, "username"));
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    /** Keeps the sent notes in the user's record of each book (found by name, else a new one). */
    private void upload(Req r) throws IOException {
        JsonObject u = ReaderAccount.user(store, r);
        JsonArray sent = r.body == null ? null : r.body.getAsJsonArray("books");
        JsonObject o = new JsonObject();
        if (u == null || sent == null) {
            o.addProperty("status", "1");
            sendGzip(r, o);
            return;
        }
        String name = Store.str(u, "username");
        if (!cloudNotes.has(name)) {
            cloudNotes.add(name, new JsonArray());
        }
        for (JsonElement e : sent) {
            JsonObject base = e.getAsJsonObject().getAsJsonObject("bookbase");
            JsonObject book = null;
            for (JsonElement b : cloudNotes.getAsJsonArray(name)) {
                if (Store.str(b.getAsJsonObject(), "name").equals(Store.str(base, "name"))) {
                    book = b.getAsJsonObject();
                }
            }
            if (book == null) {
                book = new JsonObject();
                JsonObject known = store.books.values().stream().filter(x -> Store.str(x, "bookname").equals(Store.str(base, "name"))).findFirst().orElse(null);
                book.addProperty("bid", known == null ? Store.str(base, "bookid") : Store.str(known, "bid"));
                book.addProperty("name", Store.str(base, "name"));
                book.addProperty("type", Store.num(base, "type"));
                book.addProperty("readpostion", Store.str(base, "readpostion"));
                book.addProperty("readpercent", Store.str(base, "readpercent"));
                book.add("marks", new JsonArray());
                book.add("notes", new JsonArray());
                cloudNotes.getAsJsonArray(name).add(book);
            }
            book.add("updatetime", base.get("updatetime"));
            for (JsonElement n : e.getAsJsonObject().getAsJsonArray("booknotes")) {
                JsonObject note = n.getAsJsonObject();
                JsonArray notes = book.getAsJsonArray("notes");
                for (int i = notes.size() - 1; i >= 0; i--) {
                    JsonObject old = notes.get(i).getAsJsonObject();
                    if (Store.str(old, "positionstart").equals(Store.str(note, "positionstart"))
                            && Store.str(old, "positionend").equals(Store.str(note, "positionend"))) {
                        notes.remove(i);
                    }
                }
                notes.add(note);
            }
        }
        o.addProperty("status", "0");
        sendGzip(r, o);
    }

    private static JsonObject base(JsonObject book) {
        JsonObject o = new JsonObject();
        o.addProperty("bookid", Store.str(book, "bid"));
        o.addProperty("bookuuid", Store.str(book, "bid"));
        o.addProperty("name", Store.str(book, "name"));
        o.addProperty("type", Store.num(book, "type"));
        o.addProperty("readpostion", Store.str(book, "readpostion"));
        o.addProperty("readpercent", Store.str(book, "readpercent"));
        o.add("updatetime", book.get("updatetime"));
        o.addProperty("marknum", book.getAsJsonArray("marks").size());
        o.addProperty("notenum", book.getAsJsonArray("notes").size());
        return o;
    }

    private void notebook(Req r) throws IOException {
        JsonArray res = new JsonArray();
        for (JsonElement b : books(r)) {
            if (b.getAsJsonObject().getAsJsonArray("notes").size() > 0) {
                res.add(base(b.getAsJsonObject()));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.add("res", res);
        sendGzip(r, o);
    }

    /**
     * One book's record (bookbase, booknotes, bookmarks), keyed as the reader asked for it: the
     * cloud notes page names the book's key ("item"), the reading screen sends its book ("books":
     * the phone's own key and the book's name, which the record is found by).
     */
    private void restore(Req r) throws IOException {
        JsonObject item = r.body == null ? null : r.body.getAsJsonObject("item");
        JsonArray sent = r.body == null ? null : r.body.getAsJsonArray("books");
        JsonObject sentBase = sent == null || sent.size() == 0 ? null
                : sent.get(0).getAsJsonObject().getAsJsonObject("bookbase");
        JsonObject o = new JsonObject();
        JsonObject book = null;
        for (JsonElement b : books(r)) {
            JsonObject c = b.getAsJsonObject();
            if (item != null ? Store.str(c, "bid").equals(Store.str(item, "id"))
                    : sentBase != null && Store.str(c, "name").equals(Store.str(sentBase, "name"))) {
                book = c;
            }
        }
        if (book == null) {
            o.addProperty("status", "1");
            sendGzip(r, o);
            return;
        }
        String id = item != null ? Store.str(item, "id") : Store.str(sentBase, "bookid");
        JsonObject res = new JsonObject();
        JsonObject base = base(book);
        base.addProperty("bookid", id);
        res.add("bookbase", base);
        JsonArray notes = new JsonArray();
        for (JsonElement e : book.getAsJsonArray("notes")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("uniquecheck", id + "_" + Store.str(n, "positionstart") + Store.str(n, "positionend"));
            notes.add(n);
        }
        res.add("booknotes", notes);
        JsonArray marks = new JsonArray();
        for (JsonElement e : book.getAsJsonArray("marks")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject mark = new JsonObject();
            mark.addProperty("uniquecheck", id + "_" + Store.str(m, "positon"));
            mark.addProperty("markpostion", Store.str(m, "positon"));
            mark.addProperty("marksummary", Store.str(m, "summary"));
            mark.addProperty("markpercent", Store.str(m, "percent"));
            mark.add("marktime", m.get("date"));
            marks.add(mark);
        }
        res.add("bookmarks", marks);
        o.addProperty("status", "0");
        o.add("res", res);
        sendGzip(r, o);
    }

    private static void sendGzip(Req r, JsonObject o) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(o.toString().getBytes(StandardCharsets.UTF_8));
        }
        r.send(200, "application/octet-stream", out.toByteArray());
    }
}
