package unnamed;

import org.json.JSONObject;

/**
 * Turns a JSON object into the literal that the template scripts put into a JavaScript call. A
 * missing object becomes an empty object, so the call stays valid JavaScript.
 */
public class JsonEncoder {
    public String encode(JSONObject json) {
        return json == null ? "{}" : json.toString();
    }
}
