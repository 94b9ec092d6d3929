/*
 * Fetches recommended we-media channels from the channel/recommend-wemedia endpoint. parseResponse
 * turns the result array into Channel objects, and getChannels returns them. setFromId adds a
 * fromId parameter to the request.
 */
package unnamed;

import com.wellatro.news.data.Channel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeMediaChannelsRequest extends BaseApiTask {
  public WeMediaChannelsRequest(TaskCallback callback) {
    super(callback);
    this.apiUrlBuilder = new ApiRequest("channel/recommend-wemedia");
    this.taskName = "recommend-wemedia";
  }

  /**
   * Null until parseResponse runs.
   */
  public List<Channel> channels;

  public List<Channel> getChannels() {
    return channels;
  }

  @Override
  public void parseResponse(JSONObject json) {
    // A new list on each parse replaces any earlier result; a missing or empty array leaves it
    // empty rather than null.
    channels = new ArrayList<>();
    JSONArray jsonArray = json.optJSONArray("result");
    if (jsonArray != null && jsonArray.length() > 0) {
      for (int i = 0, size = jsonArray.length(); i < size; i++) {
        JSONObject tmpJson = jsonArray.optJSONObject(i);
        // Entries that are not objects, and objects that Channel.fromJSON rejects with null, are
        // skipped.
        if (tmpJson != null) {
          Channel channel = Channel.fromJSON(tmpJson);
          if (channel != null) {
            channels.add(channel);
          }
        }
      }
    }
  }

  public void setFromId(String fromId) {
    this.apiUrlBuilder.putParam("fromId", fromId);
  }
}
