/*
 * Turns a channel-creation JSON reply into a CreateChannelResponse: created_channels and
 * failed_channels become Channel lists, the raw object is kept, and notFound is set from the
 * failed entries. parse starts a fresh result on each call, and createFunction makes a new parser
 * for every item.
 */
package unnamed;

import com.wellatro.news.data.Channel;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelListParser implements Holder<CreateChannelResponse> {
    private CreateChannelResponse result;

    private void parseChannels(JSONObject object) {
        result.createdChannels = new ArrayList<>(2);
        result.failedChannels = new ArrayList<>();
        result.json = object;
        // A JSONException, such as a missing array or a failed entry without code or msg, is
        // logged and stops parsing, leaving whatever the lists held so far.
        try {
            JSONArray createdArray = object.getJSONArray("created_channels");
            int createdSize = createdArray != null ? createdArray.length() : 0;
            for (int i = 0; i < createdSize; i++) {
                JSONObject item = (JSONObject) createdArray.get(i);
                result.createdChannels.add(Channel.fromJSON(item));
            }

            JSONArray failedArray = object.getJSONArray("failed_channels");
            int failedSize = failedArray != null ? failedArray.length() : 0;
            for (int i = 0; i < failedSize; i++) {
                JSONObject item = (JSONObject) failedArray.get(i);
                result.failedChannels.add(Channel.fromJSON(item));
                int channelCode = item.getInt("code");
                String channelMsg = item.getString("msg");
                if (!TextUtil.isEmpty(channelMsg)) {
                    // Each failed entry with a non-empty msg overwrites notFound, so the last such
                    // entry decides it; it is true only for code 41 together with the fixed
                    // not-found text.
                    result.notFound = channelMsg.contains("找不到频道") && channelCode == 41;
                }
            }
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
    }

    public CreateChannelResponse parse(JSONObject data) {
        result = new CreateChannelResponse();

        parseChannels(data);

        return result;
    }

    public static Function<JSONObject, CreateChannelResponse> createFunction() {
        return new Function<JSONObject, CreateChannelResponse>() {
            @Override
            public CreateChannelResponse apply(JSONObject data) throws Exception {
                ChannelListParser parser = new ChannelListParser();
                return parser.parse(data);
            }
        };
    }
}
