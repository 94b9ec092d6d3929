package unnamed;

import com.wellatro.news.ui.follow.UserFriend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateFollowingTask extends FriendRequest {
    public List<UserFriend> friends = new ArrayList<>();

    public CreateFollowingTask(TaskCallback taskCallback) {
        super(taskCallback);
    }

    @Override
    public void sendRequest() {
        this.apiUrlBuilder.putParam("op", "create");
    }

    public List<UserFriend> getFriends() {
        return friends;
    }

    @Override
    public void parseResponse(JSONObject response) {
        // A null response leaves friends unchanged.
        if (response == null) {
            return;
        }
        JSONArray array = response.optJSONArray("following");
        if (array != null) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject friendObject = array.optJSONObject(i);
                // Non-object entries reach fromJson as null. Results are appended and the list is
                // never cleared, so it grows across responses.
                UserFriend friend = UserFriend.fromJson(friendObject, 1);
                friends.add(friend);
            }
        }
    }
}
