/*
 * A concrete news holder that adds nothing to NewsBaseViewHolder. It only provides the constructor
 * that takes an already inflated item view.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;

import com.wellatro.news.data.card.ContentCard;

import unnamed.NewsListCardPresenter;

public class NewsCommonViewHolder<Card extends ContentCard,
        ActionHelper extends NewsListCardPresenter<Card>> extends NewsBaseViewHolder<Card, ActionHelper> {

    public NewsCommonViewHolder(View itemView, ActionHelper actionHelper) {
        super(itemView, actionHelper);
    }
}
