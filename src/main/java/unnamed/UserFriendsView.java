/*
 * View side of the friend-list contract, used to toggle loading and empty states, show pages of
 * friends with refresh and more-pages flags, and show string-resource messages.
 */
package unnamed;

import android.support.annotation.StringRes;

import com.wellatro.news.ui.follow.UserFriend;

import java.util.List;

public interface UserFriendsView extends PresenterView2<FriendListContract> {

   int getFriendCount();

   void setEmpty(boolean empty);

   void setLoading(boolean loading);

   void showFriends(List<UserFriend> friends, boolean isRefresh, boolean hasMore);

   void showMessageRes(@StringRes int messageRes);
}
