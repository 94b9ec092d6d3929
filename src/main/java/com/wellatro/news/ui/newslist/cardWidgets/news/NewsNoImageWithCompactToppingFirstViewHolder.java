/*
 * Compact topping card that uses the first-position compact layout, with binding and clicks
 * handled by its base holder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.News;

import unnamed.NewsCardPresenter;
import unnamed.NewsCardActionHelper;

public class NewsNoImageWithCompactToppingFirstViewHolder extends NewsNoImageWithCompactToppingBaseViewHolder {

    public NewsNoImageWithCompactToppingFirstViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_text_ns_compact_topping_first, new NewsCardActionHelper<News>());
    }
}
