/*
 * Requests the user's theme channels from the group/get-user-channels endpoint and parses each
 * entry of the channels array twice, once as a Channel and once as a ThemeSubscribedChannel. It
 * serves as its own single-page list request: createRequest returns this instance, hasMore is
 * false, and the page index and size are 0.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeChannelList extends BaseApiTask implements ListRequestSupplier<ThemeSubscribedChannel> {
    public final List<Channel> channels = new ArrayList<>();
    public final List<ThemeSubscribedChannel> themeChannels = new ArrayList<>();

    public ThemeChannelList(TaskCallback callback) {
        super(callback);
        this.apiUrlBuilder = new ApiRequest("group/get-user-channels");
        this.taskName = "get-user-channels";
        this.apiUrlBuilder.putParam("group_id", "");
        this.apiUrlBuilder.putParam("type", "theme");
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public List<ThemeSubscribedChannel> getThemeChannels() {
        return themeChannels;
    }

    @Override
    public void parseResponse(JSONObject jsonObject) {
        themeChannels.clear();
        try {
            JSONArray channelsArray = jsonObject.getJSONArray("channels");
            // A missing channels key makes getJSONArray throw JSONException, which is caught and
            // logged, leaving the lists as filled so far.
            if (channelsArray == null) return;
            for (int i = 0; i < channelsArray.length(); ++i) {
                JSONObject channelObject = channelsArray.optJSONObject(i);
                // Non-object entries are skipped; an entry that fails one parse can still be added
                // by the other.
                if (channelObject == null) continue;
                Channel channel = Channel.fromJSON(channelObject);
                ThemeSubscribedChannel themeSubscribedChannel = ThemeSubscribedChannel.fromJson(channelObject);
                if (channel != null) {
                    channels.add(channel);
                }
                if (themeSubscribedChannel != null) {
                    themeChannels.add(themeSubscribedChannel);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List getItems() {
        // Returns the theme list, the same one getThemeChannels exposes.
        return themeChannels;
    }

    @Override
    public BaseApiTask createRequest() {
        return this;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public int getPageIndex() {
        return 0;
    }

    @Override
    public int getPageSize() {
        return 0;
    }
}
