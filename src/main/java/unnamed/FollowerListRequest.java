/*
 * Request for a follower list. sendRequest sets op to follower, and setSkip adds a skip offset to
 * the URL. parseResponse appends the parsed followers and records the has_more flag.
 */
package unnamed;

import com.wellatro.news.ui.follow.UserFriend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowerListRequest extends FriendRequest {
    public List <UserFriend> followers = new ArrayList<>();
    public boolean hasMore;

    public FollowerListRequest(TaskCallback callback) {
        super(callback);
    }

    @Override
    public void sendRequest() {
        params.put("op", "follower");
    }

    public List <UserFriend> getFollowers() {
        return followers;
    }

    public void setSkip(int skip) {
        apiUrlBuilder.putParam("skip", skip);
    }

    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void parseResponse(JSONObject resp) {
        if (resp == null) {
            return;
        }
        // A missing follower array leaves the list as it is, but has_more is still read and
        // defaults to false. This class never clears the list, so repeated parses append to it.
        JSONArray arr = resp.optJSONArray("follower");
        if (arr != null) {
            int len = arr.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj = arr.optJSONObject(i);
                // optJSONObject yields null for an entry that is not a JSON object, and that null
                // is passed to UserFriend.fromJson as is.
                UserFriend friend = UserFriend.fromJson(obj, 0);
                followers.add(friend);
            }
        }
        hasMore = resp.optBoolean("has_more", false);
    }
}
