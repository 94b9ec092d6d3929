/*
 * Base holder for reading-history rows: the constructor makes the whole row clickable, bind keeps
 * the card and click handler, and a click reports the card to the handler as shown and then
 * hidden.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.terra.BaseViewHolder;

import unnamed.CardClickHandler;

public class BaseReadingHistoryViewHolder extends BaseViewHolder<Card> implements View.OnClickListener {

    public Card card;
    public CardClickHandler listener;

    public BaseReadingHistoryViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
        itemView.setOnClickListener(this);
    }

    /**
     * Must run before any click, since onClick uses the stored handler and card.
     */
    public void bind(Card data, CardClickHandler listener) {
        super.bindItem(data);

        this.card = data;
        this.listener = listener;

    }

    @Override
    public void onClick(View v) {
        listener.onCardShown(card);
        listener.onCardHidden(card);
    }
}
