/*
 * Holds a key with a data object and an extras object; the prefix argument is not stored.
 */
package unnamed;

import org.json.JSONObject;

public class JsonBundle {

    public String key;
    public JSONObject data;
    public JSONObject extras;

    public JsonBundle(String prefix, String key, JSONObject data, JSONObject extras) {
        this.key = key;
        this.data = data;
        this.extras = extras;
    }
}
