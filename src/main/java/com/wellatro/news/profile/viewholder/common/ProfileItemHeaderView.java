/*
 * A profile item header that shows an avatar, name, verification icon, time, area, a review tag,
 * and either a more button or a follow button. Each constructor runs initViews, which inflates the
 * layout, caches the child views and picks the review tag's background from the night-mode setting
 * at that moment. bindProfile then fills these views from a ProfileInfo and an optional
 * CommentActionHelper, clearing or hiding them when there is no profile. Because views are reused,
 * every optional view gets its visibility set on each bind.
 */
package com.wellatro.news.profile.viewholder.common;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.profile.data.ProfileInfo;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import unnamed.UserDataStore;
import unnamed.CommentActionHelper;
import unnamed.DateUtils;
import unnamed.ImageUrlBuilder;
import unnamed.NightModePrefs;
import unnamed.ProfileIconUtils;
import unnamed.TextUtil;

/**
 * ProfileItemHeaderView，包含头像，name，认证标志，时间等信息
 */
@SuppressWarnings("ConstantConditions")
public class ProfileItemHeaderView extends YdConstraintLayout {
    public YdNetworkImageView avatarImageView;
    public TextView usernameText;
    public TextView timeText;
    public TextView reviewText;
    public View moreButtonView;
    public YdProgressButton followButton;
    public ImageView vIconView;
    public TextView areaText;

    public ProfileItemHeaderView(Context context) {
        super(context);
        initViews();
    }

    public ProfileItemHeaderView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initViews();
    }

    public ProfileItemHeaderView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_item_profile_header, this);

        avatarImageView = (YdNetworkImageView) findViewById(R.id.item_profile_header_avatar_image_view);
        usernameText = (TextView) findViewById(R.id.item_profile_header_username_text_view);
        timeText = (TextView) findViewById(R.id.item_profile_header_time_text_view);
        reviewText = (TextView) findViewById(R.id.item_profile_header_review_text_view);
        // The background is chosen only here, at construction, so a later night-mode change does
        // not update an existing header.
        if (NightModePrefs.getInstance().isNightMode()) {
            ViewCompat.setBackground(
                    reviewText,
                    ContextCompat.getDrawable(getContext(), R.drawable.bg_rounded_rect_radius3_stroke_888888));
        } else {
            ViewCompat.setBackground(
                    reviewText,
                    ContextCompat.getDrawable(getContext(), R.drawable.bg_rounded_rect_radius3_stroke_919191));
        }
        moreButtonView = findViewById(R.id.item_profile_header_more_image_view);
        followButton = (YdProgressButton) findViewById(R.id.item_profile_header_follow_button);
        vIconView = (ImageView) findViewById(R.id.item_profile_header_v_icon_image_view);
        areaText = (TextView) findViewById(R.id.item_profile_header_area);
    }

    public void bindProfile(final String time, final ProfileInfo profileInfo, final CommentActionHelper<?> helper) {
        // With no profile, text is emptied and optional views are hidden, so a reused header shows
        // nothing left over from an earlier bind; the avatar gets an empty URL.
        if (profileInfo == null) {
            avatarImageView.setImageUrl("", 4, false);
            usernameText.setText("");
            timeText.setText("");
            reviewText.setVisibility(GONE);
            moreButtonView.setVisibility(GONE);
            followButton.setVisibility(GONE);
            vIconView.setVisibility(GONE);
            areaText.setVisibility(GONE);
        } else {
            // The third argument tells the image view whether ImageUrlBuilder treats this URL as
            // non-standard.
            avatarImageView.setImageUrl(
                    profileInfo.getProfile(), 4,
                    ImageUrlBuilder.isNonStandardImageUrl(profileInfo.getProfile()));

            usernameText.setText(profileInfo.getName());
            // Any positive vPlus value is passed to ProfileIconUtils to pick the matching small
            // round icon; 0 or a negative value hides the icon.
            if (profileInfo.getVPlus() > 0) {
                vIconView.setImageResource(ProfileIconUtils.getSmallRoundVerifyIcon(profileInfo.getVPlus()));
                vIconView.setVisibility(VISIBLE);
            } else {
                vIconView.setVisibility(GONE);
            }

            // The time string is formatted with the shared lastDiffTime from UserDataStore, as the
            // bottom bar does with card dates.
            timeText.setText(DateUtils.formatProfileTime(time,
                    getContext(),
                    UserDataStore.getInstance().lastDiffTime));

            // There are three cases. With no helper, both buttons are hidden. If the helper says
            // following is not allowed, only the more button can show, and only when
            // requireMoreOption is true. Otherwise only the follow button can show, and only when
            // requireFollowState is true. At most one of the two buttons is ever visible.
            if (null == helper) {
                moreButtonView.setVisibility(GONE);
                followButton.setVisibility(GONE);
            }
            else if (!helper.canFollow(getContext())) {
                if (!profileInfo.requireMoreOption()) {
                    moreButtonView.setVisibility(GONE);
                } else {
                    moreButtonView.setVisibility(VISIBLE);
                }
                followButton.setVisibility(GONE);
            }
            else {
                moreButtonView.setVisibility(GONE);

                if (profileInfo.requireFollowState()) {
                    followButton.setVisibility(VISIBLE);
                    // The button's selected state mirrors whether the user already follows this
                    // profile, so a reused button is reset on each bind.
                    followButton.setSelected(profileInfo.hasFollowed());
                } else {
                    followButton.setVisibility(GONE);
                }
            }

            String area = profileInfo.area;
            // An empty area also clears the text, so no old value stays behind a hidden view.
            if (TextUtil.isEmpty(area)) {
                areaText.setText("");
                areaText.setVisibility(GONE);
            } else {
                areaText.setVisibility(VISIBLE);
                areaText.setText(area);
            }
        }
    }
}
