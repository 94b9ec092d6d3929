/*
 * Wraps a JSONObject whose put logs a JSONException, such as from a NaN value, instead of throwing
 * it.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
    public JSONObject json;

    public JsonBuilder() {
        this.json = new JSONObject();
    }

    public void put(String key, Object value) {
        try {
            this.json.put(key, value);
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }

    }
}
