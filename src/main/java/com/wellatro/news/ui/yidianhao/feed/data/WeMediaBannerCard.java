/*
 * Builds a banner card from feed JSON with the shared content-card parser. fromJSON and createFrom
 * return null for null input, or when the parsed display info has no header background image.
 */
package com.wellatro.news.ui.yidianhao.feed.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

public class WeMediaBannerCard extends ContentCard {
    public static final long serialVersionUID = 1L;

    @Nullable
    public static WeMediaBannerCard fromJSON(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        WeMediaBannerCard card = new WeMediaBannerCard();
        ContentCard.fromJSON(card, jsonObj);
        CardDisplayInfo display = card.mDisplayInfo;
        // A banner without a header image is dropped entirely rather than returned half-filled.
        if (display == null || TextUtils.isEmpty(display.headerBgImage)) {
            return null;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }
}
