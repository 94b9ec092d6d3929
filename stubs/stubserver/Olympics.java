package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Olympics channel's medal table and match bookings: olympic/medal-list (the countries of
 * data/olympics.json ranked by gold, then silver, then bronze; page and page_size), the
 * "olympic_medal" card of the channel's list (its first three rows) and olympic/match-order (a
 * user's booking of a match_id; booking it again answers 1620).
 */
final class Olympics {
    private final JsonObject data;
    /** User id to the match ids he booked. */
    private final Map<String, Set<String>> orders = new HashMap<>();

    Olympics(Store store) {
        this.data = store.load("olympics.json").getAsJsonObject();
    }

    JsonObject route(Req r, JsonObject user) {
        switch (r.path) {
            case "olympic/medal-list": {
                List<JsonObject> table = table();
                int size = Math.max(1, r.getInt("page_size", 10));
                int from = Math.min(table.size(), (Math.max(1, r.getInt("page", 1)) - 1) * size);
                JsonObject o = Req.ok();
                JsonArray result = new JsonArray();
                table.subList(from, Math.min(table.size(), from + size)).forEach(result::add);
                o.add("result", result);
                return o;
            }
            case "olympic/match-order": {
                String match = r.get("match_id");
                if (match.isEmpty()) {
                    return Req.fail(31, "no match_id");
                }
                if (!orders.computeIfAbsent(Store.str(user, "userid"), k -> new LinkedHashSet<>()).add(match)) {
                    return Req.fail(1620, "match " + match + " already booked");
                }
                return Req.ok();
            }
            default:
                return null;
        }
    }

    /** The feed card with medal_data: the table's first three rows. */
    JsonObject withMedals(JsonObject card) {
        if ("olympic_medal".equals(Store.str(card, "ctype"))) {
            JsonArray rows = new JsonArray();
            table().stream().limit(3).forEach(rows::add);
            card.add("medal_data", rows);
        }
        return card;
    }

    /** Every country's row, best first; countries with the same medals share a rank. */
    private List<JsonObject> table() {
        List<JsonObject> countries = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("countries")) {
            countries.add(e.getAsJsonObject());
        }
        Comparator<JsonObject> byMedals = Comparator.<JsonObject>comparingInt(c -> Store.num(c, "gold"))
                .thenComparingInt(c -> Store.num(c, "silver")).thenComparingInt(c -> Store.num(c, "bronze")).reversed();
        countries.sort(byMedals);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < countries.size(); i++) {
            JsonObject c = countries.get(i);
            JsonObject row = new JsonObject();
            boolean tie = i > 0 && byMedals.compare(countries.get(i - 1), c) == 0;
            row.addProperty("rank", tie ? rows.get(i - 1).get("rank").getAsInt() : i + 1);
            row.addProperty("country_code", Store.str(c, "country_code"));
            row.addProperty("country_name", Store.str(c, "country_name"));
            row.addProperty("country_flag", Store.str(c, "country_flag"));
            row.addProperty("medal_gold_count", Store.num(c, "gold"));
            row.addProperty("medal_silver_count", Store.num(c, "silver"));
            row.addProperty("medal_bronze_count", Store.num(c, "bronze"));
            row.addProperty("medal_sum_count", Store.num(c, "gold") + Store.num(c, "silver") + Store.num(c, "bronze"));
            row.addProperty("docid", Store.str(c, "docid"));
            rows.add(row);
        }
        return rows;
    }
}
