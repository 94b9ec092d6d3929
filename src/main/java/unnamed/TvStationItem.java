package unnamed;

import org.json.JSONObject;

/**
 * The "tv_station" card action's parameters (CardFactory3), read by VideoLiveRouter: what to open
 * ("live" or "video", key type), how ("h5" or "native", key subtype) and the document or program
 * id (key docid). Missing keys read as empty strings, which the router ignores.
 */
public class TvStationItem implements ActionEvent2<VideoLiveRouter.RouteItem> {
    public JSONObject json;

    public TvStationItem(JSONObject json) {
        this.json = json;
    }

    @Override
    public VideoLiveRouter.RouteItem getData() {
        VideoLiveRouter.RouteItem item = new VideoLiveRouter.RouteItem();
        JSONObject source = json != null ? json : new JSONObject();
        item.type = source.optString("type");
        item.subType = source.optString("subtype");
        item.docId = source.optString("docid");
        return item;
    }
}
