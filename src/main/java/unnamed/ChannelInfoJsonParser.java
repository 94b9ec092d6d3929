/*
 * Builds an ActionPresenter.ChannelRequest from a JSON object, copying a source id, channel name,
 * group id, recommendation id and two flags; a null object yields a request with only its default
 * field values.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Channel info JSON parser.
 */
public class ChannelInfoJsonParser implements ActionEvent2<ActionPresenter.ChannelRequest> {

    public JSONObject json;

    public ChannelInfoJsonParser(JSONObject json) {
        this.json = json;
    }

    @Override
    public ActionPresenter.ChannelRequest getData() {
        ActionPresenter.ChannelRequest data = new ActionPresenter.ChannelRequest();
        if (json != null) {
            // Missing string keys become empty strings through optString, and a missing
            // "force_to_home" becomes false.
            data.fromId = json.optString("from_id");
            data.name = json.optString("channel_name");
            data.subscribeOnly = json.optBoolean("create", false);
            data.groupId = json.optString("group_from_id");
            data.recommendId = json.optString("doc_id");
            data.openInHome = json.optBoolean("force_to_home");
        }
        return data;
    }
}
