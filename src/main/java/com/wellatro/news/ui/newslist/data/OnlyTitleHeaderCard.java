package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A title-only header row placed before a list card; the title is the related card's header
 * title.
 */
public class OnlyTitleHeaderCard extends Card {
    public static final long serialVersionUID = 1L;

    public Card relatedCard;

    public OnlyTitleHeaderCard(Card relatedCard) {
        this.relatedCard = relatedCard;
        this.cType = "fake_only_title_header";
        this.id = relatedCard.id + cType;
        this.mDisplayInfo = relatedCard.mDisplayInfo;
    }

    public static OnlyTitleHeaderCard create(Card relatedCard) {
        return new OnlyTitleHeaderCard(relatedCard);
    }
}
