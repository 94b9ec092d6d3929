/*
 * Holds one page of UserFriend results together with a flag saying whether more pages follow.
 */
package unnamed;

import com.wellatro.news.ui.follow.UserFriend;

import java.util.List;

public class FriendPage {
    public FriendPage(List<UserFriend> friends, boolean hasMore) {
        this.friends = friends;
        this.hasMore = hasMore;
    }

    public boolean hasMore;
    public final List<UserFriend> friends;
}
