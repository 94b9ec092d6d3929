/*
 * Serializes a list of strings into a JSON object with one "data" array, so ["a","b"] becomes
 * {"data":["a","b"]}. A null or empty list gives {"data":[]}, and a JSONException is logged and
 * yields an empty string.
 */
package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringListJsonConverter implements Transformer<List<String>, String> {
    @Override
    public String convert(List<String> set) {
        final JSONObject jsonObject = new JSONObject();
        try {
            if (set == null || set.size() == 0) {
                jsonObject.put("data", new JSONArray());
            } else {
                JSONArray jsonArray = new JSONArray(set);
                jsonObject.put("data", jsonArray);
            }
        } catch (JSONException e) {
            LogUtils3.logException(e);
            return "";
        }
        return jsonObject.toString();
    }
}
