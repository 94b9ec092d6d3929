/*
 * Supplies a profile list row with its content layout and a content holder for a video card shown
 * with a small image. The inner holder sets its image size once at construction. On each bind it
 * writes the formatted title, picks the cover URL, shows or hides the image, and writes the
 * duration. It also attaches a row click listener and fills the optional bottom view. The outer
 * class only provides the layout id and creates the holder from the inflated content view.
 */
package com.wellatro.news.profile.viewholder.video;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.viewholder.BaseProfileViewHolder;
import com.wellatro.news.profile.viewholder.common.ProfileItemBottomView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.profile.data.ProfileVideoLiveCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardImageHelper;
import unnamed.CardPresenter7;
import unnamed.NumberAndTouchUtil;
import unnamed.TextFormatter;

public class VideoLiveSmallImageProfileViewHolder extends BaseProfileViewHolder<ProfileVideoLiveCard> {

    public VideoLiveSmallImageProfileViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.card_profile_video_live_small_image_content_view;
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfileVideoLiveCard, ?> createContentViewHolder(View contentView) {
        // The content view passed in must come from the layout returned by getContentLayoutId,
        // because the holder looks up its ids there.
        return new VideoLiveSmallImageViewHolder(contentView);
    }

    public static class VideoLiveSmallImageViewHolder extends BaseItemViewHolderWithExtraData<ProfileVideoLiveCard, CardPresenter7<ProfileVideoLiveCard>> {
        public final TextView titleView;
        public final YdNetworkImageView imageView;
        public final TextView durationView;
        public final ProfileItemBottomView bottomView;

        public VideoLiveSmallImageViewHolder(View contentView) {
            super(contentView, CardPresenter7.create());
            titleView = findView(R.id.card_profile_video_live_small_image_title_text_view);
            imageView = findView(R.id.card_profile_video_live_small_image_image_view);
            // Applied once here rather than on each bind, so the image keeps the grid size however
            // many cards are bound.
            CardImageHelper.applyGridImageSize(imageView, imageView.getLayoutParams());
            durationView = findView(R.id.card_profile_video_live_small_image_duration_text_view);
            bottomView = findView(R.id.item_bottom_view);
        }

        @Override
        public void bind(ProfileVideoLiveCard card, @Nullable AdvertisementCardDelegate advertisementCardDelegate) {
            super.bind(card, advertisementCardDelegate);
            titleView.setText(TextFormatter.format(item.title));
            String coverImageUrl = item.coverImage;

            // coverImage is preferred and image is used only when coverImage is empty. If both are
            // empty, the empty coverImage value is passed on.
            if (TextUtils.isEmpty(item.coverImage) && !TextUtils.isEmpty(item.image)) {
                coverImageUrl = item.image;
            }

            // When the image is hidden, the chosen URL is never loaded.
            if (CardImageHelper.shouldHideImage(item)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                CardImageHelper.bindCardImage(imageView, item, coverImageUrl, 3);
            }
            durationView.setText(NumberAndTouchUtil.formatDuration(item.videoDuration));

            // A new listener is set on every bind, replacing the previous one. It reads the
            // holder's current item, so a reused holder always reports the card it is showing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both calls run only when an action helper exists, and always in this order:
                    // card click first, then theme card click.
                    if (actionHelper != null) {
                        actionHelper.onCardClick(item);
                        actionHelper.onThemeCardClick(item);
                    }
                }
            });
            // The bottom view may be absent from the layout; in that case it is skipped and the
            // rest of the binding still applies.
            if (bottomView != null) {
                bottomView.bindCard(card, true);
            }
        }

    }
}
