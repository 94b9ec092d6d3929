/*
 * Builds a profile-list row for a news card with a title, one small cover image and a bottom bar.
 * The outer holder supplies the content layout and creates SmallImageViewHolder as its content.
 * The inner holder sizes its image view once, in the constructor, and on each bind sets the
 * formatted title, hands the cover image to CardImageHelper and binds the bottom bar.
 */
package com.wellatro.news.profile.viewholder.news;

import android.support.annotation.Nullable;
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
import unnamed.TitleFormatter;

public class NewsSmallImageProfileViewHolder extends BaseProfileViewHolder<ProfileNewsCard> {

    public NewsSmallImageProfileViewHolder(ViewGroup container) {
        super(container);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.card_profile_news_item_ns_content_view;
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfileNewsCard, ?> createContentViewHolder(View itemView) {
        return new SmallImageViewHolder(itemView);
    }

    /**
     * This override only forwards to the base bind and adds no behaviour of its own.
     */
    @Override
    public void bind(ProfileNewsCard item, @Nullable AdvertisementCardDelegate delegate) {
        super.bind(item, delegate);
    }

    /**
     * Inner content holder for the one-image row, driven by a CardPresenter7 typed on
     * ProfileNewsCard.
     */
    public static class SmallImageViewHolder extends NewsBaseViewHolder<ProfileNewsCard, CardPresenter7<ProfileNewsCard>> {
        public final TextView titleView;
        public final YdNetworkImageView imageView;
        public final ProfileItemBottomView bottomView;

        public SmallImageViewHolder(View itemView) {
            super(itemView, new CardPresenter7<ProfileNewsCard>());

            titleView = (TextView) findView(R.id.card_profile_news_item_ns_title_text_view);
            imageView = (YdNetworkImageView) findView(R.id.card_profile_news_item_ns_image_view);
            // The image view gets its grid size once, here, from CardImageHelper and its layout
            // params.
            CardImageHelper.applyGridImageSize(imageView, imageView.getLayoutParams());
            bottomView = (ProfileItemBottomView) findView(R.id.item_bottom_view);
        }

        @Override
        public void bind(ProfileNewsCard item, AdvertisementCardDelegate delegate) {
            super.bind(item, delegate);
            titleView.setText(TitleFormatter.format(item.title));
            // Unlike the big- and multi-image rows, this makes no emptiness or light-mode check.
            // The view's visibility stays as laid out, and coverImage goes to CardImageHelper as
            // it is.
            CardImageHelper.bindCardImage(imageView, item, item.coverImage, 3);
            // The bottom bar is bound only when item_bottom_view exists in the layout.
            if (bottomView != null) bottomView.bindCard(item, true);
        }
    }
}
