/*
 * Small-image row for novel recommendations. Before the base binding, it rewrites the card title
 * into the bracketed book name plus summary. It supplies a NovelCardBottomPanel as its bottom
 * panel by acting as its own CardViewCreator.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseSmallImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.NovelCardBottomPanel;
import com.wellatro.news.ui.newslist.data.NovelCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardItemView;
import unnamed.CardPresenter7;
import unnamed.CardViewCreator;

public class NovelCardTuiJianYuViewHolder extends NewsBaseSmallImageViewHolder<NovelCard, CardPresenter7<NovelCard>>
        implements CardViewCreator<NovelCard> {

    public NovelCardTuiJianYuViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_ns, new CardPresenter7<NovelCard>());
    }

    @Override
    public void bind(NovelCard card, AdvertisementCardDelegate actionContext) {
        // The original title is saved first and also acts as a marker: once it is set, later binds
        // of the same card skip the rewrite. Example: title X and summary Y become 《X》Y.
        if (TextUtils.isEmpty(card.getOriginTitle())) {
            card.setOriginTitle(card.title);
            card.title = "\u300a" + card.title + "\u300b" + card.summary;
        }
        super.bind(card, actionContext);
    }

    @Override
    public CardViewCreator<NovelCard> createBottomPanelFactory() {
        return this;
    }

    @Override
    public CardItemView<NovelCard> getBottomPanel(Context context, NovelCard item) {
        return new NovelCardBottomPanel(context);
    }
}
