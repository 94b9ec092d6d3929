/*
 * A friend request whose parseResponse fills the following list from the response's "following"
 * array, converting each element with UserFriend.fromJson(item, 1). A null response or a missing
 * array leaves the list unchanged.
 */
package unnamed;

import com.wellatro.news.ui.follow.UserFriend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowingListTask
  extends FriendRequest
{
  /**
   * Nothing here clears this list, so parsing twice appends the second response's entries after
   * the first.
   */
  public List<UserFriend> following = new ArrayList<>();
  
  public FollowingListTask(TaskCallback callback)
  {
    super(callback);
  }
  
  @Override
  public void sendRequest()
  {
    requestParams.put("op", "delete");
  }
  
  public List<UserFriend> getFollowing()
  {
    return following;
  }
  
  @Override
  public void parseResponse(JSONObject response)
  {
    if (response == null) {
      return;
    }
    JSONArray array = response.optJSONArray("following");
    if (array != null)
    {
      int length = array.length();
      int i = 0;
      while (i < length)
      {
        JSONObject item = array.optJSONObject(i);
        following.add(UserFriend.fromJson(item, 1));
        i += 1;
      }
    }
  }
}
