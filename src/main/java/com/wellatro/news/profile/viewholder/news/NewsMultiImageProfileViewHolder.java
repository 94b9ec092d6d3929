/*
 * Builds a profile-list row for a news card with a title, a line of three cover images and a
 * bottom bar. The outer holder gives BaseProfileViewHolder the content layout and a factory for
 * MultiImageNewsViewHolder. That inner holder finds its views and sizes the three image views
 * once, in its constructor. Each bind then sets the title and either shows all three images or
 * hides all three, depending on light mode and on how many cover images the card has.
 */
package com.wellatro.news.profile.viewholder.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.viewholder.BaseProfileViewHolder;
import com.wellatro.news.profile.viewholder.common.ProfileItemBottomView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.profile.data.ProfileNewsCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardImageHelper;
import unnamed.CardPresenter7;
import unnamed.ProfileIconUtils;
import unnamed.TitleFormatter;

public class NewsMultiImageProfileViewHolder extends BaseProfileViewHolder<ProfileNewsCard> {

    public NewsMultiImageProfileViewHolder(ViewGroup container) {
        super(container);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.card_profile_news_item_imgline_ns_content_view;
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfileNewsCard, ?> createContentViewHolder(View itemView) {
        return new MultiImageNewsViewHolder(itemView);
    }

    /**
     * Inner content holder for the three-image row, driven by a CardPresenter7 typed on
     * ProfileNewsCard.
     */
    public static class MultiImageNewsViewHolder extends NewsBaseViewHolder<ProfileNewsCard, CardPresenter7<ProfileNewsCard>> {
        public final TextView titleView;
        public final YdNetworkImageView leftImageView;
        public final YdNetworkImageView middleImageView;
        public final YdNetworkImageView rightImageView;
        public final ProfileItemBottomView bottomView;

        public MultiImageNewsViewHolder(View itemView) {
            super(itemView, new CardPresenter7<ProfileNewsCard>());
            titleView = (TextView) findView(R.id.card_profile_news_item_imgline_ns_title_text_view);

            leftImageView = (YdNetworkImageView) findView(R.id.card_profile_news_item_imgline_ns_left_image_view);
            // Each image view gets its grid size from CardImageHelper once, here, using its own
            // layout params, so bind never has to resize it.
            CardImageHelper.applyGridImageSize(leftImageView, leftImageView.getLayoutParams());
            middleImageView = (YdNetworkImageView) findView(R.id.card_profile_news_item_imgline_ns_middle_image_view);
            CardImageHelper.applyGridImageSize(middleImageView, middleImageView.getLayoutParams());
            rightImageView = (YdNetworkImageView) findView(R.id.card_profile_news_item_imgline_ns_right_image_view);
            CardImageHelper.applyGridImageSize(rightImageView, rightImageView.getLayoutParams());

            bottomView = (ProfileItemBottomView) findView(R.id.item_bottom_view);
        }

        @Override
        public void bind(ProfileNewsCard card, AdvertisementCardDelegate delegate) {
            super.bind(card, delegate);

            // The raw card title goes through TitleFormatter before display.
            titleView.setText(TitleFormatter.format(card.title));

            // All three images need light mode, a non-null list and at least three entries. The
            // null test comes before size() so a missing list short-circuits instead of throwing.
            // Only indices 0 to 2 are used. For example, a list of 5 shows its first three, and a
            // list of 2 hides the whole line.
            if (ProfileIconUtils.isLightMode() && card.coverImages != null && card.coverImages.size() >= 3) {
                leftImageView.setVisibility(View.VISIBLE);
                middleImageView.setVisibility(View.VISIBLE);
                rightImageView.setVisibility(View.VISIBLE);
                CardImageHelper.bindCardImage(leftImageView, card, card.coverImages.get(0), 3);
                CardImageHelper.bindCardImage(middleImageView, card, card.coverImages.get(1), 3);
                CardImageHelper.bindCardImage(rightImageView, card, card.coverImages.get(2), 3);
            } else {
                // The three views are hidden together, so the row never shows a partial line of
                // images.
                leftImageView.setVisibility(View.GONE);
                middleImageView.setVisibility(View.GONE);
                rightImageView.setVisibility(View.GONE);
            }
            // The guard skips the bottom bar when the layout has no item_bottom_view.
            if (bottomView != null) bottomView.bindCard(card, true);
        }
    }
}
