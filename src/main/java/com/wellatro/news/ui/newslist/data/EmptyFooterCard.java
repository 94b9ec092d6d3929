package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * An empty spacer row placed after a list card's rows.
 */
public class EmptyFooterCard extends Card {
    public static final long serialVersionUID = 1L;

    public Card relatedCard;

    public EmptyFooterCard(Card relatedCard) {
        this.relatedCard = relatedCard;
        this.cType = "fake_empty_footer";
        this.id = relatedCard.id + cType;
    }
}
