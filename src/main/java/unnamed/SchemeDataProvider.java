/*
 * Builds UrlParams whose url is the json's "scheme" value, or "" when that key is missing; a null
 * json leaves url as UrlParams sets it.
 */
package unnamed;

import org.json.JSONObject;

public class SchemeDataProvider implements ActionEvent2<UrlActionHandler.UrlParams> {
    public JSONObject json;

    public SchemeDataProvider(JSONObject json) {
        this.json = json;
    }

    @Override
    public UrlActionHandler.UrlParams getData() {
        UrlActionHandler.UrlParams params = new UrlActionHandler.UrlParams();
        if (json != null) {
            params.url = json.optString("scheme", "");
        }

        return params;
    }
}
