/*
 * Shows one profile video as a full card: a header, a cover sized from the picture's proportions,
 * a duration, a title, an optional theme label and an interaction panel. The holder is the click
 * listener for its own views and for the panel's share, comment and thumb-up callbacks. onClick
 * sends taps to play, comment or theme actions on the action helper. Each panel callback first
 * runs canInteract, which blocks the action and shows a toast while the card's profile has failed
 * review or has not passed it yet. Header attach and detach calls go to the header presenter.
 */
package com.wellatro.news.profile.viewholder.video;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.viewholder.common.ProfileItemHeaderView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.profile.data.ProfileInfo;
import com.wellatro.news.ui.profile.data.ProfileVideoLiveCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AdvertisementCardDelegate;
import unnamed.CommentActionHelper;
import unnamed.NumberAndTouchUtil;
import unnamed.ProfileItemHeaderPresenter;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.ToastUtil;

public class ProfileSingleVideoViewHolder extends BaseItemViewHolderWithExtraData<ProfileVideoLiveCard, CommentActionHelper<ProfileVideoLiveCard>>
        implements View.OnClickListener, CardUserInteractionPanel.ShareClickListener, CardUserInteractionPanel.CommentClickListener,
        CardUserInteractionPanel.ThumbUpClickListener {

    /**
     * Fixed at construction as screen width minus the list's left and right padding. For example,
     * a 1080 px screen with 30 px on each side gives 1020. Covers are sized from this value.
     */
    public final int contentWidth = ScreenUtil.getScreenWidth()
            - ResourceUtil.getResources().getDimensionPixelSize(R.dimen.news_list_padding_left)
            - ResourceUtil.getResources().getDimensionPixelSize(R.dimen.news_list_padding_right);

    public final ProfileItemHeaderPresenter headerHelper;
    public final YdNetworkImageView coverView;
    public final TextView durationView;
    public final YdTextView titleView;
    public final YdTextView themeLabelView;
    public final CardUserInteractionPanel interactionPanel;

    /**
     * The theme label starts hidden and becomes visible only when bindThemeLabel finds a name.
     * Registering this holder on the panel routes all three panel actions through canInteract.
     */
    public ProfileSingleVideoViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.profile_feed_item_single_video, CommentActionHelper.create());
        headerHelper = new ProfileItemHeaderPresenter((ProfileItemHeaderView) itemView.findViewById(R.id.profile_item_header_view), actionHelper);
        coverView = itemView.findViewById(R.id.cover);
        coverView.setOnClickListener(this);
        durationView = itemView.findViewById(R.id.video_duration);
        titleView = (YdTextView) itemView.findViewById(R.id.comment_content);
        titleView.setOnClickListener(this);
        themeLabelView = itemView.findViewById(R.id.theme_label);
        themeLabelView.setVisibility(View.GONE);
        themeLabelView.setOnClickListener(this);
        interactionPanel = findView(R.id.user_interaction_panel);
        interactionPanel.setOnShareClickListener(this);
        interactionPanel.setOnCommentClickListener(this);
        interactionPanel.setOnThumbUpClickListener(this);
    }

    @Override
    public void bind(ProfileVideoLiveCard item, @Nullable AdvertisementCardDelegate advertisementCardDelegate) {
        super.bind(item, advertisementCardDelegate);
        // The header is bound with this.item, the value that super.bind stored.
        headerHelper.bind(this.item);

        String formatDuration = NumberAndTouchUtil.formatDuration(this.item.videoDuration);
        // An empty formatted duration hides the view, so no empty badge is shown.
        if (TextUtils.isEmpty(formatDuration)) {
            durationView.setVisibility(View.GONE);
        } else {
            durationView.setText(formatDuration);
            durationView.setVisibility(View.VISIBLE);
        }

        titleView.setText(this.item.title);
        // Landscape or square covers take the full content width; portrait covers take half. The
        // height keeps the aspect ratio. For example, width 1000 with a 720x1280 picture gives 500
        // x (500 * 1280 / 720) = 500 x 888. Multiplying before dividing keeps integer precision.
        // A missing or zero picWidth gives a square cover.
        int imageWidth;
        if (this.item.picWidth >= this.item.picHeight) {
            imageWidth = contentWidth;
        } else {
            imageWidth = contentWidth / 2;
        }
        int imageHeight = this.item.picWidth > 0 ? imageWidth * this.item.picHeight / this.item.picWidth : imageWidth;
        ViewGroup.LayoutParams coverViewLayoutParams = coverView.getLayoutParams();
        coverViewLayoutParams.height = imageHeight;
        coverViewLayoutParams.width = imageWidth;
        coverView.setLayoutParams(coverViewLayoutParams);
        // Asks for the image at exactly the computed view size so the loaded picture matches the
        // layout.
        coverView.setCustomizedImageSize(imageWidth, imageHeight);
        coverView.setImageUrl(this.item.mCoverPicture, 5, false);
        bindThemeLabel(this.item);
        interactionPanel.bind(this.item, advertisementCardDelegate);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Taps on the title, cover, duration or video frame play the video with false. A tap on
        // the comment area plays it with true, the same call onCommentClick makes.
        if (viewId == R.id.comment_content
                || viewId == R.id.cover
                || viewId == R.id.video_duration
                || viewId == R.id.video_frame) {
            actionHelper.playVideoLive(item, false);
        } else if (viewId == R.id.theme_label) {
            actionHelper.openThemeVine(item);
        } else if (viewId == R.id.comment_area) {
            actionHelper.playVideoLive(item, true);
        }
    }

    @Override
    public void onAttach() {
        if (headerHelper != null) {
            headerHelper.onAttach();
        }
    }

    @Override
    public void onDetach() {
        if (headerHelper != null) {
            headerHelper.onDetach();
        }
    }

    @Override
    public boolean onShareClick() {
        // Returns false after sharing and true when canInteract refuses. canInteract has already
        // shown the toast in that case.
        if (this.canInteract()) {
            actionHelper.shareCard(item);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean onCommentClick() {
        // Returns true in both cases. The video is played with the comment flag only when
        // interaction is allowed.
        if (this.canInteract()) {
            actionHelper.playVideoLive(item, true);
        }
        return true;
    }

    @Override
    public void afterThumbUpClick() {

    }

    @Override
    public boolean onThumbUpClick() {
        // When allowed, thumb-up only logs a card click here and returns false. A blocked click
        // returns true after canInteract's toast.
        if (this.canInteract()) {
            actionHelper.logCardClick(item);
            return false;
        } else {
            return true;
        }
    }

    public void onShowDetail() {

    }

    public void onHideDetail() {

    }

    public final void bindThemeLabel(final VideoLiveCard data) {
        // A null card returns early and leaves the label's visibility as it was.
        if (data == null) {
            return;
        }

        // Both a missing theme info and an empty name hide the label.
        if (data.getSingleThemeVineInfo() == null || TextUtils.isEmpty(data.getSingleThemeVineInfo().name)) {
            themeLabelView.setVisibility(View.GONE);
        } else {
            themeLabelView.setVisibility(View.VISIBLE);
            themeLabelView.setText(data.getSingleThemeVineInfo().name);
        }
    }

    /**
     * A failed review is checked before pass status, so a card that is failed and not passed shows
     * the failure prompt. Every refused call shows one toast as a side effect.
     */
    public final boolean canInteract() {
        ProfileInfo profileInfo = item.getProfileInfo();
        if (profileInfo.isReviewFailed()) {
            ToastUtil.showToastById(R.string.ugc_review_fail_prompt, false);
            return false;
        } else if (!profileInfo.isPassReview()) {
            ToastUtil.showToastById(R.string.ugc_under_review_prompt, false);
            return false;
        }
        return true;
    }
}
