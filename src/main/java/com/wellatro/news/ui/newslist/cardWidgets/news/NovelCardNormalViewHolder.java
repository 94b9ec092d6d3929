/*
 * Novel card row. The constructor looks up the name, summary, cover and bottom panel once into
 * final fields. bindExtras runs the base binding, then fills those views from the bound NovelCard
 * and wires the bottom panel's actions to the presenter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.NovelCardBottomPanel;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.NovelCard;

import unnamed.CardItemCallback;
import unnamed.CardListener3;
import unnamed.CardPresenter7;

public class NovelCardNormalViewHolder extends NewsBaseViewHolder<NovelCard, CardPresenter7<NovelCard>> {
    public final ReadStateTitleView nameView;
    public final TextView summaryView;
    public final YdNetworkImageView coverView;
    public final NovelCardBottomPanel bottomPanel;

    public NovelCardNormalViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_novel_normal, new CardPresenter7<NovelCard>());
        this.nameView = (ReadStateTitleView) findView(R.id.name);
        this.summaryView = (TextView) findView(R.id.summary);
        this.coverView = (YdNetworkImageView) findView(R.id.cover);
        this.bottomPanel = (NovelCardBottomPanel) findView(R.id.bottom_panel);
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        this.bottomPanel.bindCard(item, false);
        // The presenter is cast to both CardItemCallback and CardListener3, so whatever
        // actionHelper holds must implement both.
        this.bottomPanel.bindActions((CardItemCallback) actionHelper, (CardListener3) actionHelper);
        this.nameView.setCard(item);
        this.summaryView.setText(item.summary);
        // The cover loads from the card's image with fade-in turned off.
        this.coverView.setFallbackUrl2(((NovelCard) item).image).setFadeIn(false).build();
    }

    @Override
    public void onClick(View view) {
        // Base click handling runs first; then the title is marked read and the bottom panel is
        // recycled.
        super.onClick(view);
        this.nameView.setRead(true);
        this.bottomPanel.recycle();
    }
}
