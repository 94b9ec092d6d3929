package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * What readers write about a book, from data/reader_ideas.json: a book's discussion page
 * (Bbs.Index&bid=, its readers' posts, newest last).
 */
final class ReaderIdeas implements ReaderApi.Part {
    private final Store store;
    private final List<JsonObject> posts = new ArrayList<>();

    ReaderIdeas(Store store) {
        this.store = store;
        store.load("reader_ideas.json").getAsJsonObject().getAsJsonArray("posts").forEach(p -> posts.add(p.getAsJsonObject()));
    }

    @Override
    public boolean answer(Req r, String action) throws IOException {
        switch (action) {
            case "Bbs.Index":
                bbs(r);
                return true;
            default:
                return false;
        }
    }

    private void bbs(Req r) throws IOException {
        JsonObject b = store.books.values().stream().filter(x -> Store.str(x, "bid").equals(r.get("bid"))).findFirst().orElse(null);
        if (b == null) {
            r.send(404, "text/plain", ("no such book: " + r.get("bid")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h2>")
                .append(Store.str(b, "bookname")).append(": discussion</h2><ul>");
        for (JsonObject p : posts) {
            if (Store.str(p, "bid").equals(Store.str(b, "bid"))) {
                html.append("<li>").append(Store.str(p, "user")).append(": ").append(Store.str(p, "text"))
                        .append(" (").append(Store.str(p, "time")).append(")</li>");
            }
        }
        r.sendHtml(html.append("</ul></body></html>").toString());
    }
}
