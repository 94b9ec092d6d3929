package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * The shelf's new-chapter check (Chapter.Update): for each book of the posted bookIds that
 * books.json holds, its chapter count now ({"reader":[{"bookId","chapterCnt"}]}); listening books
 * and reading groups have no chapters here, so their lists stay empty.
 */
final class ReaderUpdates implements ReaderApi.Part {
    private final Store store;

    ReaderUpdates(Store store) {
        this.store = store;
    }

    @Override
    public boolean answer(Req r, String action) throws IOException {
        if (!"Chapter.Update".equals(action)) {
            return false;
        }
        JsonArray reader = new JsonArray();
        for (String bid : r.get("bookIds").split(",")) {
            JsonObject book = store.books.values().stream().filter(b -> Store.str(b, "bid").equals(bid.trim())).findFirst().orElse(null);
            if (book != null) {
                JsonObject o = new JsonObject();
                o.addProperty("bookId", book.get("bid").getAsInt());
                o.addProperty("chapterCnt", ReaderStore.chapters(book).size());
                reader.add(o);
            }
        }
        JsonObject body = new JsonObject();
        body.add("reader", reader);
        body.add("ting", new JsonArray());
        body.add("readingGroup", new JsonArray());
        r.sendJson(200, Books.readerReply(0, "", body));
        return true;
    }
}
