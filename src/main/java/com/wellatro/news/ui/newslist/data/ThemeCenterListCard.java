/*
 * Builds a scrolling topic center list from the "themes" array, turning each entry into a
 * ThemeCenterItemCard and keeping the list only when enough entries parse.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 话题中心list
 */
public class ThemeCenterListCard extends ContentCard {

    /**
     * 序列化ID
     */
    public static final long serialVersionUID = 4L;

    /**
     * 数量大于等于4，必须显示
     */
    public static final int NORMAL_COUNT = 4;
    public ArrayList<Card> contentList;

    @Nullable
    public static ThemeCenterListCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ThemeCenterListCard card = new ThemeCenterListCard();
        ContentCard.fromJSON(card, jsonObject);
        JSONArray jsonArray = jsonObject.optJSONArray("themes");
        card.cardSubType = jsonObject.optString("cardSubType");

        card.contentList = new ArrayList<>();
        if (jsonArray != null) {
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                // Entries that are not JSON objects give null and are skipped; any object entry
                // yields an item, even one with no documents.
                ThemeCenterItemCard list = ThemeCenterItemCard.fromJson(jsonArray.optJSONObject(i));
                if (list != null) {
                    card.contentList.add(list);
                }
            }
        }
        // Fewer than four items drops the card: six entries of which three are numbers leave three
        // items, so null is returned.
        if (card.contentList.size() < NORMAL_COUNT) {
            return null;
        }
        return card;
    }

    @Override
    public boolean canScroll() {
        return true;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }
}
