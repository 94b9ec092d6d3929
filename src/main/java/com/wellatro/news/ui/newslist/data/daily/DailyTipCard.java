/*
 * A tip card whose only data is the "text" value, stored as its title. createFrom skips
 * Card.fromJson and always returns a new card.
 */
package com.wellatro.news.ui.newslist.data.daily;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * 日报提示卡片，继承自ContentCard
 */

public class DailyTipCard extends ContentCard {


    @Override
    public Card createFrom(@NonNull JSONObject jsonObj) {
        DailyTipCard card = new DailyTipCard();
        card.title = jsonObj.optString("text");
        return card;
    }

}
