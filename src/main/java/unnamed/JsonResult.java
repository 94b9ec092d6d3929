/*
 * Holds a JSONObject together with a success flag; both are given to the constructor and read back
 * through the getters.
 */
package unnamed;

import org.json.JSONObject;

public class JsonResult {

    public JSONObject json = null;

    public boolean success = false;

    public JsonResult( JSONObject json, boolean success) {
        this.success = success;
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }

    public boolean getSuccess() {
        return success;
    }

}
