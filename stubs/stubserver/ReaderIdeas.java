package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What readers write about a book, from data/reader_ideas.json: a book's discussion page
 * (Bbs.Index&bid=, its readers' posts, newest last) and the ideas other readers shared on its
 * chapters (Idea.Wonderful&bookId=&page=&pageSize=, a page of them with their status as given).
 * The ideas readers shared on a book's paragraphs are the notes with a remark, not kept for
 * themselves (state 1), in any reader's cloud record of the book (ReaderSync's, uploads included):
 * their counts by chapter and paragraph for a window of chapters, with the ideas themselves on
 * wifi (Idea.NumParagraph&bookId=&startChapterId=&step=&fetchData=), and a page of one
 * paragraph's (Idea.ListParagraph: bookId, chapterId, value = the paragraph, page, size).
 */
final class ReaderIdeas implements ReaderApi.Part {
    private final Store store;
    private final List<JsonObject> posts = new ArrayList<>();
    private final List<JsonObject> ideas = new ArrayList<>();
    private final JsonObject cloudNotes;

    ReaderIdeas(Store store, JsonObject cloudNotes) {
        this.store = store;
        this.cloudNotes = cloudNotes;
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
            case "Idea.NumParagraph":
                r.sendJson(200, Books.readerReply(0, "", paragraphCounts(r)));
                return true;
            case "Idea.ListParagraph":
                r.sendJson(200, Books.readerReply(0, "", paragraphIdeas(r)));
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

    /** The ideas shared on the book's paragraphs, each with its author, chapter id and paragraph. */
    private List<JsonObject> shared(String bid) {
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<String, JsonElement> user : cloudNotes.entrySet()) {
            for (JsonElement b : user.getValue().getAsJsonArray()) {
                if (!Store.str(b.getAsJsonObject(), "bid").equals(bid)) {
                    continue;
                }
                for (JsonElement n : b.getAsJsonObject().getAsJsonArray("notes")) {
                    JsonObject note = n.getAsJsonObject();
                    if (Store.str(note, "remark").isEmpty() || Store.num(note, "state") == 1 || Store.num(note, "chapterId") == 0) {
                        continue;
                    }
                    String unique = user.getKey() + "_" + Store.str(note, "positionstart") + "_" + Store.str(note, "positionend");
                    JsonObject idea = new JsonObject();
                    idea.addProperty("unique", unique);
                    idea.addProperty("cycleId", unique);
                    idea.addProperty("userName", user.getKey());
                    idea.addProperty("remark", Store.str(note, "remark"));
                    idea.add("style", note.get("marktime"));
                    idea.addProperty("chapterId", Store.num(note, "chapterId"));
                    idea.addProperty("paragraphId", Store.num(note, "paragraphId"));
                    all.add(idea);
                }
            }
        }
        return all;
    }

    /** Counts by chapter (each asked for, none left out) and paragraph; the ideas too when fetchData=1. */
    private JsonObject paragraphCounts(Req r) {
        int start = parse(r.get("startChapterId"), 1);
        int step = Math.max(0, parse(r.get("step"), 0));
        JsonObject counts = new JsonObject();
        JsonObject data = new JsonObject();
        for (int c = start; c <= start + step; c++) {
            counts.add(String.valueOf(c), new JsonObject());
        }
        for (JsonObject idea : shared(r.get("bookId"))) {
            String c = Store.str(idea, "chapterId");
            String p = Store.str(idea, "paragraphId");
            if (!counts.has(c)) {
                continue;
            }
            JsonObject chapter = counts.getAsJsonObject(c);
            chapter.addProperty(p, Store.num(chapter, p) + 1);
            if ("1".equals(r.get("fetchData"))) {
                if (!data.has(c)) {
                    data.add(c, new JsonObject());
                }
                if (!data.getAsJsonObject(c).has(p)) {
                    data.getAsJsonObject(c).add(p, new JsonArray());
                }
                data.getAsJsonObject(c).getAsJsonArray(p).add(idea);
            }
        }
        JsonObject body = new JsonObject();
        body.add("chapter_counts", counts);
        body.add("data", data);
        return body;
    }

    /** A page of the ideas shared on one paragraph of a chapter, with their total. */
    private JsonObject paragraphIdeas(Req r) {
        String chapterId = r.get("chapterId");
        double paragraph;
        try {
            paragraph = Double.parseDouble(r.get("value"));
        } catch (NumberFormatException e) {
            paragraph = -1;
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject idea : shared(r.get("bookId"))) {
            if (Store.str(idea, "chapterId").equals(chapterId) && Store.num(idea, "paragraphId") == paragraph) {
                all.add(idea);
            }
        }
        int page = Math.max(1, parse(r.get("page"), 1));
        int size = Math.max(1, parse(r.get("size"), 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        JsonObject body = new JsonObject();
        body.addProperty("total", all.size());
        body.add("data", list);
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
