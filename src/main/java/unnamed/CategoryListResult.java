package unnamed;

import com.wellatro.news.data.Channel;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The answer of FetchChannelTask for CategoryChannelListActivity: the category that the channels
 * belong to (categoryId, chosen by the server when none was asked for), the gallery's categories
 * (ChannelInfo: id, name, image) and that category's channels. JSON keys follow the
 * neighbouring requests ("channels" as in channel/search-channel's answer); see FetchChannelTask.
 */
public class CategoryListResult {
    public String categoryId;
    public List<ChannelInfo> categories;
    public LinkedList<Channel> channels;

    /** Null JSON gives null; a missing list stays null (the screen then shows its empty tip). */
    public static CategoryListResult fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        CategoryListResult result = new CategoryListResult();
        result.categoryId = json.optString("category_id", null);
        JSONArray categoryArray = json.optJSONArray("categories");
        if (categoryArray != null) {
            result.categories = new LinkedList<>();
            for (int i = 0; i < categoryArray.length(); i++) {
                ChannelInfo info = ChannelInfo.parse(categoryArray.optJSONObject(i));
                if (info != null) {
                    result.categories.add(info);
                }
            }
        }
        JSONArray channelArray = json.optJSONArray("channels");
        if (channelArray != null) {
            result.channels = new LinkedList<>();
            for (int i = 0; i < channelArray.length(); i++) {
                JSONObject item = channelArray.optJSONObject(i);
                Channel channel = item == null ? null : Channel.fromJSON(item);
                if (channel != null) {
                    result.channels.add(channel);
                }
            }
        }
        return result;
    }
}
