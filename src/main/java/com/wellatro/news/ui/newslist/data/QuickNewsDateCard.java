/*
 * Wraps a quick-news card or a ChameleonWrapperData card as a date divider card; create returns
 * null for any other type and for a card whose displayType is 886.
 */
package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.chameleon.ChameleonWrapperData;

/**
 * 快讯日期分割卡片
 */

public class QuickNewsDateCard extends Card {
    public Card relatedCard;

    public QuickNewsDateCard(Card card) {
        relatedCard = card;
    }

    public static QuickNewsDateCard create(Card card) {
        if (886 == card.displayType) {
            return null;
        }
        if (card instanceof QuickNewsCard || card instanceof ChameleonWrapperData) {
            return new QuickNewsDateCard(card);
        }
        return null;
    }
}
