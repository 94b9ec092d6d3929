/*
 * Passes "id" and "title" from the JSON to setters with empty bodies, so the values are kept only
 * if a subclass overrides them; null JSON calls neither.
 */
package unnamed;

import org.json.JSONObject;

public class IdTitleItem {

    public IdTitleItem(JSONObject itemJson) {
        if (itemJson != null) {
            this.setId(itemJson.optString("id"));
            this.setTitle(itemJson.optString("title"));
        }
    }

    public void setId (String id) {}
    public void setTitle(String title) {}
}
