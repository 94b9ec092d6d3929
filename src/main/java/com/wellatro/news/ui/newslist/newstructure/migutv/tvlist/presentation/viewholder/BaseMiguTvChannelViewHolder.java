/*
 * Base holder for Migu TV list cards that stores the bound card and a CardBinder-typed helper for
 * subclasses. It also makes the whole item its own click listener, with an empty handler that
 * subclasses override.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.terra.BaseViewHolder;

import unnamed.CardBinder;

public class BaseMiguTvChannelViewHolder <ActionHelper extends CardBinder> extends BaseViewHolder<Card> implements View.OnClickListener {

    public ActionHelper actionHelper;
    public Card  card;

    public BaseMiguTvChannelViewHolder(ViewGroup parent, @LayoutRes int layoutId, @Nullable ActionHelper actionHelper ) {
        super(parent, layoutId);
        this.actionHelper = actionHelper;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The actionHelper argument is not stored; the helper passed to the constructor stays in use.
     */
    public void bindCard(Card card, ActionHelper actionHelper) {
        bindItem(card);
        this.card = card;
    }
}
