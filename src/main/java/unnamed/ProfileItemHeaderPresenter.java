package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.viewholder.common.ProfileItemHeaderView;
import com.wellatro.news.ui.profile.data.ProfileInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Drives the author header above an entry of a profile feed: binds the entry's author (avatar,
 * name, time, follow or more button) and handles the taps: the avatar and name open the author's
 * profile, the more button the entry's menu, the follow button follows or unfollows. While
 * attached it follows FollowStateEvents for the author, so the button shows the current state.
 */
public class ProfileItemHeaderPresenter {
    public final ProfileItemHeaderView view;
    public final CommentActionHelper<?> helper;
    public Card card;
    public ProfileInfo profileInfo;

    public ProfileItemHeaderPresenter(ProfileItemHeaderView view, CommentActionHelper<?> helper) {
        this.view = view;
        this.helper = helper;
        View.OnClickListener openProfile = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (profileInfo != null && !TextUtils.isEmpty(profileInfo.utk)) {
                    ProfileItemHeaderPresenter.this.helper.openProfileFeed(v.getContext(), profileInfo.utk);
                }
            }
        };
        view.avatarImageView.setOnClickListener(openProfile);
        view.usernameText.setOnClickListener(openProfile);
        view.moreButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (card != null) {
                    ProfileItemHeaderPresenter.this.helper.showCardMenu(v, card);
                }
            }
        });
        view.followButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View v) {
                if (profileInfo != null) {
                    ProfileItemHeaderPresenter.this.helper.unfollowUser(profileInfo.utk);
                }
            }

            @Override
            public void onClickInUnSelectedState(View v) {
                if (profileInfo != null) {
                    ProfileItemHeaderPresenter.this.helper.requireLoginAndFollow(profileInfo.utk);
                }
            }
        });
    }

    /** Shows the author of this entry (no author: an empty header). */
    public void bind(Card card) {
        this.card = card;
        profileInfo = card instanceof CommentItem ? ((CommentItem) card).getProfileInfo() : null;
        view.bindProfile(card != null ? card.date : null, profileInfo, helper);
    }

    public void onAttach() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onDetach() {
        EventBus.getDefault().unregister(this);
    }

    /** A follow request for this author started (loading) or ended. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStateEvent(FollowStateEvent event) {
        if (event == null || profileInfo == null || !TextUtils.equals(event.utk, profileInfo.utk)) {
            return;
        }
        if (event.loading) {
            view.followButton.showProgress();
        } else {
            view.followButton.showContent();
            view.followButton.setSelected(event.followed);
        }
    }
}
