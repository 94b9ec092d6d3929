/*
 * Reactive friend API: friend lists by type, a friendship check between two user ids,
 * recommendation pages, and a user's followers and following lists.
 */
package unnamed;

import com.wellatro.news.ui.follow.UserFriend;

import io.reactivex.Observable;

import java.util.List;

public interface UserFriendService {
    Observable<List<UserFriend>> getFriendList(String listType);

    Observable<Boolean> checkFriendship(String myUserId, String otherUserId);

    Observable<FriendPage> getFriendRecommendations(boolean useCache, int minItemCount, String... recommendedIds);

    Observable<List<UserFriend>> getFollowers(String userId);

    Observable<List<UserFriend>> getFollowing(String userId);
}
