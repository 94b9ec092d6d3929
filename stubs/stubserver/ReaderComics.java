package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The reader's comics (data/reader_comics.json): a comic's store page (Detail.Index, its "Read"
 * button hands the app an openCartoon command, "Chapters" an orderCartoon one with nothing to
 * pay), a chapter's fee answer (Fee.Chapter: every chapter
 * is free, its download is the chapter's header), the chapter's header (Cartoon.Head: its pages,
 * pictures under /img/; a downloaded chapter is its header), the chapter list (Chapter.List), the
 * reader's chapters (Cartoon.Asset: all, as all are free) and the bullet comments of the pages
 * (Cartoon.DanmuCount, Cartoon.Danmu by page, Cartoon.DanmuPublish by a signed-in reader, kept
 * here; each in one of six lanes, arc).
 */
final class ReaderComics implements ReaderApi.Part {
    private final Store store;
    private final List<JsonObject> comics = new ArrayList<>();
    private final List<JsonObject> danmus = new ArrayList<>();

    ReaderComics(Store store) {
        this.store = store;
        JsonObject data = store.load("reader_comics.json").getAsJsonObject();
        data.getAsJsonArray("comics").forEach(c -> comics.add(c.getAsJsonObject()));
        for (JsonElement e : data.getAsJsonArray("danmu")) {
            JsonObject d = e.getAsJsonObject();
            danmus.add(danmu(Store.str(d, "bid"), Store.num(d, "chapter"), Store.num(d, "page"), Store.str(d, "content")));
        }
    }

    @Override
    public boolean answer(Req r, String action) throws IOException {
        JsonObject c = comic(r.get("bid", "bookId", "bookIds"));
        if (c == null) {
            return false;
        }
        switch (action) {
            case "Detail.Index":
                detail(r, c);
                return true;
            case "Fee.Chapter":
                r.sendJson(200, fee(r, c));
                return true;
            case "Cartoon.Head":
                head(r, c);
                return true;
            case "Chapter.List":
                r.sendJson(200, Books.readerReply(0, "", chapterList(c)));
                return true;
            case "Cartoon.Asset":
                r.sendJson(200, assets(r, c));
                return true;
            case "Cartoon.DanmuCount":
                r.sendJson(200, Books.readerReply(0, "", danmuCounts(c)));
                return true;
            case "Cartoon.Danmu":
                r.sendJson(200, Books.readerReply(0, "", danmuList(r, c)));
                return true;
            case "Cartoon.DanmuPublish":
                r.sendJson(200, publish(r, c));
                return true;
            default:
                return false;
        }
    }

    private JsonObject comic(String bid) {
        return comics.stream().filter(c -> Store.str(c, "bid").equals(bid)).findFirst().orElse(null);
    }

    private static JsonArray chapters(JsonObject c) {
        return c.getAsJsonArray("chapters");
    }

    private String bidUrl(String action, JsonObject c) {
        return store.base + "/zybook3/app/app.php?ca=" + action + "&bid=" + Store.str(c, "bid");
    }

    private String pageUrl(JsonObject c, int chapter, int page) {
        return store.base + "/img/comic-" + Store.str(c, "bid") + "-" + chapter + "-" + page + ".png";
    }

    private void detail(Req r, JsonObject c) throws IOException {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(Store.str(c, "bookname")).append("</title></head><body><h2>").append(Store.str(c, "bookname"))
                .append("</h2><p>").append(Store.str(c, "authorname")).append("</p><p>").append(Store.str(c, "intro")).append("</p><ol>");
        chapters(c).forEach(ch -> html.append("<li>").append(Store.str(ch.getAsJsonObject(), "name")).append("</li>"));
        html.append("</ol>");
        JsonObject data = new JsonObject();
        data.addProperty("BookId", Store.str(c, "bid"));
        data.addProperty("BookName", Store.str(c, "bookname"));
        JsonObject read = new JsonObject();
        read.addProperty("Action", "openCartoon");
        read.add("Data", data);
        JsonObject charging = new JsonObject();
        charging.addProperty("OrderUrl", "");
        JsonObject listData = data.deepCopy();
        listData.add("Charging", charging);
        JsonObject list = new JsonObject();
        list.addProperty("Action", "orderCartoon");
        list.add("Data", listData);
        r.sendHtml(html.append(ReaderStore.button("Read", read)).append(ReaderStore.button("Chapters", list))
                .append("</body></html>").toString());
    }

    /** Fee.Chapter&bid=&cp=: the chapter is free (FeeType -1) and its header is the download. */
    private JsonObject fee(Req r, JsonObject c) {
        int cp = parse(r.get("cp"));
        if (cp < 1 || cp > chapters(c).size()) {
            return Books.readerReply(404, "no such chapter: " + r.get("cp"), null);
        }
        JsonObject charging = new JsonObject();
        charging.addProperty("FeeType", -1);
        charging.addProperty("OrderUrl", "");
        JsonObject info = new JsonObject();
        info.addProperty("FileId", c.get("bid").getAsInt());
        info.addProperty("ChapterId", cp);
        info.addProperty("DownloadUrl", bidUrl("Cartoon.Head", c) + "&cp=" + cp);
        JsonObject data = new JsonObject();
        data.add("Charging", charging);
        data.add("DownloadInfo", info);
        JsonObject o = new JsonObject();
        o.addProperty("Status", 0);
        o.add("Data", data);
        return o;
    }

    /** Cartoon.Head&bid=&cp=: the chapter's header, its pages and their pictures. */
    private void head(Req r, JsonObject c) throws IOException {
        int cp = parse(r.get("cp"));
        if (cp < 1 || cp > chapters(c).size()) {
            r.send(404, "text/plain", ("no such chapter: " + r.get("cp")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        int count = Store.num(chapters(c).get(cp - 1).getAsJsonObject(), "pages");
        JsonArray pages = new JsonArray();
        for (int p = 1; p <= count; p++) {
            JsonObject page = new JsonObject();
            page.addProperty("pageIndex", p);
            page.addProperty("url", pageUrl(c, cp, p));
            page.addProperty("width", 160);
            page.addProperty("height", 100);
            pages.add(page);
        }
        JsonObject o = new JsonObject();
        o.addProperty("bookId", Store.str(c, "bid"));
        o.addProperty("bookName", Store.str(c, "bookname"));
        o.addProperty("version", 1);
        o.add("pages", pages);
        o.addProperty("pageCount", count);
        r.send(200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Chapter.List&bid=: the comic's chapters as the chapter list and the downloads keep them. */
    private JsonObject chapterList(JsonObject c) {
        JsonArray list = new JsonArray();
        int total = 0;
        for (int i = 0; i < chapters(c).size(); i++) {
            JsonObject ch = chapters(c).get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("chapterId", i + 1);
            o.addProperty("chapterName", Store.str(ch, "name"));
            o.addProperty("fileSize", Store.num(ch, "pages") * 1024);
            o.addProperty("remotePath", bidUrl("Cartoon.Head", c) + "&cp=" + (i + 1));
            total += Store.num(ch, "pages") * 1024;
            list.add(o);
        }
        JsonObject body = new JsonObject();
        body.addProperty("bookId", Store.str(c, "bid"));
        body.addProperty("bookName", Store.str(c, "bookname"));
        body.addProperty("totalCount", list.size());
        body.addProperty("totalSize", total);
        body.add("chapters", list);
        return body;
    }

    /** Cartoon.Asset&bookIds=&sid=&eid=: the reader's chapters in the range (all free here, so all his). */
    private JsonObject assets(Req r, JsonObject c) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(1, parse(r.get("sid"))); i <= Math.min(chapters(c).size(), parse(r.get("eid"))); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("cId", i);
            o.addProperty("asset", true);
            list.add(o);
        }
        JsonObject book = new JsonObject();
        book.addProperty("bookId", Store.str(c, "bid"));
        book.addProperty("asset", true);
        book.add("chapterAssetList", list);
        JsonArray books = new JsonArray();
        books.add(book);
        JsonObject res = new JsonObject();
        res.add("bookAssetList", books);
        JsonObject o = new JsonObject();
        o.add("res", res);
        return o;
    }

    private static JsonObject danmu(String bid, int chapter, int page, String content) {
        JsonObject d = new JsonObject();
        d.addProperty("bookId", bid);
        d.addProperty("chapterId", String.valueOf(chapter));
        d.addProperty("bookPage", String.valueOf(page));
        d.addProperty("content", content);
        return d;
    }

    private List<JsonObject> danmus(JsonObject c, String chapter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : danmus) {
            if (Store.str(d, "bookId").equals(Store.str(c, "bid")) && Store.str(d, "chapterId").equals(chapter)) {
                list.add(d);
            }
        }
        return list;
    }

    /** Cartoon.DanmuCount: {"chapter_counts": {chapter: {page: count}}} from startChapterId on. */
    private JsonObject danmuCounts(JsonObject c) {
        JsonObject counts = new JsonObject();
        for (int i = 1; i <= chapters(c).size(); i++) {
            JsonObject pages = new JsonObject();
            for (JsonObject d : danmus(c, String.valueOf(i))) {
                String p = Store.str(d, "bookPage");
                pages.addProperty(p, pages.has(p) ? pages.get(p).getAsInt() + 1 : 1);
            }
            if (pages.size() > 0) {
                counts.add(String.valueOf(i), pages);
            }
        }
        JsonObject body = new JsonObject();
        body.add("chapter_counts", counts);
        return body;
    }

    /** Cartoon.Danmu&chapterId=&page=: the comments on that page of the chapter, each with its lane. */
    private JsonObject danmuList(Req r, JsonObject c) {
        JsonArray data = new JsonArray();
        for (JsonObject d : danmus(c, r.get("chapterId"))) {
            if (Store.str(d, "bookPage").equals(r.get("page"))) {
                JsonObject o = d.deepCopy();
                o.addProperty("id", String.valueOf(danmus.indexOf(d) + 1));
                o.addProperty("arc", data.size() % 6);
                data.add(o);
            }
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    /** Cartoon.DanmuPublish: a signed-in reader's comment on the page (content in the body). */
    private JsonObject publish(Req r, JsonObject c) {
        if (ReaderAccount.user(store, r) == null) {
            return Books.readerReply(50000, "Please sign in first", null);
        }
        String content = r.get("content").trim();
        int cp = parse(r.get("chapterId"));
        if (content.isEmpty() || cp < 1 || cp > chapters(c).size()) {
            return Books.readerReply(400, "Nothing to publish", null);
        }
        JsonObject d = danmu(Store.str(c, "bid"), cp, parse(r.get("bookPage")), content);
        danmus.add(d);
        JsonObject bullet = d.deepCopy();
        bullet.addProperty("id", String.valueOf(danmus.size()));
        bullet.addProperty("arc", (int) ((danmus(c, String.valueOf(cp)).stream()
                .filter(o -> Store.str(o, "bookPage").equals(Store.str(d, "bookPage"))).count() - 1) % 6));
        JsonObject body = new JsonObject();
        body.add("bulletData", bullet);
        return Books.readerReply(0, "Success", body);
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
