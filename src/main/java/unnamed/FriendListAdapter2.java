/*
 * RecyclerView adapter showing the users listed in a NestedMessage's info as UserFriend rows. The
 * list is filled once in the constructor and nothing in this class changes it afterwards. Each
 * holder gets a listener that reports rows as not followable, opens the profile screen by utk on
 * click and ignores follow clicks.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellatro.news.data.message.BaseMessage;
import com.wellatro.news.data.message.NestedMessage;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.follow.UserFriend;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter2 extends RecyclerView.Adapter<UserFriendViewHolder> {

    public final List<UserFriend> friends = new ArrayList<>();
    public final Context context;

    /**
     * Any loggedInUser that is not a NestedMessage, including null, leaves the list empty.
     */
    public FriendListAdapter2(Context context, BaseMessage loggedInUser) {
        this.context = context;
        List<BaseMessage> baseMessages = new ArrayList<>();
        if (loggedInUser instanceof NestedMessage) {
            baseMessages.addAll(((NestedMessage) loggedInUser).info);
        }
        for (BaseMessage baseMessage : baseMessages) {
            // Copies only profile, nickname, utk and user id from each message into a new
            // UserFriend.
            UserFriend friend = new UserFriend();
            friend.mProfile = baseMessage.profile;
            friend.mNickName = baseMessage.nickName;
            friend.mUtk = baseMessage.utk;
            friend.mUserId = baseMessage.userId;
            friends.add(friend);
        }
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the friend's utk, so two friends with equal utk get the same id.
        return friends.get(position).mUtk.hashCode();
    }

    @Override
    public void onBindViewHolder(UserFriendViewHolder holder, int position) {
        holder.bindData(friends.get(position));
    }

    @Override
    public UserFriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new listener is created per holder and captures the adapter's context for launching
        // profiles.
        return new UserFriendViewHolder(new UserFriendViewHolder.UserFriendActionListener() {
            @Override
            public boolean isFollowable() {
                return false;
            }

            @Override
            public void onItemClick(UserFriend friend) {
                // A null friend or an empty utk makes the click do nothing.
                if (friend != null && !TextUtils.isEmpty(friend.mUtk)) {
                    ProfileFeedActivityV2.launchActivity(context, friend.mUtk);
                }

            }

            @Override
            public void onFollowClick(UserFriend friend, FriendListContract.FollowStateListener stateListener) {

            }
        }, parent);
    }
}
