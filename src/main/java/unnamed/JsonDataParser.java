/*
 * An HttpJsonChannel whose reportError hands the text to parseJson and returns it as a JSONObject.
 * Malformed text throws JSONException to the caller.
 */
package unnamed;

import com.torbedor.iReader.idea.HttpJsonChannel;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonDataParser extends HttpJsonChannel {

    public JsonDataParser(BookUpdateChecker2 checker) {
    }

    @Override
    public Object reportError(String data) throws JSONException {
        return parseJson(data);
    }

    public JSONObject parseJson(String data) throws JSONException {
        return new JSONObject(data);
    }

}
