package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The news API's app-wide paths: the client's latest version (settings, update check). Its data
 * is data/appwide.json.
 */
final class AppWide {
    private final Store store;
    private final JsonObject data;

    AppWide(Store store) {
        this.store = store;
        try (InputStream in = AppWide.class.getResourceAsStream("data/appwide.json")) {
            data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", store.base)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject route(Req r, JsonObject user) {
        switch (r.path) {
            case "version/get-latest":
                return latestVersion(r);
            default:
                return null;
        }
    }

    /**
     * version/get-latest: the newest release for the asking client's platform (its "platform"
     * parameter, 1 for Android), with its version, package url and notes.
     */
    private JsonObject latestVersion(Req r) {
        JsonObject best = null;
        for (JsonElement e : data.getAsJsonArray("releases")) {
            JsonObject rel = e.getAsJsonObject();
            if (Store.str(rel, "_platform").equals(r.get("platform").isEmpty() ? "1" : r.get("platform"))
                    && (best == null || Store.num(rel, "version_code") > Store.num(best, "version_code"))) {
                best = rel;
            }
        }
        if (best == null) {
            return Req.fail(404, "no release for this platform");
        }
        JsonObject o = Req.ok();
        Store.open(best).entrySet().forEach(en -> o.add(en.getKey(), en.getValue()));
        return o;
    }
}
