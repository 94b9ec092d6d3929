package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Value handler of the template views' "data" attribute (gallery, local web page): the bound data,
 * resolved to JSON text, read as a JSON object.
 */
public class DataParser {

    /** Whether the text is a JSON object. */
    public boolean isValid(String value) {
        return apply(value) != null;
    }

    public boolean canHandle(String value) {
        return isValid(value);
    }

    public boolean canParse(String value) {
        return isValid(value);
    }

    /** The JSON object of the text, or null when it is none. */
    public JSONObject apply(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }
}
