/*
 * Turns a JSON array string into a LinkedList of Group objects. Each element is parsed with
 * Group.fromJSON, and null results are dropped. Groups whose type is "group" and that have no
 * channels are also dropped, except the "g181" group. Elements whose grouptype is "group" are
 * parsed a second time as a ChannelGroup that shares the group's channel list. That ChannelGroup
 * is attached to the "g181" group if one has already been seen. Empty input or a JSONException
 * returns null, and the JSON error also logs a failure line.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.ChannelGroup;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.UserDataCache;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;

public class UserChannelParser implements UserDataCache.GroupParser {
    public static final String TAG = "js1";

    @Override
    @Nullable
    public LinkedList<Group> parseGroups(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray(data);
            int size = jsonArray.length();
            LinkedList<Group> wellatroGroups = new LinkedList<>();
            // Set only while scanning forward. A ChannelGroup that appears before the "g181"
            // element is therefore not attached to it.
            Group regionGroup = null;

            for (int i = 0; i < size; i++) {
                Group group = Group.fromJSON(jsonArray.getJSONObject(i));
                if (group == null) {
                    continue;
                }

                // Checked before the skip rule below, so an empty "g181" group is still remembered
                // and kept.
                if ("g181".equals(group.fromId)) {
                    regionGroup = group;
                }

                if ("group".equalsIgnoreCase(group.type) && group.channels.isEmpty() && !"g181".equals(group.fromId)) {
                    // Skip empty groups, except the g181 group
                    continue;
                }

                // This tests grouptype, while the skip rule above tests type. The two fields are
                // matched separately, both ignoring case.
                if ("group".equalsIgnoreCase(group.grouptype)) {
                    ChannelGroup g = ChannelGroup.fromJSON(jsonArray.getJSONObject(i));
                    // The ChannelGroup takes the same list object as the parsed group, not a copy
                    // of it.
                    g.channels = group.channels;
                    if (regionGroup != null) {
                        regionGroup.addChannel(g);
                    }
                }

                wellatroGroups.add(group);
            }
            return wellatroGroups;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException. The empty-input case returns null before this
        // without logging.
        LogUtil2.log(TAG, "parse user channels failed");
        return null;
    }
}
