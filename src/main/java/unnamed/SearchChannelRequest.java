/*
 * Builds a channel/search-channel request from either general search parameters or stock search
 * parameters and parses the reply into a channel list. The add methods only put URL parameters,
 * URL-encoding the word or keyword and skipping empty group ids. parseResponse fills channels,
 * which getChannels returns; it stays null until a reply with a channels array is parsed.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;

import java.net.URLEncoder;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 频道搜索API
public class SearchChannelRequest extends BaseApiTask {
        public SearchChannelRequest(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("channel/search-channel");
        taskName = "search-channel";
    }
    
    public CopyOnWriteArrayList<Channel> channels;

    public CopyOnWriteArrayList<Channel> getChannels() {
        return channels;
    }
    public void addSearchParams(String word, String groupId, String groupFromId
            , String fromSourceId) {
        // URLEncoder.encode(String) uses the platform default charset, and a null word throws.
        apiUrlBuilder.putParam("word", URLEncoder.encode(word));
        if (!TextUtils.isEmpty(groupId))
            apiUrlBuilder.putParam("group_id", groupId);
        if (!TextUtils.isEmpty(groupFromId))
            apiUrlBuilder.putParam("group_fromid", groupFromId);
        // fromId is added only when the source id maps to a known channel; an unknown id adds
        // nothing.
        if (!TextUtils.isEmpty(fromSourceId)) {
            Channel fromChannel = ChannelManager.getInstance().getChannelById(fromSourceId);
            if (fromChannel != null)
                apiUrlBuilder.putParam("fromId", fromChannel.fromId);
        }
    }

    public void addStockSearchParams(String keyword, String groupId, String groupFromId) {
                apiUrlBuilder.putParam("stock_keyword", URLEncoder.encode(keyword));
                if (!TextUtils.isEmpty(groupId))
            apiUrlBuilder.putParam("group_id", groupId);
        if (!TextUtils.isEmpty(groupFromId))
            apiUrlBuilder.putParam("group_fromid", groupFromId);
    }
    @Override
    public void parseResponse(JSONObject jsonResponse) {
        if (jsonResponse == null) {
            return;
        }

        try {
            // A missing or non-array channels key throws JSONException, caught below, leaving
            // channels as it was.
            JSONArray jsonChannels = jsonResponse.getJSONArray("channels");
            if (jsonChannels == null) {
                return;
            }
            // A fresh list replaces any earlier one; entries Channel.fromJSON turns into null are
            // skipped, and a failure partway keeps the channels parsed so far.
            channels = new CopyOnWriteArrayList<Channel>();
            for (int i = 0; i < jsonChannels.length(); ++i) {
                JSONObject jsonChannel = jsonChannels.getJSONObject(i);
                Channel channel = Channel.fromJSON(jsonChannel);
                if (channel != null) {
                    channels.add(channel);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
