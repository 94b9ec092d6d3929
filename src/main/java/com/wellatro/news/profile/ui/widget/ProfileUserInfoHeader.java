package com.wellatro.news.profile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.profile.data.ProfileUserItem;

/**
 * The profile header of an ordinary (non-we-media) user: the base header's avatar, name,
 * following/fans and follow/blacklist buttons. getExtraHeight is the header-kind tag that
 * ProfileFeedActivityV2 compares to decide whether to rebuild the header: 1 for this kind
 * (0 = base, 2 = we-media).
 */
public class ProfileUserInfoHeader extends ProfileInfoHeader {

    public ProfileUserInfoHeader(Context context) {
        super(context);
    }

    public ProfileUserInfoHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileUserInfoHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getExtraHeight() {
        return 1;
    }

    /**
     * A visitor sees whether he follows this user (the presenter's check) and follows him with
     * either follow button (the presenter asks a guest to log in first), and unfollows him with
     * a followed one.
     */
    @Override
    public void onBindVisitor(ProfileUserItem item) {
        presenter.toggleFollow();
        YdProgressButton.OnButtonClickListener listener = new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInUnSelectedState(View view) {
                presenter.followUser();
            }

            @Override
            public void onClickInSelectedState(View view) {
                presenter.loadFollowerList(true);
            }
        };
        followButton.setOnButtonClickListener(listener);
        actionBarFollowButton.setOnButtonClickListener(listener);
    }
}
