package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneOffset;

/**
 * The reader's campaign pop-ups and floating banners (Sys.Dialog, from reader.json "dialogs"):
 * those whose days ("from", "to") include today, each with its start and end in seconds, and the
 * server's time.
 */
final class ReaderDialogs implements ReaderApi.Part {
    private final JsonObject dialogs;

    ReaderDialogs(Store store) {
        dialogs = store.load("reader.json").getAsJsonObject().getAsJsonObject("dialogs");
    }

    @Override
    public boolean answer(Req r, String action) throws IOException {
        if (!"Sys.Dialog".equals(action)) {
            return false;
        }
        JsonObject list = new JsonObject();
        list.add("pop", running(dialogs.getAsJsonArray("pop")));
        list.add("float", running(dialogs.getAsJsonArray("float")));
        JsonObject body = new JsonObject();
        body.add("list", list);
        body.addProperty("time", System.currentTimeMillis() / 1000);
        r.sendJson(200, Books.readerReply(0, "", body));
        return true;
    }

    private static JsonArray running(JsonArray all) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            LocalDate from = LocalDate.parse(Store.str(d, "from"));
            LocalDate to = LocalDate.parse(Store.str(d, "to"));
            if (today.isBefore(from) || today.isAfter(to)) {
                continue;
            }
            d.addProperty("startTime", from.atStartOfDay(ZoneOffset.UTC).toEpochSecond());
            d.addProperty("endTime", to.plusDays(1).atStartOfDay(ZoneOffset.UTC).toEpochSecond() - 1);
            out.add(d);
        }
        return out;
    }
}
