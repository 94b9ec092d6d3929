package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user's own groups (the app center's apps and interest folders): group/group-create books a
 * group of this server (group_id) or makes a folder of its own from the named channels, taken out
 * of the groups named in purge_from; group/group-delete drops groups from the user's list. A
 * folder is kept with the groups, marked with its owner, so that it is no preset of other users.
 */
final class AppGroups {
    private final Store store;

    AppGroups(Store store) {
        this.store = store;
    }

    JsonObject route(Req r, JsonObject user) {
        switch (r.path) {
            case "group/group-create":
                return user == null ? Req.fail(401, "login required") : create(r, user);
            case "group/group-delete":
                return user == null ? Req.fail(401, "login required") : delete(r, user);
            default:
                return null;
        }
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        if (o.has(key)) {
            o.getAsJsonArray(key).forEach(e -> list.add(e.getAsString()));
        }
        return list;
    }

    private JsonObject create(Req r, JsonObject user) {
        if (r.body == null || !r.body.has("created_groups")) {
            return Req.fail(31, "no group asked");
        }
        Map<String, List<String>> mine = store.subscriptionsOf(user);
        JsonArray created = new JsonArray();
        for (JsonElement e : r.body.getAsJsonArray("created_groups")) {
            JsonObject asked = e.getAsJsonObject();
            String name = Store.str(asked, "name");
            JsonObject g = store.group(Store.str(asked, "group_id"));
            List<String> fromIds = new ArrayList<>();
            if (g != null && !g.has("_owner")) {
                g.getAsJsonArray("channels").forEach(c -> fromIds.add(c.getAsString()));
            } else {
                for (String gid : mine.keySet()) {
                    JsonObject other = store.group(gid);
                    if (other != null && Store.str(other, "name").equals(name)) {
                        return Req.fail(241, "name in use: " + name);
                    }
                }
                for (String id : strings(asked, "channel_ids")) {
                    JsonObject c = store.channel(id);
                    if (c != null) {
                        fromIds.add(Store.str(c, "fromId"));
                    }
                }
                for (String n : strings(asked, "channel_names")) {
                    JsonObject c = store.channelByName(n);
                    if (c != null) {
                        fromIds.add(Store.str(c, "fromId"));
                    }
                }
                if (fromIds.isEmpty()) {
                    return Req.fail(34, "no such channel");
                }
                g = new JsonObject();
                g.addProperty("id", store.newId("u"));
                g.addProperty("name", name);
                g.addProperty("grouptype", "groupext");
                g.addProperty("bgcolor", "#ffffff");
                g.addProperty("_owner", Store.str(user, "userid"));
                JsonArray channels = new JsonArray();
                fromIds.forEach(channels::add);
                g.add("channels", channels);
                store.groups.add(g);
                for (String source : strings(asked, "purge_from")) {
                    List<String> from = mine.get(source);
                    if (from != null) {
                        from.removeAll(fromIds);
                    }
                }
            }
            String id = Store.str(g, "id");
            mine.put(id, new ArrayList<>(fromIds));
            created.add(store.groupJson(g, fromIds, "channels"));
        }
        JsonObject o = Req.ok();
        o.add("created_groups", created);
        return o;
    }

    private JsonObject delete(Req r, JsonObject user) {
        Map<String, List<String>> mine = store.subscriptionsOf(user);
        JsonArray deleted = new JsonArray();
        for (String id : r.body == null ? new ArrayList<String>() : strings(r.body, "deleted_groups")) {
            if (mine.remove(id) != null) {
                deleted.add(id);
            }
        }
        if (deleted.size() == 0) {
            return Req.fail(35, "no such group");
        }
        JsonObject o = Req.ok();
        o.add("deleted_groups", deleted);
        return o;
    }
}
