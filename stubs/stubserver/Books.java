package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Books: the news app's novel calls (shelf, book info with its chapter list, a chapter's page) and
 * the reader's own endpoints (chapter list, chapter text, the order tip of a chapter) under the
 * reader base, envelope {"code":0,"msg":"","body":{...}}. Chapters with a price are not sold
 * here: their orders stay unpaid and their text is not given out.
 */
final class Books {
    private final Store store;

    Books(Store store) {
        this.store = store;
    }

    /** A book by its uuid (news app) or its numeric bid (reader). */
    private JsonObject book(String id) {
        JsonObject b = store.books.get(id);
        if (b != null) {
            return b;
        }
        return store.books.values().stream().filter(x -> Store.str(x, "bid").equals(id)).findFirst().orElse(null);
    }

    private static List<JsonObject> chapters(JsonObject book) {
        List<JsonObject> list = new ArrayList<>();
        book.getAsJsonArray("chapters").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    // ---- news app: /Website/novel/* ----

    JsonObject route(Req r, JsonObject user) {
        switch (r.path) {
            case "novel/shelf":
                return shelf(r, user);
            case "novel/novel-info":
                return info(r);
            default:
                return null;
        }
    }

    private JsonObject brief(JsonObject b) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", Store.str(b, "uuid"));
        o.addProperty("bookname", Store.str(b, "bookname"));
        o.addProperty("cover", Store.str(b, "cover"));
        return o;
    }

    /** novel/shelf: {"opcode":"0|1|2","uuids":"a,b"}: add, delete, or list the user's shelf. */
    private JsonObject shelf(Req r, JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        String op = r.get("opcode");
        List<String> uuids = new ArrayList<>();
        for (String u : r.get("uuids").split(",")) {
            if (!u.trim().isEmpty()) {
                uuids.add(u.trim());
            }
        }
        JsonObject o = Req.ok();
        JsonArray result = new JsonArray();
        switch (op) {
            case "0":
                for (String u : uuids) {
                    if (store.books.containsKey(u) && store.shelfOf(user).add(u)) {
                        result.add(brief(store.books.get(u)));
                    }
                }
                o.add("result", result);
                return o;
            case "1":
                o.addProperty("count", (int) uuids.stream().filter(u -> store.shelfOf(user).remove(u)).count());
                return o;
            case "2":
                store.shelfOf(user).forEach(u -> result.add(brief(store.books.get(u))));
                o.add("result", result);
                return o;
            default:
                return Req.fail(36, "unknown opcode " + op);
        }
    }

    /** novel/novel-info: uuids, chapskip, chaplimit; each book under its own uuid. */
    private JsonObject info(Req r) {
        JsonObject o = Req.ok();
        int skip = r.getInt("chapskip", 0);
        int limit = r.getInt("chaplimit", 20);
        boolean any = false;
        for (String id : r.get("uuids").split(",")) {
            JsonObject b = store.books.get(id.trim());
            if (b == null) {
                continue;
            }
            any = true;
            JsonObject d = new JsonObject();
            for (String k : new String[]{"bookname", "authorname", "intro", "cover", "updatetime"}) {
                d.addProperty(k, Store.str(b, k));
            }
            d.addProperty("serial", "serial".equals(Store.str(b, "serial")) ? "1" : "0");
            d.add("category", b.get("category"));
            List<JsonObject> chs = chapters(b);
            d.addProperty("wordscount", String.valueOf(chs.stream().mapToInt(c -> Store.str(c, "text").length()).sum()));
            d.addProperty("maxpartnum", String.valueOf(chs.size()));
            JsonArray list = new JsonArray();
            for (int i = Math.max(0, skip); i < chs.size() && i < skip + limit; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("chaptername", Store.str(chs.get(i), "name"));
                c.addProperty("url", store.base + NewsApi.PREFIX + "novel/chapter?uuid=" + Store.str(b, "uuid") + "&index=" + i);
                list.add(c);
            }
            JsonObject chapters = new JsonObject();
            chapters.add("chapter", list);
            d.add("chapters", chapters);
            o.add(Store.str(b, "uuid"), d);
        }
        return any ? o : Req.fail(404, "no such book: " + r.get("uuids"));
    }

    /** /Website/novel/chapter?uuid=&index=: the page the app opens for a chapter. */
    void chapterPage(Req r) throws IOException {
        JsonObject b = store.books.get(r.get("uuid"));
        int i = r.getInt("index", -1);
        if (b == null || i < 0 || i >= chapters(b).size()) {
            r.send(404, "text/plain", "no such chapter".getBytes());
            return;
        }
        JsonObject c = chapters(b).get(i);
        int price = Store.num(c, "price");
        String text = price > 0 ? "This chapter costs " + price + " coins. Your order is unpaid."
                : Store.str(c, "text").replace("\n", "</p><p>");
        r.sendHtml("<html><head><meta charset=\"utf-8\"><title>" + Store.str(c, "name") + "</title></head><body><h2>"
                + Store.str(b, "bookname") + "</h2><h3>" + Store.str(c, "name") + "</h3><p>" + text + "</p></body></html>");
    }

    // ---- reader: <reader base>/zybk/api/book/* ----

    /** The reader's envelope: {"code":0,"msg":"","body":{...}}. */
    static JsonObject readerReply(int code, String msg, JsonElement body) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("body", body);
        return o;
    }

    /** The reader's endpoints; an unknown path gets HTTP 404. */
    HttpHandler reader() {
        return ex -> {
            Req r = new Req(ex, "/zybk/api/book/");
            try {
                synchronized (store) {
                    JsonObject out = readerRoute(r);
                    r.sendJson(out == null ? 404 : 200, out == null ? readerReply(404, "unknown api " + r.path, null) : out);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                r.sendJson(500, readerReply(500, String.valueOf(e), null));
            }
        };
    }

    private JsonObject readerRoute(Req r) {
        JsonObject b = book(r.get("bid", "bookId", "bookid"));
        if (!r.path.equals("read") && !r.path.equals("chapters") && !r.path.equals("chapter")) {
            return null;
        }
        if (b == null) {
            return readerReply(404, "no such book: " + r.get("bid", "bookId"), null);
        }
        List<JsonObject> chs = chapters(b);
        if (r.path.equals("chapters")) {
            JsonObject body = new JsonObject();
            body.add("bookId", b.get("bid"));
            body.addProperty("bookName", Store.str(b, "bookname"));
            body.addProperty("author", Store.str(b, "authorname"));
            body.addProperty("chapterCount", chs.size());
            JsonArray list = new JsonArray();
            for (int i = 0; i < chs.size(); i++) {
                JsonObject c = new JsonObject();
                c.addProperty("chapterId", i + 1);
                c.addProperty("chapterName", Store.str(chs.get(i), "name"));
                c.addProperty("price", Store.num(chs.get(i), "price"));
                c.addProperty("free", Store.num(chs.get(i), "price") == 0);
                c.addProperty("wordCount", Store.str(chs.get(i), "text").length());
                list.add(c);
            }
            body.add("chapters", list);
            return readerReply(0, "", body);
        }
        // Chapters are numbered from 1 (cp, chapterId), as the reader sends them.
        int n = r.getInt("cp", r.getInt("chapterId", 1));
        if (n < 1 || n > chs.size()) {
            return readerReply(404, "no such chapter: " + n, null);
        }
        JsonObject c = chs.get(n - 1);
        int price = Store.num(c, "price");
        JsonObject body = new JsonObject();
        if (r.path.equals("read")) {
            // The order tip: a priced chapter shows that its order is unpaid.
            body.addProperty("status", price > 0 ? 1 : 0);
            body.addProperty("value", price > 0 ? "This chapter costs " + price + " coins" : "");
            body.addProperty("extra", price > 0 ? "unpaid" : "");
            return readerReply(0, "", body);
        }
        body.add("bookId", b.get("bid"));
        body.addProperty("chapterId", n);
        body.addProperty("chapterName", Store.str(c, "name"));
        if (price > 0) {
            body.addProperty("price", price);
            body.addProperty("status", "unpaid");
            return readerReply(402, "chapter not paid", body);
        }
        body.addProperty("content", Store.str(c, "text"));
        return readerReply(0, "", body);
    }
}
