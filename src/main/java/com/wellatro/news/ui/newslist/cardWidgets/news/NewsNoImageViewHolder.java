/*
 * Shows a News card with a read-state title and a bottom panel, without images. Each constructor
 * ends in init, which finds both views. bind runs the base bind, then binds the title and the
 * panel to the item and wires the panel's actions to the action helper. onClick marks the title
 * read and recycles the panel before the base click handling runs.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardItemView;
import unnamed.NewsCardPresenter;
import unnamed.NewsCardActionHelper;

/**
 * Defines View-ViewHolder for news card without any image.
 *
 */
public class NewsNoImageViewHolder extends NewsBaseViewHolder<News, NewsCardActionHelper<News>> {

    public ReadStateTitleView titleView;
    public CardItemView<News> bottomPanel;

    public NewsNoImageViewHolder(View itemView, NewsCardActionHelper<News> presenter) {
        super(itemView, presenter);
        init();
    }

    /**
     * A caller-supplied layout must contain both news_title and bottom_panel.
     */
    public NewsNoImageViewHolder(ViewGroup parent, @LayoutRes int layoutRes, NewsCardActionHelper<News> presenter) {
        super(parent, layoutRes, presenter);
        init();

    }

    public NewsNoImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_text_ns, new NewsCardActionHelper<News>());
        init();
    }

    public final void init() {
        titleView = findView(R.id.news_title);
        bottomPanel = findView(R.id.bottom_panel);
    }

    @Override
    public void onClick(View view) {
        titleView.setRead(true);
        // The panel is recycled on click, before super.onClick.
        bottomPanel.recycle();
        super.onClick(view);
    }

    @Override
    public void bind(News item, final AdvertisementCardDelegate adDelegate) {
        super.bind(item, adDelegate);
        titleView.setCard(item);
        // Passes true to bindCard, where the compact topping variant passes false.
        bottomPanel.bindCard(item, true);
        // The same action helper is given for both action arguments.
        bottomPanel.bindActions(actionHelper, actionHelper);
    }
}
