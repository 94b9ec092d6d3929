/*
 * Request for channels recommended at the feed head. addRequestParams sets the position and a
 * channel id of 0, and setChannelId can put a specific channel instead. parseResponse keeps the
 * channels array as a JSON string, which callers read with getChannelsJson.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendChannelRequest extends BaseApiTask {
    public String channelsJson;

    public RecommendChannelRequest(TaskCallback taskCallback) {
        super(taskCallback);
        this.apiUrlBuilder = new ApiRequest("channel/recommend-channel");
        this.taskName = "recommend-channel";
    }

    public String getChannelsJson() {
        return channelsJson;
    }

    public void addRequestParams() {
        this.apiUrlBuilder.putParam("position", "feed_head");
        this.apiUrlBuilder.putParam("channel_id", 0);
    }

    /** Asks for the channels recommended beside the given channel. */
    public void setChannelId(String channelId) {
        this.apiUrlBuilder.putParam("channel_id", channelId);
    }

    @Override
    public void parseResponse(JSONObject model) {
        if (model == null) {
            return;
        }
        try {
            JSONArray array = model.optJSONArray("channels");
            // optJSONArray returns null when "channels" is absent. The resulting exception is
            // swallowed, so channelsJson stays null then, and also when the array is empty.
            if (array.length() > 0) {
                channelsJson = array.toString();
            }
        } catch (Exception ignore) {

        }
    }
}
