/*
 * Parses a promotion card from a feed JSON object. It keeps a title and two image URLs, and the
 * URLs come from a nested "extra" object. createFrom hands off to the static fromJson, which
 * yields null unless both image URLs are non-empty, so callers of either must expect a null card.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class WellaTroHaoPromotionCard extends Card {
    public static final long serialVersionUID = 2L;

    public String titleImageUrl;
    public String bgUrl;
    public String mPromotionTitle = "";

    @Nullable
    public static WellaTroHaoPromotionCard fromJson(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        } else {
            WellaTroHaoPromotionCard card = new WellaTroHaoPromotionCard();
            Card.fromJson(card, jsonObj);
            card.mPromotionTitle = jsonObj.optString("title");

            // Both image URLs are read only from "extra". If that object is absent, the card is
            // dropped even though the base fields and title have already been read into it.
            JSONObject obj = jsonObj.optJSONObject("extra");
            if (obj == null) {
                return null;
            }
            card.bgUrl = obj.optString("bkImgUrl");
            card.titleImageUrl = obj.optString("titleImgUrl");
            // optString gives "" for a missing key, and TextUtils.isEmpty treats null and ""
            // alike. So a payload with a background image but no "titleImgUrl" is rejected.
            if (TextUtils.isEmpty(card.titleImageUrl) || TextUtils.isEmpty(card.bgUrl))
                return null;
            return card;
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObj) {
        return fromJson(jsonObj);
    }
}
