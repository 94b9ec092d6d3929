/*
 * Merges two JSON objects, key by key, into a new one.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMerger {
    /**
     * Copies the keys of first and then second, so second wins on a shared key. Example: {a:1,b:2}
     * and {b:3} give {a:1,b:3}. A null argument is skipped. On a JSONException the keys copied so
     * far are returned.
     */
    public static JSONObject merge(JSONObject first, JSONObject second) {
        JSONObject merged = new JSONObject();
        try {
            for (JSONObject source : new JSONObject[]{first, second}) {
                if (source != null) {
                    Iterator<String> keys = source.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        merged.put(key, source.get(key));
                    }
                }
            }
        } catch (JSONException e) {
            Logger2.logThrowable(e);
        }
        return merged;
    }
}
