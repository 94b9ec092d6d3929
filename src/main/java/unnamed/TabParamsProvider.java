/*
 * Builds tab parameters from the JSON's tab and from_id fields; null JSON gives an empty
 * TabParams, and missing keys give empty strings.
 */
package unnamed;

import org.json.JSONObject;

public class TabParamsProvider implements ActionEvent2<PageParamsHolder.TabParams> {
    public JSONObject json;

    public TabParamsProvider(JSONObject json) {
        this.json = json;
    }

    @Override
    public PageParamsHolder.TabParams getData() {
        PageParamsHolder.TabParams result = new PageParamsHolder.TabParams();
        if (json != null) {
            result.type = json.optString("tab");
            result.fromId = json.optString("from_id");
        }
        return result;
    }
}
