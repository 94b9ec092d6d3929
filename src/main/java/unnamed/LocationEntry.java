package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One entry of the hybrid web app's location store: pages whose address starts with url are
 * served from path inside the downloaded (or built-in) web app package (WebAppManager.resolveUrl).
 * The store comes as a JSON object mapping each address prefix to its path.
 */
public class LocationEntry {
    public final String url;
    public final String path;

    public LocationEntry(String url, String path) {
        this.url = url;
        this.path = path;
    }

    /** Whether the address falls under this entry (the query and fragment are ignored). */
    public boolean matches(String rawUrl) {
        if (TextUtils.isEmpty(rawUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        String address = rawUrl;
        int cut = address.indexOf('?');
        if (cut < 0) {
            cut = address.indexOf('#');
        }
        if (cut >= 0) {
            address = address.substring(0, cut);
        }
        return address.startsWith(url);
    }

    /** The local path of the first entry the address falls under, or null. */
    public static String resolve(String rawUrl, List<LocationEntry> entries) {
        if (entries == null) {
            return null;
        }
        for (LocationEntry entry : entries) {
            if (entry != null && entry.matches(rawUrl)) {
                return entry.path;
            }
        }
        return null;
    }

    /** The entries of a store object ({"address prefix": "local path", ...}); empty for null. */
    public static List<LocationEntry> parseList(JSONObject json) {
        List<LocationEntry> entries = new ArrayList<>();
        if (json == null) {
            return entries;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = json.optString(key);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                entries.add(new LocationEntry(key, value));
            }
        }
        return entries;
    }

    @Override
    public String toString() {
        return url + " -> " + path;
    }
}
