/*
 * A marker card with no JSON parsing; its only state is a fixed cType.
 */
package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

public class DiscoveryLoadingFinishCard extends Card {
    public static final long serialVersionUID = 2890646211518452997L;

    {
        cType = "discovery_loading_finish_card";
    }
}
