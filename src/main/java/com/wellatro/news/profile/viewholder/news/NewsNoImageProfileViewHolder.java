/*
 * Builds a text-only profile-list row for a news card: a formatted title above a bottom bar. The
 * outer holder supplies the content layout and creates NoImageViewHolder. That inner holder finds
 * its views in its constructor and sets both on each bind.
 */
package com.wellatro.news.profile.viewholder.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.profile.viewholder.BaseProfileViewHolder;
import com.wellatro.news.profile.viewholder.common.ProfileItemBottomView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.profile.data.ProfileNewsCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardPresenter7;
import unnamed.TitleFormatter;

public class NewsNoImageProfileViewHolder extends BaseProfileViewHolder<ProfileNewsCard> {

    public NewsNoImageProfileViewHolder(ViewGroup container) {
        super(container);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.card_profile_news_item_text_ns_content_view;
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfileNewsCard, ?> createContentViewHolder(View itemView) {
        return new NoImageViewHolder(itemView);
    }

    /**
     * Inner content holder with no image view, driven by a CardPresenter7 typed on
     * ProfileNewsCard.
     */
    public static class NoImageViewHolder extends NewsBaseViewHolder<ProfileNewsCard, CardPresenter7<ProfileNewsCard>> {
        public final TextView titleView;
        public final ProfileItemBottomView bottomView;

        public NoImageViewHolder(View itemView) {
            super(itemView, new CardPresenter7<ProfileNewsCard>());

            titleView = (TextView) findView(R.id.title);
            bottomView = (ProfileItemBottomView) findView(R.id.item_bottom_view);
        }

        @Override
        public void bind(ProfileNewsCard card, AdvertisementCardDelegate delegate) {
            super.bind(card, delegate);
            // The title is passed through TitleFormatter, as in the image rows, so text looks the
            // same across row types.
            titleView.setText(TitleFormatter.format(card.title));
            // The bottom bar is bound only if the layout provides item_bottom_view.
            if (bottomView != null) bottomView.bindCard(card, true);
        }
    }
}
