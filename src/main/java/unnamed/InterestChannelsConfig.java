/*
 * Requests the config/misc API under the task name misc. It parses the response's
 * interest_channels_theme array into Channel objects, which are collected in channels and returned
 * by getChannels.
 */
package unnamed;

import com.wellatro.news.data.Channel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兴趣频道配置
 */
public class InterestChannelsConfig extends BaseApiTask {
    /**
     * Entries accumulate across calls: parseResponse only appends to this list and never clears
     * it.
     */
    public final List<Channel> channels = new ArrayList<>();

    public InterestChannelsConfig(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("config/misc");
        taskName = "misc";
    }

    public List<Channel> getChannels() {
        return channels;
    }

    @Override
    public void parseResponse(JSONObject object) {
        try {
            // 解析字段interest_channels_theme （兴趣频道字段）
            JSONArray interestChannels = object.getJSONArray("interest_channels_theme");
            for (int i = 0; i < interestChannels.length(); i++) {
                JSONObject obj = interestChannels.optJSONObject(i);
                if (obj != null) {
                    Channel channel = Channel.fromJSON(obj);
                    if (channel != null) {
                        channels.add(channel);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
