package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * The live TV channel's list (channel/news-list-for-channel for a channel of data/migu.json): the
 * channel's categories ("categories": id, name, tab_type) and, as "result", the TV channels of the
 * asked category_id (the first category without one) as migu_category cards, each with today's
 * programme list: its schedule's entries share the day equally, from local midnight on.
 */
final class Migu {
    private final Store store;
    private final JsonObject data;

    Migu(Store store) {
        this.store = store;
        this.data = store.load("migu.json").getAsJsonObject();
    }

    JsonObject route(Req r, JsonObject user) {
        if (!r.path.equals("channel/news-list-for-channel")) {
            return null;
        }
        JsonObject known = store.channel(r.get("channel_id"));
        JsonObject channel = null;
        for (JsonElement e : data.getAsJsonArray("channels")) {
            if (known != null && Store.str(known, "fromId").equals(Store.str(e.getAsJsonObject(), "fromId"))) {
                channel = e.getAsJsonObject();
            }
        }
        if (channel == null) {
            return null;
        }
        JsonArray categories = new JsonArray();
        JsonObject asked = null;
        for (JsonElement e : channel.getAsJsonArray("categories")) {
            JsonObject cat = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[] {"id", "name", "tab_type"}) {
                item.addProperty(key, Store.str(cat, key));
            }
            categories.add(item);
            if (asked == null && (r.get("category_id").isEmpty() || r.get("category_id").equals(Store.str(cat, "id")))) {
                asked = cat;
            }
        }
        if (asked == null) {
            return Req.fail(404, "no such category");
        }
        JsonObject o = Req.ok();
        o.add("categories", categories);
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        JsonArray cards = new JsonArray();
        for (JsonElement e : asked.getAsJsonArray("channels")) {
            JsonObject tv = e.getAsJsonObject();
            JsonObject card = new JsonObject();
            card.addProperty("ctype", "migu_category");
            card.addProperty("uid", Store.str(tv, "uid"));
            JsonObject display = new JsonObject();
            display.addProperty("headerName", Store.str(tv, "name"));
            display.addProperty("headerImage", store.base + "/img/" + Store.str(tv, "uid") + ".png");
            display.addProperty("action", Store.str(tv, "uid"));
            display.addProperty("actionType", "native");
            card.add("cardDisplayInfo", display);
            JsonArray schedule = tv.getAsJsonArray("schedule");
            long slot = 24L * 3600 * 1000 / schedule.size();
            JsonArray programmes = new JsonArray();
            for (int i = 0; i < schedule.size(); i++) {
                JsonObject p = new JsonObject();
                p.addProperty("title", schedule.get(i).getAsString());
                p.addProperty("start_date", midnight + i * slot);
                p.addProperty("end_date", midnight + (i + 1) * slot);
                programmes.add(p);
            }
            card.add("documents", programmes);
            cards.add(card);
        }
        o.add("result", cards);
        return o;
    }
}
