package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The "me" tab's side of the news API: the entries of the user's page (my_page_entry, handed out
 * with the start-up report proxy/open-app-log) from data/mine.json.
 */
final class Mine {
    private final Store store;
    private final JsonObject data;

    Mine(Store store) {
        this.store = store;
        this.data = store.load("mine.json").getAsJsonObject();
    }

    JsonObject route(Req r, JsonObject user) {
        return null;
    }

    /** The entries of the "me" page, in the order the page shows them. */
    JsonArray pageEntries(JsonObject user) {
        return data.getAsJsonArray("my_page_entry").deepCopy();
    }
}
