package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the channels that EditAppGroupActivity offers for a group, sorted into categories:
 * getCategoryNames()[i] is the name of category i and getGroups()[i] a Group holding its channels.
 * The endpoint is not in the tree: the path "group/get-category-channels", its params
 * "group_id"/"mode" and the answer's "categories" [{"name", "channels"}] follow
 * the neighbouring group/get-channels and channel/category-channels requests.
 */
public class FetchGroupChannelsTask extends BaseApiTask {
    public List<String> categoryNames;
    public List<Group> groups;

    public FetchGroupChannelsTask(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("group/get-category-channels");
        apiUrlBuilder.setMethod("GET");
        taskName = "group-category-channels";
    }

    public void setGroupId(String groupId) {
        apiUrlBuilder.putParam("group_id", groupId);
    }

    /** The page's mode (1: the choice goes back to the caller, else it is saved to the group). */
    public void setMode(int mode) {
        apiUrlBuilder.putParam("mode", mode);
    }

    public List<String> getCategoryNames() {
        return categoryNames;
    }

    public List<Group> getGroups() {
        return groups;
    }

    /** True when the answer has more than one category (the page then shows the category list). */
    public boolean hasMultipleCategories() {
        return categoryNames != null && categoryNames.size() > 1;
    }

    @Override
    public void parseResponse(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONArray categories = json.optJSONArray("categories");
        if (categories == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        List<Group> list = new ArrayList<>();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.optJSONObject(i);
            if (category == null) {
                continue;
            }
            Group group = new Group();
            group.name = category.optString("name");
            JSONArray channels = category.optJSONArray("channels");
            if (channels != null) {
                for (int j = 0; j < channels.length(); j++) {
                    JSONObject item = channels.optJSONObject(j);
                    Channel channel = item == null ? null : Channel.fromJSON(item);
                    if (channel != null && !TextUtils.isEmpty(channel.name)) {
                        group.channels.add(channel);
                    }
                }
            }
            names.add(group.name);
            list.add(group);
        }
        categoryNames = names;
        groups = list;
    }
}
