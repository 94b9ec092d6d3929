package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The reader's books sold whole (a "book_price" in books.json; their chapters come as ReaderSerial
 * serves a serial book's): the order page of such a book (Fee.Book: its name, chapters and price,
 * and a buy button that hands the app the whole book's charge, a chapPackDownload command), the
 * charge (Fee.BookPay) and the bought book's chapters (Chapter.Pack, one chapter a page from
 * startChapID, each with its file's url). This stand-in takes no payment: the charge answers unpaid
 * unless a test, as its own pay step, sets {@link #answerPaid}; a paid charge makes the book the
 * buyer's, so its chapters are served to him.
 */
public final class ReaderBookOrder implements ReaderApi.Part {
    /** The status the charge answers: unpaid unless a test sets it. */
    public static volatile boolean answerPaid;

    /** "user:bid" of each book bought whole. */
    private static final Set<String> bought = ConcurrentHashMap.newKeySet();

    private final Store store;
    private final ReaderStore books;

    ReaderBookOrder(Store store) {
        this.store = store;
        books = new ReaderStore(store);
    }

    @Override
    public boolean answer(Req r, String action) throws IOException {
        if (!action.equals("Fee.Book") && !action.equals("Fee.BookPay") && !action.equals("Chapter.Pack")) {
            return false;
        }
        JsonObject b = books.book(r.get("bid", "bookId"));
        if (b == null || !b.has("book_price")) {
            r.sendJson(404, Books.readerReply(404, "no book sold whole: " + r.get("bid", "bookId"), null));
            return true;
        }
        String bid = Store.str(b, "bid");
        String base = store.base + "/zybook3/app/app.php?ca=";
        List<JsonObject> chapters = ReaderStore.chapters(b);
        if (action.equals("Fee.Book")) {
            JsonObject data = new JsonObject();
            data.addProperty("BookId", b.get("bid").getAsInt());
            data.addProperty("FileName", Store.str(b, "bookname"));
            data.addProperty("StartIndex", 1);
            data.addProperty("EndIndex", chapters.size());
            data.addProperty("Price", String.valueOf(Store.num(b, "book_price")));
            data.addProperty("PayURL", base + "Fee.BookPay&bid=" + bid);
            JsonObject catalog = new JsonObject();
            catalog.addProperty("bookId", b.get("bid").getAsInt());
            catalog.addProperty("bookType", 1);
            data.add("bookCatalog", catalog);
            JsonObject buy = new JsonObject();
            buy.addProperty("Action", "chapPackDownload");
            buy.add("Data", data);
            r.sendHtml("<html><head><meta charset=\"utf-8\"><title>" + Store.str(b, "bookname") + "</title></head><body><h2>"
                    + Store.str(b, "bookname") + "</h2><p>The whole book, " + chapters.size() + " chapters: "
                    + Store.num(b, "book_price") + " coins</p>" + ReaderStore.button("Buy the whole book", buy) + "</body></html>");
            return true;
        }
        String key = buyer(store, r) + ":" + bid;
        if (action.equals("Fee.BookPay")) {
            JsonObject charging = new JsonObject();
            JsonObject data = new JsonObject();
            if (answerPaid) {
                bought.add(key);
                JsonObject info = new JsonObject();
                info.addProperty("BookId", b.get("bid").getAsInt());
                info.addProperty("FileName", Store.str(b, "bookname"));
                info.addProperty("StartIndex", 1);
                info.addProperty("EndIndex", chapters.size());
                info.addProperty("DownloadURL", base + "Chapter.Pack&bid=" + bid);
                data.add("DownLoadInfo", info);
            }
            charging.addProperty("status", answerPaid ? 0 : 402);
            data.add("Charging", charging);
            JsonObject o = new JsonObject();
            o.addProperty("Result", "chapPackDownload");
            o.add("Data", data);
            r.sendJson(200, o);
            return true;
        }
        int start = r.getInt("startChapID", 1);
        if (!bought.contains(key) || start < 1 || start > chapters.size()) {
            r.sendJson(200, Books.readerReply(bought.contains(key) ? 404 : 402, "no chapter " + start + " for you", null));
            return true;
        }
        JsonObject chap = new JsonObject();
        chap.addProperty("chapterId", start);
        chap.addProperty("url", base + "Epub.Chapter&bid=" + bid + "&cp=" + start);
        JsonArray list = new JsonArray();
        list.add(chap);
        JsonObject infos = new JsonObject();
        infos.addProperty("bookId", b.get("bid").getAsInt());
        infos.addProperty("end", start);
        infos.add("chapDownInfoList", list);
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.add("downloadInfos", infos);
        r.sendJson(200, o);
        return true;
    }

    /** Who asks: the signed-in reader, else the user the request names. */
    static String buyer(Store store, Req r) {
        JsonObject user = ReaderAccount.user(store, r);
        return user == null ? r.get("usr", "usrName") : Store.str(user, "username");
    }

    /** Whether the request's user has bought the whole book. */
    static boolean bought(Store store, Req r, JsonObject b) {
        return bought.contains(buyer(store, r) + ":" + Store.str(b, "bid"));
    }
}
