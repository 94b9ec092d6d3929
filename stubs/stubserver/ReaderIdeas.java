package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * What readers write about a book, from data/reader_ideas.json: a book's discussion page
 * (Bbs.Index&bid=, its readers' posts, newest last) and the ideas other readers shared on its
 * chapters (Idea.Wonderful&bookId=&page=&pageSize=, a page of them with their status as given).
 */
final class ReaderIdeas implements ReaderApi.Part {
    private final Store store;
    private final List<JsonObject> posts = new ArrayList<>();
    private final List<JsonObject> ideas = new ArrayList<>();

    ReaderIdeas(Store store) {
        this.store = store;
        store.load("reader_ideas.json").getAsJsonObject().getAsJsonArray("posts").forEach(p -> posts.add(p.getAsJsonObject()));
        store.load("reader_ideas.json").getAsJsonObject().getAsJsonArray("wonderful").forEach(p -> ideas.add(p.getAsJsonObject()));
    }

    @Override
    public boolean answer(Req r, String action) throws IOException {
        switch (action) {
            case "Bbs.Index":
                bbs(r);
                return true;
            case "Idea.Wonderful":
                r.sendJson(200, Books.readerReply(0, "", wonderful(r)));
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

    /** A page of the book's shared ideas, oldest first, with the page's numbers. */
    private JsonObject wonderful(Req r) {
        String bid = r.get("bookId");
        int page = Math.max(1, parse(r.get("page"), 1));
        int size = Math.max(1, parse(r.get("pageSize"), 10));
        List<JsonObject> all = new ArrayList<>();
        ideas.stream().filter(i -> Store.str(i, "bid").equals(bid)).forEach(all::add);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject idea = all.get(i).deepCopy();
            JsonObject user = new JsonObject();
            user.addProperty("name", Store.str(idea, "user"));
            user.addProperty("nick", Store.str(idea, "user"));
            idea.add("user", user);
            idea.addProperty("name", Store.str(user, "name"));
            list.add(idea);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("current_page", page);
        pageInfo.addProperty("page_size", size);
        pageInfo.addProperty("total_page", (all.size() + size - 1) / size);
        pageInfo.addProperty("total_record", all.size());
        JsonObject body = new JsonObject();
        body.add("list", list);
        body.addProperty("noteCount", all.size());
        body.add("pageInfo", pageInfo);
        return body;
    }

    private static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
