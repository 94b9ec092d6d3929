package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.ui.follow.UserFriend;

/**
 * Presenter of a user's friend (follow / fan) list, as its view (UserFriendsView) and the list's
 * adapter use it: loads the list, follows a friend, opens a friend's profile and tells the empty
 * text. FriendListPresenter implements it.
 */
public interface FriendListContract extends Lifecycle2 {

    void load();

    /** Follows the friend; the listener hears the follow's progress and its result. */
    void followUser(@NonNull UserFriend friend, FollowStateListener listener);

    void openProfile(UserFriend friend);

    /** The string shown when the list is empty. */
    int getEmptyTextRes();

    boolean isSelfFollowList();

    void refreshIfNeeded();

    /** Told when a follow starts (isFollowing) and when it ends (followState: now followed). */
    interface FollowStateListener {
        void onFollowStateChanged(String utk, boolean isFollowing, boolean followState);
    }
}
