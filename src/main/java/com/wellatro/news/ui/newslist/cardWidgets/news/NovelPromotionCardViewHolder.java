/*
 * Shows a NovelPromotionCard with the inherited small-image binding, supplying only the standard
 * small-image layout and its own new CardPresenter7.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseSmallImageViewHolder;
import com.wellatro.news.ui.newslist.data.NovelPromotionCard;

import unnamed.CardPresenter7;

public class NovelPromotionCardViewHolder extends NewsBaseSmallImageViewHolder<NovelPromotionCard, CardPresenter7<NovelPromotionCard>> {
    public NovelPromotionCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_ns, new CardPresenter7<NovelPromotionCard>());
    }
}
