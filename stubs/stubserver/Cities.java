package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The users' cities: a new guest is placed in the local channel's city whose address prefixes
 * ("_ips" in channels.json) hold his address, as a server locates a device by IP; the user
 * confirms or changes his city with user/switch-location (the city's local channel in fromid),
 * which the channel he asks it for (channel_id, his local channel) then stands for: his channel
 * list shows the city's channel under that channel's id, and its news list is the city's.
 */
final class Cities {
    private final Store store;

    Cities(Store store) {
        this.store = store;
    }

    JsonObject route(Req r, JsonObject user) {
        return r.path.equals("user/switch-location") ? switchLocation(r, user) : null;
    }

    static void locate(Store store, JsonObject user, String ip) {
        for (JsonObject c : store.channels.values()) {
            if (c.has("_ips")) {
                for (JsonElement prefix : c.getAsJsonArray("_ips")) {
                    if (ip.startsWith(prefix.getAsString())) {
                        user.addProperty("location", Store.str(c, "name"));
                        user.addProperty("_city_fromid", Store.str(c, "fromId"));
                        return;
                    }
                }
            }
        }
    }

    /** user/switch-location: the user's city becomes the local channel's (fromid). */
    private JsonObject switchLocation(Req r, JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        JsonObject city = store.channel(r.get("fromid"));
        if (city == null || !"local".equals(Store.str(city, "type")) || !city.has("_lat")) {
            return Req.fail(38, "no such city: " + r.get("fromid"));
        }
        user.addProperty("location", Store.str(city, "name"));
        user.addProperty("_city_fromid", Store.str(city, "fromId"));
        user.addProperty("_local_slot", r.get("channel_id"));
        return Req.ok();
    }

    /** The channel as the user sees it: his local channel is the city he chose, under its own id. */
    static JsonObject asSeenBy(Store store, JsonObject user, JsonObject channel) {
        if (channel == null || user == null || !Store.str(channel, "id").equals(Store.str(user, "_local_slot"))) {
            return channel;
        }
        JsonObject city = store.channel(Store.str(user, "_city_fromid")).deepCopy();
        city.addProperty("id", Store.str(channel, "id"));
        return city;
    }
}
