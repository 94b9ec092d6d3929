/*
 * Binds a UserFriend to a list card with an avatar, names, a description and a follow button, and
 * keeps that button in step with follow changes. Clicks go to the host listener with the current
 * data, and the follow click also passes followStateListener, whose callbacks move the button
 * through request and result. While the card is shown, the holder is registered on the default
 * EventBus so FollowStateEvent posts for the same user also update the button; onShow and onHide
 * must pair up to register and unregister it.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFriendViewHolder extends BaseCardViewHolder3<UserFriendViewHolder.UserFriendActionListener, UserFriend> {

    /**
     * Guards bindViews so the view lookups and click listeners are set up only once per holder.
     */
    public boolean viewsBound;

    public YdRoundedImageView avatarView; // 头像
    public YdTextView nameInsideView;    // 名字显示在详情内部
    public YdTextView nameOutsideView;   // 名字显示在详情外部
    public YdTextView descView;          // 简介
    public YdProgressButton followButton;          // 关注按钮

    public UserFriendViewHolder(UserFriendActionListener actionListener, @NonNull ViewGroup parent) {
        super(actionListener, R.layout.user_friend_item, parent);
        bindViews();
    }

    @Override
    public void onShow() {
        // The isRegistered check makes repeated onShow calls harmless, since EventBus rejects a
        // second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onHide() {
        // Unregistering only when registered lets onHide run even without an earlier onShow.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public final void bindViews() {
        if (viewsBound) {
            return;
        }
        viewsBound = true;
        avatarView = itemView.findViewById(R.id.profile_image);
        nameInsideView = itemView.findViewById(R.id.profile_name_inside);
        nameOutsideView = itemView.findViewById(R.id.profile_name_outside);
        descView = itemView.findViewById(R.id.profile_desc);
        followButton = itemView.findViewById(R.id.follow_btn);
        followButton.setSelected(false);

        // The listeners read data when clicked, so they always act on whatever bindData set last.
        itemView.findViewById(R.id.user_friend_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host != null) {
                    host.onItemClick(data);
                }
            }
        });
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host != null) {
                    host.onFollowClick(data, followStateListener);
                }
            }
        });
    }

    /**
     * Priority 100 runs this subscriber before lower-priority ones. Events for another user, or
     * events that arrive before any data is bound, are ignored; a followed user gets a disabled
     * button switched by toggle, and anyone else gets an enabled button showing its content.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowStateEvent event) {
        if (event != null && data != null && TextUtils.equals(event.utk, data.mUtk)) {
            if (event.followed) {
                followButton.setEnabled(false);
                followButton.setSelected(false);
                followButton.toggle();
            } else {
                followButton.setEnabled(true);
                followButton.setSelected(false);
                followButton.showContent();
            }
        }
    }

    @Override
    public void bindData(UserFriend item) {
        super.bindData(item);
        this.data = item;
        // The follow button is shown only when the host allows following; relation type 1 is drawn
        // the same way as a followed event.
        if (host != null && host.isFollowable()) {
            followButton.setVisibility(View.VISIBLE);
            if (data.mRelationType == 1) {
                followButton.setEnabled(false);
                followButton.setSelected(false);
                followButton.toggle();
            } else {
                followButton.setEnabled(true);
                followButton.setSelected(false);
                followButton.showContent();
            }
        } else {
            followButton.setVisibility(View.GONE);
        }

        if (data != null) {
            if (!TextUtils.isEmpty(data.mProfile)) {
                avatarView.setImageUrl(data.mProfile, 8, true, true);
            }
            // Without a description, the title area is hidden and the nickname goes to the outside
            // view; with one, the title area shows the description and the inside nickname view.
            if (TextUtils.isEmpty(data.mDescription)) {
                findView(R.id.title_area).setVisibility(View.GONE);
                nameOutsideView.setVisibility(View.VISIBLE);
                nameOutsideView.setText(data.mNickName);
            } else {
                findView(R.id.title_area).setVisibility(View.VISIBLE);
                descView.setText(data.mDescription);
                nameOutsideView.setVisibility(View.GONE);
                nameInsideView.setText(data.mNickName);
            }
        }
    }

    /**
     * Implemented by the host; isFollowable is asked again on every bindData.
     */
    public interface UserFriendActionListener {

        void onItemClick(UserFriend userFriend);

        void onFollowClick(@NonNull UserFriend userFriend, @NonNull FriendListContract.FollowStateListener followStateListener);

        boolean isFollowable();
    }

    /**
     * Passed with each follow click. While isFollowing is true the button is disabled and shows
     * progress; afterwards followState chooses the followed or unfollowed look. Callbacks for
     * another utk are ignored, but with no data or an empty utk the button is reset to the
     * enabled, unfollowed look.
     */
    public final FriendListContract.FollowStateListener followStateListener = new FriendListContract.FollowStateListener() {
        @Override
        public void onFollowStateChanged(String utk, boolean isFollowing, boolean followState) {
            if (data != null && !TextUtils.isEmpty(data.mUtk)) {
                if (TextUtils.equals(data.mUtk, utk)) {
                    if (isFollowing) {
                        followButton.setEnabled(false);
                        followButton.showProgress();
                    } else {
                        if (followState) {
                            followButton.setEnabled(false);
                            followButton.setSelected(false);
                            followButton.toggle();
                        } else {
                            followButton.setEnabled(true);
                            followButton.setSelected(false);
                            followButton.showContent();
                        }
                    }
                }
            } else {
                followButton.setEnabled(true);
                followButton.setSelected(false);
                followButton.showContent();
            }
        }
    };
}
