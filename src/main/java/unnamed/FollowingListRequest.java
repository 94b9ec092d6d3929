/*
 * Requests the users the current account follows and collects them from the response. The
 * constructor asks for the first 200 entries, and sendRequest adds the operation parameter.
 * parseResponse then appends one UserFriend, built with mode 1, per element of the "following"
 * array.
 */
package unnamed;

import com.wellatro.news.ui.follow.UserFriend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowingListRequest extends FriendRequest {
    public List<UserFriend> followingUsers = new ArrayList<>();

    public FollowingListRequest(TaskCallback callback) {
        super(callback);
        apiUrlBuilder.putParam("skip", 0);
        apiUrlBuilder.putParam("limit", 200);
    }

    @Override
    public void sendRequest() {
        apiUrlBuilder.putParam("op", "following");
    }

    public List<UserFriend> getFollowingUsers() {
        return followingUsers;
    }

    @Override
    public void parseResponse(JSONObject rootJson) {
        if (rootJson == null) {
            return;
        }

        JSONArray followingJsonArray = rootJson.optJSONArray("following");
        if (followingJsonArray != null) {
            // Results are appended, so parsing twice adds to the earlier list.
            for (int i = 0, len = followingJsonArray.length(); i < len; i++) {
                JSONObject userJson = followingJsonArray.optJSONObject(i);
                UserFriend userProfile = UserFriend.fromJson(userJson, 1);
                followingUsers.add(userProfile);
            }
        }
    }
}
