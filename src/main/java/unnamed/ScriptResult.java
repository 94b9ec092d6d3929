package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * What the WebView gave back for a ScriptRequest: whether the template's script ran, the id of
 * the binding (value) and the results of its script expressions, in the order of the request's
 * names. The WebView hands the returned object over as JSON text (possibly as a JSON string
 * holding that text); an empty, "null" or unreadable answer is a failure.
 */
public class ScriptResult {
    public boolean success;
    public String value;
    public JSONArray results;

    public static class ScriptResultBuilder {

        public ScriptResult build(String answer) {
            ScriptResult result = new ScriptResult();
            result.results = new JSONArray();
            JSONObject json = toJson(answer);
            if (json != null) {
                result.success = json.optBoolean("success", false);
                result.value = json.optString("instanceId", null);
                JSONArray array = json.optJSONArray("results");
                if (array != null) {
                    result.results = array;
                }
            }
            return result;
        }

        private static JSONObject toJson(String answer) {
            if (TextUtils.isEmpty(answer) || "null".equals(answer)) {
                return null;
            }
            try {
                Object value = new JSONTokener(answer).nextValue();
                if (value instanceof String) {
                    value = new JSONTokener((String) value).nextValue();
                }
                return value instanceof JSONObject ? (JSONObject) value : null;
            } catch (Exception e) {
                LogUtils3.logException(e);
                return null;
            }
        }
    }
}
