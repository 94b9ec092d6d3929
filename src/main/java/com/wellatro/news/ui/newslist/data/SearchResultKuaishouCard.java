/*
 * Search-result card type that reuses theme special topic parsing: createFrom creates this
 * subclass and fills it through ThemeSpecialTopicCard.fromJson, so the result keeps this runtime
 * type.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class SearchResultKuaishouCard extends ThemeSpecialTopicCard {
    public static final long serialVersionUID = 7536664104463721441L;


    @Override
    public Card createFrom(@NonNull JSONObject json) {
        ThemeSpecialTopicCard card = new SearchResultKuaishouCard();
        ThemeSpecialTopicCard.fromJson(card, json);
        return card;
    }
}
