package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A header row placed before a list card (its title, icon and "more" come from the related card's
 * display info). The ctype picks the header style, e.g. "fake_common_header".
 */
public class CommonHeaderCard extends Card {
    public static final long serialVersionUID = 1L;

    public Card relatedCard;

    public CommonHeaderCard(Card relatedCard, String cType) {
        this.relatedCard = relatedCard;
        // cType first: the id is the related card's id plus it, e.g. "a1fake_common_header".
        this.cType = cType;
        this.id = relatedCard.id + cType;
        this.mDisplayInfo = relatedCard.mDisplayInfo;
        this.impId = relatedCard.impId;
        this.pageId = relatedCard.pageId;
        this.log_meta = relatedCard.log_meta;
        this.channelId = relatedCard.channelId;
        this.channelFromId = relatedCard.channelFromId;
    }

    public static CommonHeaderCard create(Card relatedCard, String cType) {
        return new CommonHeaderCard(relatedCard, cType);
    }
}
