/*
 * A content card with no JSON parsing whose constructor fixes its card type to the discover tips
 * value.
 */
package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.ContentCard;

public class ThemeDiscoverTipCard extends ContentCard {
    public static final long serialVersionUID = 5445384034869274983L;

    public ThemeDiscoverTipCard() {
        cType = "discover_top_tips_card";
    }
}
