/*
 * Shows a News card that has only a read-state title, with no image and no bottom panel. All three
 * constructors end in init to find the title view. bind sets the card on the title after the base
 * bind. onClick marks the title read before the base click handling runs.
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
import unnamed.NewsCardActionHelper;

/**
 * Defines View-ViewHolder for news card without any image.
 *
 */
public class NewsNoImageSimpleViewHolder extends NewsBaseViewHolder<News, NewsCardActionHelper<News>> {

    public ReadStateTitleView titleView;

    /**
     * Wraps an existing view. init then finds news_title inside it.
     */
    public NewsNoImageSimpleViewHolder(View itemView, NewsCardActionHelper<News> presenter) {
        super(itemView, presenter);
        init();
    }

    /**
     * Lets a caller supply its own layout, which must contain news_title.
     */
    public NewsNoImageSimpleViewHolder(ViewGroup parent, @LayoutRes int layoutRes, NewsCardActionHelper<News> presenter) {
        super(parent, layoutRes, presenter);
        init();

    }

    public NewsNoImageSimpleViewHolder(ViewGroup parent) {
        // The default layout is card_news_item_text_ns_simple, with a fresh NewsCardActionHelper.
        super(parent, R.layout.card_news_item_text_ns_simple, new NewsCardActionHelper<News>());
        init();
    }

    public void init() {
        titleView = findView(R.id.news_title);
    }

    @Override
    public void onClick(View view) {
        // Marks the title read before the base class handles the click.
        titleView.setRead(true);
        super.onClick(view);
    }

    @Override
    public void bind(News item, final AdvertisementCardDelegate adDelegate) {
        super.bind(item, adDelegate);
        titleView.setCard(item);
    }
}
