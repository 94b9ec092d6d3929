/*
 * Builds a signpost card from JSON with the shared card fields plus a description string;
 * createFrom delegates to fromJSON, which returns null only for null input.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * Description:冷热路标
 */

public class HotRefreshSignpostCard extends Card {
    public static final long serialVersionUID = 1L;
    public String description;
    /**
     * Not read from JSON by fromJSON, so a parsed card holds the default of 0 here.
     */
    public int pos;

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }

    @Nullable
    public static HotRefreshSignpostCard fromJSON(JSONObject data) {
        if (data == null) {
            return null;
        }
        HotRefreshSignpostCard hotSignpostCard = new HotRefreshSignpostCard();
        Card.fromJson(hotSignpostCard, data);
        hotSignpostCard.description = data.optString("description");
        return hotSignpostCard;
    }

    public String getDescription() {
        return description;
    }
}
