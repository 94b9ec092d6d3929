package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The reader's serialised books (read chapter by chapter from the store), for the books of
 * books.json: the book's header (Epub.Header: an EPUB whose NCX lists every chapter, their text
 * left out), its shared resources (Epub.PubRes: a zip with its "version"), its chapter list
 * (Chapter.List: XML with the count), all three in one zip for a first download (Epub.Zip), a
 * chapter's fee step (Fee.Preview: the order command for that chapter, with the fee page of one
 * not bought yet), its purchase (Fee.Order: it stays unpaid), a chapter's file
 * (Epub.Chapter: an EPUB of the chapter) and its licence (Drm.ChapterToken). A priced chapter is
 * the reader's only where data/reader_pay.json holds his paid order for it; else its file and
 * licence are refused. A book sold whole ("book_price") is ordered as a whole (fee unit 10, its
 * order page ReaderBookOrder's) and its chapters are the reader's once he has bought it there.
 */
final class ReaderSerial implements ReaderApi.Part {
    private final Store store;
    private final ReaderStore books;

    ReaderSerial(Store store) {
        this.store = store;
        books = new ReaderStore(store);
    }

    @Override
    public boolean answer(Req r, String action) throws IOException {
        if (!action.startsWith("Epub.") && !action.equals("Chapter.List") && !action.equals("Fee.Preview")
                && !action.equals("Fee.Order") && !action.equals("Drm.ChapterToken")) {
            return false;
        }
        JsonObject b = books.book(r.get("bid", "bookId"));
        if (b == null) {
            r.sendJson(404, Books.readerReply(404, "no such book: " + r.get("bid", "bookId"), null));
            return true;
        }
        int cp = r.getInt(action.equals("Drm.ChapterToken") ? "chapterId" : "cp", 0);
        List<JsonObject> chapters = ReaderStore.chapters(b);
        boolean known = cp >= 1 && cp <= chapters.size();
        switch (action) {
            case "Epub.Header":
                r.send(200, "application/epub+zip", header(b));
                return true;
            case "Epub.PubRes":
                r.send(200, "application/zip", resources());
                return true;
            case "Chapter.List":
                r.send(200, "text/xml; charset=utf-8", chapterList(b).getBytes(StandardCharsets.UTF_8));
                return true;
            case "Epub.Zip":
                r.send(200, "application/zip", zip(new String[]{"res.zip", Store.str(b, "bid") + ".chl", "book.zyepub"},
                        new byte[][]{resources(), chapterList(b).getBytes(StandardCharsets.UTF_8), header(b)}));
                return true;
            case "Fee.Preview":
                r.sendJson(200, known ? feePreview(r, b, cp) : Books.readerReply(404, "no chapter " + cp, null));
                return true;
            case "Fee.Order":
                r.sendJson(200, known ? feeOrder(r, b, cp) : Books.readerReply(404, "no chapter " + cp, null));
                return true;
            case "Epub.Chapter":
                if (!known || !owned(r, b, cp)) {
                    r.send(known ? 402 : 404, "text/plain", ("chapter " + cp + " is not yours").getBytes(StandardCharsets.UTF_8));
                    return true;
                }
                JsonObject c = chapters.get(cp - 1);
                String name = Store.str(c, "name");
                r.send(200, "application/epub+zip", zip(new String[]{"chapter.xhtml"}, new byte[][]{("<html><head><title>" + name
                        + "</title></head><body><h1>" + name + "</h1><p>" + Store.str(c, "text").replace("\n", "</p><p>")
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8)}));
                return true;
            case "Drm.ChapterToken":
                if (!known || !owned(r, b, cp)) {
                    JsonObject o = Books.readerReply(402, "chapter " + cp + " is not bought", null);
                    o.addProperty("status", 1);
                    r.sendJson(200, o);
                    return true;
                }
                JsonObject token = new JsonObject();
                token.addProperty("token", Base64.getEncoder().encodeToString((Store.str(b, "bid") + ":" + cp).getBytes(StandardCharsets.UTF_8)));
                token.addProperty("type", 0);
                JsonObject body = new JsonObject();
                body.add(String.valueOf(cp), token);
                r.sendJson(200, Books.readerReply(0, "", body));
                return true;
            default:
                return false;
        }
    }

    /** Whether the chapter is free or the request's user has a paid order for it. */
    private boolean owned(Req r, JsonObject b, int cp) {
        if (b.has("book_price")) {
            return ReaderBookOrder.bought(store, r, b);
        }
        if (Store.num(ReaderStore.chapters(b).get(cp - 1), "price") == 0) {
            return true;
        }
        JsonObject user = ReaderAccount.user(store, r);
        String name = user == null ? r.get("usrName") : Store.str(user, "username");
        for (com.google.gson.JsonElement e : store.load("reader_pay.json").getAsJsonObject().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (Store.str(o, "user").equals(name) && Store.num(o, "bid") == Store.num(b, "bid")
                    && Store.num(o, "chapter") == cp && "paid".equals(Store.str(o, "status"))) {
                return true;
            }
        }
        return false;
    }

    /** Fee.Order&bid=&cp=: buying a chapter; nothing is paid here, so one not bought yet stays unpaid. */
    private JsonObject feeOrder(Req r, JsonObject b, int cp) {
        if (ReaderAccount.user(store, r) == null) {
            return Books.readerReply(401, "Sign in first.", null);
        }
        if (owned(r, b, cp)) {
            return Books.readerReply(0, "", null);
        }
        JsonObject c = ReaderStore.chapters(b).get(cp - 1);
        return Books.readerReply(402, Store.str(c, "name") + ", " + Store.num(c, "price") + " coins: your order is unpaid.", null);
    }

    /** The command that reads (onlineReader) or downloads the book from its first chapter, as its store page hands it on. */
    JsonObject readCommand(JsonObject b, String action) {
        JsonObject command = new JsonObject();
        command.addProperty("Action", action);
        command.add("Data", order(b, 1, false));
        return command;
    }

    /** The order of a chapter: what to download, its price, the catalog part, and for a priced chapter its fee page. */
    private JsonObject order(JsonObject b, int cp, boolean owned) {
        String bid = Store.str(b, "bid");
        boolean whole = b.has("book_price");
        int price = whole ? Store.num(b, "book_price") : Store.num(ReaderStore.chapters(b).get(cp - 1), "price");
        String base = store.base + "/zybook3/app/app.php?ca=";
        JsonObject info = new JsonObject();
        info.addProperty("FileId", b.get("bid").getAsInt());
        info.addProperty("FileName", Store.str(b, "bookname"));
        info.addProperty("Type", 2);
        info.addProperty("DownloadUrl", base + "Epub.Chapter&bid=" + bid + "&cp=" + cp);
        info.addProperty("ChapterId", cp);
        info.addProperty("FeeUnit", price > 0 && !owned ? (whole ? 10 : 1) : 0);
        info.addProperty("Version", 1);
        JsonObject charging = new JsonObject();
        charging.addProperty("Price", owned ? 0 : price / 100f);
        charging.addProperty("FeeType", price > 0 && !owned ? 1 : 0);
        charging.addProperty("OrderUrl", price > 0 && !owned ? base + (whole ? "Fee.Book&bid=" + bid : "Fee.Order&bid=" + bid + "&cp=" + cp) : "");
        charging.addProperty("NextCacheMaxNum", 2);
        JsonObject catalog = new JsonObject();
        catalog.addProperty("bookId", b.get("bid").getAsInt());
        catalog.addProperty("bookType", 1);
        JsonObject data = new JsonObject();
        if (price > 0 && !owned && !whole) {
            JsonObject buy = new JsonObject();
            buy.addProperty("name", "Buy this chapter");
            buy.addProperty("type", "api_command");
            buy.addProperty("url", base + "Fee.Order&bid=" + bid + "&cp=" + cp);
            JsonArray buttons = new JsonArray();
            buttons.add(buy);
            JsonObject fee = new JsonObject();
            fee.addProperty("price", String.valueOf(price));
            fee.add("buttons", buttons);
            data.add("FeePreInfo", fee);
        }
        data.add("DownloadInfo", info);
        data.add("Charging", charging);
        data.add("bookCatalog", catalog);
        return data;
    }

    /** Fee.Preview&bid=&cp=: the chapter's order ("download" when it is the reader's, else "order"). */
    private JsonObject feePreview(Req r, JsonObject b, int cp) {
        boolean owned = owned(r, b, cp);
        JsonObject o = new JsonObject();
        o.addProperty("Result", owned ? "download" : "order");
        o.add("Data", order(b, cp, owned));
        return o;
    }

    /** The book's header: title, author and the NCX of all its chapters; each chapter's text comes in its own file. */
    private static byte[] header(JsonObject b) throws IOException {
        StringBuilder nav = new StringBuilder();
        List<JsonObject> chapters = ReaderStore.chapters(b);
        for (int i = 1; i <= chapters.size(); i++) {
            nav.append("<navPoint id=\"c").append(i).append("\" playOrder=\"").append(i).append("\"><navLabel><text>")
                    .append(Store.str(chapters.get(i - 1), "name")).append("</text></navLabel><content src=\"chap/").append(i)
                    .append(".epub\"/></navPoint>");
        }
        String container = "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>";
        String opf = "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
                + "<dc:title>" + Store.str(b, "bookname") + "</dc:title><dc:creator>" + Store.str(b, "authorname") + "</dc:creator></metadata>"
                + "<manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/></manifest><spine toc=\"ncx\"/></package>";
        String ncx = "<?xml version=\"1.0\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><navMap>" + nav + "</navMap></ncx>";
        return zip(new String[]{"mimetype", "META-INF/container.xml", "OEBPS/content.opf", "OEBPS/toc.ncx"},
                new byte[][]{"application/epub+zip".getBytes(StandardCharsets.UTF_8), container.getBytes(StandardCharsets.UTF_8),
                        opf.getBytes(StandardCharsets.UTF_8), ncx.getBytes(StandardCharsets.UTF_8)});
    }

    /** The shared resources of the serialised books: their style sheet, version 1. */
    private static byte[] resources() throws IOException {
        return zip(new String[]{"version", "style.css"}, new byte[][]{"1".getBytes(StandardCharsets.UTF_8),
                "p { text-indent: 2em; }".getBytes(StandardCharsets.UTF_8)});
    }

    /** The chapter list as the reader keeps it: the count (totalRecord) and each chapter's id and name. */
    private static String chapterList(JsonObject b) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><result><vs>1</vs><totalRecord>");
        List<JsonObject> chapters = ReaderStore.chapters(b);
        xml.append(chapters.size()).append("</totalRecord><chapters>");
        for (int i = 1; i <= chapters.size(); i++) {
            xml.append("<chapter id=\"").append(i).append("\" price=\"").append(Store.num(chapters.get(i - 1), "price")).append("\">")
                    .append(Store.str(chapters.get(i - 1), "name")).append("</chapter>");
        }
        return xml.append("</chapters></result>").toString();
    }

    private static byte[] zip(String[] names, byte[][] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int i = 0; i < names.length; i++) {
                zip.putNextEntry(new ZipEntry(names[i]));
                zip.write(data[i]);
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }
}
