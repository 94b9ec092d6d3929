/*
 * Adapts an optional JSONObject into the ActionEvent2 data contract by handing out a
 * PlaceholderItem.
 */
package unnamed;

import org.json.JSONObject;

public class DocJsonBuilder implements ActionEvent2<PlaceholderRefreshProcessor.PlaceholderItem> {
    public JSONObject json;

    public DocJsonBuilder(JSONObject json) {
        this.json = json;
    }

    /**
     * Builds a fresh PlaceholderItem on every call, and a null json is accepted.
     */
    @Override
    public PlaceholderRefreshProcessor.PlaceholderItem getData() {
        PlaceholderRefreshProcessor.PlaceholderItem item = new PlaceholderRefreshProcessor.PlaceholderItem();
        if (this.json != null) {
            this.json.optString("docid");
        }
        return item;
    }
}
