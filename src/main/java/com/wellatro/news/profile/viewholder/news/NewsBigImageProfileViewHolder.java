/*
 * Builds a profile-list row for a news card that shows the title, an optional large cover image
 * and a bottom bar. The outer holder gives BaseProfileViewHolder a content layout id and a factory
 * for the inner holder. The inner ProfileNewsBigImageViewHolder looks up its views once, in its
 * constructor, and fills them again on every bind. Whether the image appears depends on two
 * things: the card must have a cover image, and ProfileIconUtils must report light mode.
 */
package com.wellatro.news.profile.viewholder.news;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.viewholder.BaseProfileViewHolder;
import com.wellatro.news.profile.viewholder.common.ProfileItemBottomView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.profile.data.ProfileNewsCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardImageHelper;
import unnamed.CardPresenter7;
import unnamed.ProfileIconUtils;

public class NewsBigImageProfileViewHolder extends BaseProfileViewHolder<ProfileNewsCard> {

    public NewsBigImageProfileViewHolder(ViewGroup container) {
        super(container);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.card_profile_news_big_image_content_view;
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfileNewsCard, ?> createContentViewHolder(View itemView) {
        return new ProfileNewsBigImageViewHolder(itemView);
    }

    /**
     * Inner holder that draws the content area of the row, typed on ProfileNewsCard and driven by
     * a CardPresenter7.
     */
    public static class ProfileNewsBigImageViewHolder extends NewsBaseViewHolder<ProfileNewsCard, CardPresenter7<ProfileNewsCard>> {

        public final ReadStateTitleView titleView;
        public final YdNetworkImageView imageView;
        public final ProfileItemBottomView bottomView;

        public ProfileNewsBigImageViewHolder(View itemView) {
            super(itemView, new CardPresenter7());
            titleView = (ReadStateTitleView) findView(R.id.news_title);
            imageView = (YdNetworkImageView) findView(R.id.large_news_image);
            bottomView = (ProfileItemBottomView) findView(R.id.item_bottom_view);
        }

        @Override
        public void bind(ProfileNewsCard card, AdvertisementCardDelegate delegate) {
            // The inherited bind runs first, and only then are this holder's own views filled from
            // the card.
            super.bind(card, delegate);
            titleView.setCard(card);
            // The image shows only when coverImage is non-empty and light mode is on. Both
            // branches set the visibility, so a reused holder never keeps the image state of an
            // earlier card.
            if (!TextUtils.isEmpty(card.coverImage) && ProfileIconUtils.isLightMode()) {
                imageView.setVisibility(View.VISIBLE);
                // 960 by 540 is a 16:9 frame, since 960 / 540 = 16 / 9.
                imageView.setCustomizedImageSize(960, 540);
                CardImageHelper.bindCardImage(imageView, card, card.coverImage, 5);
            } else {
                imageView.setVisibility(View.GONE);
            }
            // The null check lets a layout without item_bottom_view bind without failing.
            if (bottomView != null) bottomView.bindCard(card, true);
        }
    }
}
