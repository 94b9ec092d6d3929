/*
 * Supplies route parameters for a rank page from a JSON object: type from "type", id from
 * "rank_type" and index from "rank_list_id".
 */
package unnamed;

import org.json.JSONObject;

public class RankParamsSupplier implements ActionEvent2<ExternalRouteHandler.RouteParams> {
    public JSONObject json;

    public RankParamsSupplier(JSONObject json) {
        this.json = json;
    }

    @Override
    public ExternalRouteHandler.RouteParams getData() {
        ExternalRouteHandler.RouteParams routeParams = new ExternalRouteHandler.RouteParams();
        // With a null json the params keep their unset defaults; missing keys give "" for the
        // strings and 0 for the index.
        if (null != json) {
            routeParams.type = json.optString("type", "");
            routeParams.id = json.optString("rank_type");
            routeParams.index = json.optInt("rank_list_id", 0);
        }
        return routeParams;
    }
}
