package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The reader's store pages and book files, for the books of books.json: a book's page
 * (Detail.Index, HTML whose buttons call the app's bridge, reader.do_command), the download
 * command of a book (Shelf.DownloadBook), its file (Book.File: a TXT of its chapters, or a plain EPUB
 * for a book whose format is "epub") and its cover
 * (Book.Cover, a redirect to its picture); a serial book's page also reads it chapter by chapter
 * (see ReaderSerial). The file
 * is free and holds only the free chapters: priced ones are not sold here; a book sold whole has
 * no free file.
 */
final class ReaderStore implements ReaderApi.Part {
    private final Store store;

    ReaderStore(Store store) {
        this.store = store;
    }

    @Override
    public boolean answer(Req r, String action) throws IOException {
        switch (action) {
            case "Detail.Index":
                detail(r);
                return true;
            case "Shelf.DownloadBook":
                r.sendJson(200, downloadBook(r));
                return true;
            case "Book.File":
                file(r);
                return true;
            case "Book.Cover":
                cover(r);
                return true;
            default:
                return false;
        }
    }

    /** A book by its numeric id (bid), or null. */
    JsonObject book(String bid) {
        return store.books.values().stream().filter(b -> Store.str(b, "bid").equals(bid)).findFirst().orElse(null);
    }

    static List<JsonObject> chapters(JsonObject book) {
        List<JsonObject> list = new ArrayList<>();
        book.getAsJsonArray("chapters").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    /**
     * The command that downloads the whole book, as the store's pages and Shelf.DownloadBook give it;
     * for a book sold whole, its order (ReaderBookOrder).
     */
    JsonObject downloadCommand(JsonObject book) {
        if (book.has("book_price")) {
            return new ReaderSerial(store).readCommand(book, "download");
        }
        String bid = Store.str(book, "bid");
        JsonObject info = new JsonObject();
        info.addProperty("Type", 1);
        info.addProperty("FileId", book.get("bid").getAsInt());
        info.addProperty("FileName", Store.str(book, "bookname") + (isEpub(book) ? ".epub" : ".txt"));
        info.addProperty("DownloadUrl", fileUrl(bid));
        info.addProperty("Version", 1);
        info.addProperty("getDrmAuth", false);
        JsonObject charging = new JsonObject();
        // The file is free; its priced chapters are left out of it and are ordered while reading.
        charging.addProperty("Price", "0");
        charging.addProperty("OrderUrl", "");
        JsonObject catalog = new JsonObject();
        catalog.addProperty("bookType", 0);
        catalog.addProperty("type", 0);
        JsonObject data = new JsonObject();
        data.add("DownloadInfo", info);
        data.add("Charging", charging);
        data.add("bookCatalog", catalog);
        JsonObject command = new JsonObject();
        command.addProperty("Action", "download");
        command.add("Data", data);
        return command;
    }

    static boolean isEpub(JsonObject book) {
        return "epub".equals(Store.str(book, "format"));
    }

    /** Where the book's file is fetched. */
    String fileUrl(String bid) {
        return store.base + "/zybook3/app/app.php?ca=Book.File&bid=" + bid;
    }

    /** A button of a page that hands the command to the app's bridge. */
    static String button(String label, JsonObject command) {
        return "<p><a href=\"javascript:void(0)\" onclick=\"reader.do_command(this.dataset.command)\" data-command='"
                + command.toString().replace("&", "&amp;").replace("'", "&#39;") + "'>" + label + "</a></p>";
    }

    private void detail(Req r) throws IOException {
        JsonObject b = book(r.get("bid"));
        if (b == null) {
            r.send(404, "text/plain", ("no such book: " + r.get("bid")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(Store.str(b, "bookname")).append("</title></head><body><h2>").append(Store.str(b, "bookname"))
                .append("</h2><p>").append(Store.str(b, "authorname")).append("</p><p>").append(Store.str(b, "intro")).append("</p><ol>");
        for (JsonObject c : chapters(b)) {
            html.append("<li>").append(Store.str(c, "name")).append(Store.num(c, "price") > 0 ? " (" + Store.num(c, "price") + " coins)" : "").append("</li>");
        }
        html.append("</ol>");
        JsonObject add = new JsonObject();
        add.addProperty("Action", "addBookShelf");
        JsonObject data = new JsonObject();
        data.addProperty("BookId", b.get("bid").getAsInt());
        add.add("Data", data);
        html.append(button("Add to shelf", add)).append(button("Download", downloadCommand(b)));
        if ("serial".equals(Store.str(b, "serial"))) {
            html.append(button("Read", new ReaderSerial(store).readCommand(b, "onlineReader")));
        }
        r.sendHtml(html.append("</body></html>").toString());
    }

    /** Shelf.DownloadBook: {"code":0,"command":{...}} for the bid. */
    private JsonObject downloadBook(Req r) {
        JsonObject b = book(r.get("bid"));
        if (b == null) {
            return Books.readerReply(404, "no such book: " + r.get("bid"), null);
        }
        JsonObject o = Books.readerReply(0, "", null);
        o.add("command", downloadCommand(b));
        return o;
    }

    /** Book.Cover: the book's cover picture (where its data names it). */
    private void cover(Req r) throws IOException {
        JsonObject b = book(r.get("bid"));
        if (b == null) {
            r.send(404, "text/plain", ("no such book: " + r.get("bid")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        r.ex.getResponseHeaders().set("Location", Store.str(b, "cover"));
        r.send(302, "text/plain", new byte[0]);
    }

    /** Book.File: the book as a TXT file, chapter names as headings; priced chapters left out (unpaid). */
    private void file(Req r) throws IOException {
        JsonObject b = book(r.get("bid"));
        if (b == null || b.has("book_price")) {
            r.send(404, "text/plain", ("no such book: " + r.get("bid")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (isEpub(b)) {
            r.send(200, "application/epub+zip", epub(b));
            return;
        }
        StringBuilder text = new StringBuilder();
        for (JsonObject c : chapters(b)) {
            if (Store.num(c, "price") == 0) {
                text.append(Store.str(c, "name")).append('\n').append(Store.str(c, "text")).append("\n\n");
            }
        }
        r.send(200, "text/plain; charset=utf-8", text.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The book's free chapters as a plain EPUB: container, package (title, author, spine) and one XHTML file a chapter. */
    private static byte[] epub(JsonObject b) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            entry(zip, "mimetype", "application/epub+zip");
            StringBuilder items = new StringBuilder();
            StringBuilder spine = new StringBuilder();
            List<JsonObject> chapters = chapters(b);
            for (int i = 0; i < chapters.size(); i++) {
                JsonObject c = chapters.get(i);
                if (Store.num(c, "price") > 0) {
                    continue;
                }
                String name = Store.str(c, "name");
                entry(zip, "OEBPS/c" + i + ".xhtml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>"
                        + name + "</title></head><body><h1>" + name + "</h1><p>" + Store.str(c, "text").replace("\n", "</p><p>") + "</p></body></html>");
                items.append("<item id=\"c").append(i).append("\" href=\"c").append(i).append(".xhtml\" media-type=\"application/xhtml+xml\"/>");
                spine.append("<itemref idref=\"c").append(i).append("\"/>");
            }
            entry(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            entry(zip, "OEBPS/content.opf", "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + Store.str(b, "bookname") + "</dc:title><dc:creator>"
                    + Store.str(b, "authorname") + "</dc:creator></metadata><manifest>" + items + "</manifest><spine>" + spine + "</spine></package>");
        }
        return out.toByteArray();
    }

    private static void entry(java.util.zip.ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new java.util.zip.ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
