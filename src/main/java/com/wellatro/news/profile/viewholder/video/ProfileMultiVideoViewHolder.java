/*
 * Shows one profile video as a fixed-size tile in a grid. The tile is a third of the shorter
 * screen side wide and 191 dp tall. Binding stores the profile id from the delegate, sets the
 * review tag and play count from the card's review state, and then loads the cover at the tile
 * size. Tapping the cover calls shareVideoLive on the action helper. It passes the wemedia source
 * id when the card's profile is wemedia and the stored profile id otherwise, so a click depends on
 * an earlier bind.
 */
package com.wellatro.news.profile.viewholder.video;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.profile.data.ProfileInfo;
import com.wellatro.news.ui.profile.data.WemediaProfileInfo;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AdvertisementCardDelegate;
import unnamed.CommentActionHelper;
import unnamed.CommentItem;
import unnamed.NightModePrefs;
import unnamed.NumberAndTouchUtil;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.TextUtil;

public class ProfileMultiVideoViewHolder extends BaseItemViewHolderWithExtraData<VideoLiveCard, CommentActionHelper<VideoLiveCard>>
        implements View.OnClickListener {

    public final YdTextView playNumberView = itemView.findViewById(R.id.play_number);
    public final YdTextView reviewTagView = itemView.findViewById(R.id.review_tag);
    public final YdNetworkImageView coverView = itemView.findViewById(R.id.cover);

    /**
     * Set on each bind and read by onClick as the share id for profiles that are not wemedia.
     */
    public String profileId;

    /**
     * The cover and the whole item view get the same width, so the tile is exactly one cover wide.
     * The height is fixed at 191 dp whatever the picture's proportions.
     */
    public ProfileMultiVideoViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.profile_feed_item_multi_video, CommentActionHelper.create());

        ViewGroup.LayoutParams coverViewLayoutParams = coverView.getLayoutParams();
        coverViewLayoutParams.width = getCoverWidth();
        coverView.setLayoutParams(coverViewLayoutParams);
        coverView.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(coverViewLayoutParams.width, ScreenUtil.dpToPx(191.0f));
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * For a 1080 x 2340 screen this gives (1080 - 6) / 3 = 358 px with integer division. Using the
     * minimum keeps the width the same after rotation.
     */
    public final int getCoverWidth() {
        // three covers per row, based on the shorter screen side
        return (Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()) - 6) / 3;
    }

    /**
     * Failed and in-review cards hide the count entirely, so only cards that passed review show
     * plays. This matches the order used by updateReviewState.
     */
    public final void updatePlayNumber() {
        if (item.isReviewFailed()) {
            playNumberView.setVisibility(View.GONE);
            return;
        }
        if (item.isUnderReview()) {
            playNumberView.setVisibility(View.GONE);
            return;
        }
        String formattedNum = NumberAndTouchUtil.formatCountWithSuffix(((VideoLiveCard) item).playTimes, '万');
        // An empty formatted count also hides the view, so a card with nothing to show leaves no
        // blank space.
        boolean isVisible = !TextUtil.isEmpty(formattedNum);
        playNumberView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        playNumberView.setText(formattedNum);
    }

    /**
     * A failed review is checked first, so a card reporting both states shows the failed tag.
     */
    public final void updateReviewState() {
        if (item.isReviewFailed()) {
            showReviewFailed();
            return;
        }
        if (item.isUnderReview()) {
            showUnderReview();
            return;
        }

        hideReviewTag();
    }

    public final void showReviewFailed() {
        reviewTagView.setBackgroundResource(R.drawable.profile_video_review_failed_bg);
        reviewTagView.setTextColor(ResourceUtil.getColor(R.color.white_ffffff));
        reviewTagView.setText("审核未通过");
        reviewTagView.setVisibility(View.VISIBLE);
    }

    public final void hideReviewTag() {
        reviewTagView.setVisibility(View.GONE);
    }

    /**
     * The night-mode flag is read when the tag is shown. Background and text colour are chosen
     * together so both follow the same mode.
     */
    public final void showUnderReview() {
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        int bgResId = isNightMode ? R.drawable.profile_video_under_review_bg_nt : R.drawable.profile_video_under_review_bg;
        int textColorResId = isNightMode ? R.color.white_second_nt : R.color.white_second;
        reviewTagView.setBackgroundResource(bgResId);
        reviewTagView.setTextColor(ResourceUtil.getColor(textColorResId));
        reviewTagView.setText("审核中");
        reviewTagView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(VideoLiveCard item, @Nullable AdvertisementCardDelegate advertisementCardDelegate) {
        super.bind(item, advertisementCardDelegate);
        profileId = advertisementCardDelegate.refreshData.profileId;
        // The review tag and play count are set before the cover loads, and both use the item that
        // super.bind just stored.
        updateReviewState();
        updatePlayNumber();
        // Requests the image at the same width and height as the tile, so the loaded picture
        // matches the fixed size.
        coverView.setCustomizedImageSize(getCoverWidth(), ScreenUtil.dpToPx(191.0f));
        coverView.setImageUrl(this.item.mCoverPicture, 5, false);
    }

    @Override
    public void onClick(View v) {
        // Only CommentItem cards can be shared from here; any other item type makes the tap do
        // nothing.
        if (item instanceof CommentItem) {
            ProfileInfo profileInfo = ((CommentItem) item).getProfileInfo();
            if (profileInfo.isWemedia()) {
                actionHelper.shareVideoLive(item, ((WemediaProfileInfo) profileInfo).mWemediaInfo.fromId);
            } else {
                actionHelper.shareVideoLive(item, profileId);
            }
        }
    }
}
