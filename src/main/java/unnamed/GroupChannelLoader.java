/*
 * Fetches a group and its preset channels from the group/get-channels endpoint. requestChannels
 * puts the query parameters on the ApiRequest built in the constructor. parseResponse turns the
 * reply into a Group, keeps it for getGroup and adds it to the user data cache's preview list.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupChannelLoader extends BaseApiTask {
    public Group group;

    public GroupChannelLoader(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("group/get-channels");
        taskName = "group-preload-channels";
    }

    public Group getGroup() {
        return group;
    }

    public void requestChannels(String groupId, boolean presetOnly) {
        apiUrlBuilder.putParam("group_id", groupId);
        apiUrlBuilder.putParam("preset_only", presetOnly);
    }

    @Override
    public void parseResponse(JSONObject json) {
        Group g = new Group();
        String type = json.optString("type");
        // Known type strings are copied as they are. Anything else, including a missing type
        // (optString gives an empty string), becomes plain group, and only groupext3 also reads
        // fakechannel_type.
        if (TextUtils.equals("groupext", type)) {
            g.grouptype = "groupext";
        } else if (TextUtils.equals("groupext2", type)) {
            g.grouptype = "groupext2";
        } else if (TextUtils.equals("groupext3", type)) {
            g.fakeChannelType = json.optString("fakechannel_type");
            g.grouptype = "groupext3";
        } else if (TextUtils.equals("groupext4", type)) {
            g.grouptype = "groupext4";
        } else if (TextUtils.equals("groupurl", type)) {
            g.grouptype = "groupurl";
        } else if (TextUtils.equals("groupext5", type)) {
            g.grouptype = "groupext5";
        } else {
            g.grouptype = "group";
        }

        g.type = "group";
        g.id = json.optString("id");
        g.fromId = json.optString("id");
        g.name = json.optString("name");

        JSONArray cs = json.optJSONArray("preset_channels");
        if (cs != null) {
            // Entries that are not JSON objects give null from optJSONObject and are skipped; a
            // missing preset_channels array adds no channels.
            for (int i = 0; i < cs.length(); i++) {
                JSONObject c = cs.optJSONObject(i);
                if (c != null) {
                    Channel channel = Channel.fromJSON(c);
                    g.channels.add(channel);
                }
            }
        }

        String bgcolor = json.optString("bgcolor");
        // Adds the hash only when it is absent: ff0000 becomes #ff0000, #ff0000 stays as it is,
        // and a missing bgcolor gives just #.
        g.bgColor = bgcolor.startsWith("#") ? bgcolor : ("#" + bgcolor);

        g.shareId = json.optString("share_id");
        g.mIsGroupSubscribed = false;
        group = g;

        // add to preview list
        UserDataStore.getInstance().getUserDataCache().addPreviewGroup(group);
    }
}
