package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A footer row placed after a list card; its text and action are the related card's footer
 * (display info footerTitle / action).
 */
public class CommonFooterCard extends Card {
    public static final long serialVersionUID = 1L;

    public Card relatedCard;

    public CommonFooterCard(Card relatedCard) {
        this.relatedCard = relatedCard;
        this.cType = "fake_common_footer";
        this.id = relatedCard.id + cType;
        this.mDisplayInfo = relatedCard.mDisplayInfo;
        this.channelId = relatedCard.channelId;
        this.channelFromId = relatedCard.channelFromId;
    }
}
