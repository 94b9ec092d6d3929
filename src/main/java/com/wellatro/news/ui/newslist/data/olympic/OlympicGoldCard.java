/*
 * Parses an Olympic gold-medal card: an ad image, a header image, a landing URL and exactly three
 * country entries. fromJSON validates the required URLs and the first three "countries" entries.
 * If any check fails, the whole card becomes null, and createFrom passes that null on.
 */
package com.wellatro.news.ui.newslist.data.olympic;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class OlympicGoldCard extends Card {
    public static final long serialVersionUID = -5681985123060927971L;

    public String adImageUrl;
    public String headerImageUrl;
    public String mLandingUrl;

    public Item[] itemList = new Item[3];
    /**
     * fromJSON never assigns this field, so it stays null unless set elsewhere.
     */
    public Item item;

    /**
     * jsonObj must be non-null, since it is dereferenced without a check. "countries" must hold at
     * least three entries.
     */
    public static OlympicGoldCard fromJSON(JSONObject jsonObj) {
        JSONArray medalData = jsonObj.optJSONArray("countries");
        if (medalData == null || medalData.length() < 3) {
            return null;
        }

        OlympicGoldCard card = new OlympicGoldCard();
        Card.fromJson(card, jsonObj);

        // optString returns "" for missing keys, so trim() is called on a non-null string. The ad
        // image may be empty, but the header image and landing URL may not.
        card.adImageUrl = jsonObj.optString("adImage").trim();
        card.headerImageUrl = jsonObj.optString("headerImage").trim();
        card.mLandingUrl = jsonObj.optString("landingUrl").trim();
        if (TextUtils.isEmpty(card.headerImageUrl) || TextUtils.isEmpty(card.mLandingUrl)) {
            return null;
        }

        // The array has at least three entries by this point, so length is always 3. For example,
        // five countries means the first three are used and the other two are ignored.
        int length = Math.min(medalData.length(), card.itemList.length);
        for (int i = 0; i < length; i++) {
            card.itemList[i] = Item.fromJSON(medalData.optJSONObject(i));
            // A single bad entry among the first three, such as one without a "nationFlag",
            // discards the whole card.
            if (card.itemList[i] == null) {
                return null;
            }
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObj) {
        return fromJSON(jsonObj);
    }

    public static class Item implements Serializable {
        public static final long serialVersionUID = -3024996865508306808L;

        public String nationFlagUrl;
        public int gold;

        public Item() {
        }

        public Item(String nationFlagUrl, int gold) {
            this.nationFlagUrl = nationFlagUrl;
            this.gold = gold;
        }

        /**
         * Returns null for null input or an empty flag URL. A missing "gold" is not rejected; it
         * becomes 0 through optInt.
         */
        @Nullable
        public static Item fromJSON(JSONObject jsonObj) {
            if (jsonObj == null) {
                return null;
            }
            Item item = new Item();
            item.nationFlagUrl = jsonObj.optString("nationFlag").trim();
            item.gold = jsonObj.optInt("gold");

            if (TextUtils.isEmpty(item.nationFlagUrl)) {
                return null;
            }

            return item;
        }
    }
}
