package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * The comic ranking boards' album lists (comic/get-album-list, ComicBoardFragment): the board the
 * request names (rank_list_id, a board's id in data/comics.json) ranks all albums by its field
 * ("_by", highest first); one page of count from page 1, load_more while albums remain. An
 * unknown board fails.
 */
final class ComicBoards {
    private final JsonObject data;

    ComicBoards(Store store) {
        this.data = store.load("comics.json").getAsJsonObject();
    }

    JsonObject route(Req r, JsonObject user) {
        if (!r.path.equals("comic/get-album-list")) {
            return null;
        }
        JsonObject board = null;
        for (JsonElement e : data.getAsJsonArray("boards")) {
            if (Store.str(e.getAsJsonObject(), "id").equals(r.get("rank_list_id"))) {
                board = e.getAsJsonObject();
            }
        }
        if (board == null) {
            return Req.fail(404, "no such board");
        }
        String by = Store.str(board, "_by");
        List<JsonObject> albums = new ArrayList<>();
        data.getAsJsonArray("albums").forEach(a -> albums.add(a.getAsJsonObject()));
        albums.sort((a, b) -> {
            JsonPrimitive x = a.getAsJsonPrimitive(by);
            JsonPrimitive y = b.getAsJsonPrimitive(by);
            return x.isNumber() ? Double.compare(y.getAsDouble(), x.getAsDouble()) : y.getAsString().compareTo(x.getAsString());
        });
        int count = r.getInt("count", 20);
        int from = Math.max(0, r.getInt("page", 1) - 1) * count;
        JsonArray page = new JsonArray();
        albums.subList(Math.min(from, albums.size()), Math.min(from + count, albums.size())).forEach(a -> page.add(Store.open(a)));
        JsonObject result = new JsonObject();
        result.add("albums", page);
        result.addProperty("load_more", from + count < albums.size());
        JsonObject o = Req.ok();
        o.add("result", result);
        return o;
    }
}
