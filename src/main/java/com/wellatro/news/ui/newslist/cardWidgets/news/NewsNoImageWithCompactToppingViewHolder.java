/*
 * Binds a plain News card with no image through the inherited compact-topping holder. It supplies
 * only the simple text layout and its own new NewsCardActionHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import unnamed.NewsCardActionHelper;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.News;

import unnamed.CardPresenter7;

public class NewsNoImageWithCompactToppingViewHolder extends NewsNoImageWithCompactToppingBaseViewHolder {
    public NewsNoImageWithCompactToppingViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_display_32_item_text_ns_simple, new NewsCardActionHelper<News>());
    }
}
