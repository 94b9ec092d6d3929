/*
 * Parses an Olympic medal-tally card: an ad icon, optional per-row ad images and up to three
 * country rows. fromJSON requires at least three "medal_data" entries. It rejects the card when
 * any of the first three rows fails Item.fromJSON or has a zero medal total. createFrom passes any
 * null result on.
 */
package com.wellatro.news.ui.newslist.data.olympic;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class OlympicTallyCard extends Card {
    public static final long serialVersionUID = -1652597833742374236L;

    public String adIconImage; // 广告icon
    /**
     * Left null when "medal_ad_data" is absent. Otherwise it holds one string per element of that
     * array, in the same order.
     */
    public String[] adItemImage;

    public Item[] itemList = new Item[3];

    @Nullable
    public static OlympicTallyCard fromJSON(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        JSONArray medalData = jsonObj.optJSONArray("medal_data");
        // Fewer than three entries means the card cannot fill its three rows, so it is dropped.
        if (medalData == null || medalData.length() < 3) {
            return null;
        }

        OlympicTallyCard card = new OlympicTallyCard();
        Card.fromJson(card, jsonObj);
        // The card's url is taken straight from "url" and may be "".
        card.url = jsonObj.optString("url");
        card.adIconImage = jsonObj.optString("ad_image");
        JSONArray adItemImageArray = jsonObj.optJSONArray("medal_ad_data");
        if (adItemImageArray != null) {
            card.adItemImage = new String[adItemImageArray.length()];
            for (int i = 0; i < adItemImageArray.length(); i++) {
                card.adItemImage[i] = adItemImageArray.optString(i);
            }
        }


        int MAX_MEDAL_COUNT = 3; // 最多放三个
        // medalData.length() is at least 3 here, so length always resolves to 3. For example, four
        // entries means the fourth is ignored.
        int length = medalData.length() > MAX_MEDAL_COUNT ? MAX_MEDAL_COUNT : medalData.length();
        for (int i = 0; i < length; i++) {
            card.itemList[i] = Item.fromJSON(medalData.optJSONObject(i));
            // optInt yields 0 when "medal_sum_count" is missing. A row with a zero or missing
            // total therefore drops the entire card, just like a row with no name or flag.
            if (card.itemList[i] == null || card.itemList[i].count == 0) {
                return null;
            }
        }
        return card;
    }

    /**
     * One country row. count is read from "medal_sum_count" and is never computed from gold,
     * silver and bronze.
     */
    public static class Item implements Serializable {
        public static final long serialVersionUID = -342727778061687346L;

        public int rank;
        public String countryName;
        public String nationFlag;
        public String docId;

        public int gold;
        public int silver;
        public int bronze;

        public int count;

        public String code;

        /**
         * Only country name and flag are required. code and docId may be "", and the medal counts
         * default to 0 when absent.
         */
        @Nullable
        public static Item fromJSON(JSONObject jsonObj) {
            if (jsonObj == null) {
                return null;
            }
            Item item = new Item();
            item.rank = jsonObj.optInt("rank");
            item.code = jsonObj.optString("country_code").trim();
            item.countryName = jsonObj.optString("country_name").trim();
            item.nationFlag = jsonObj.optString("country_flag").trim();
            item.gold = jsonObj.optInt("medal_gold_count");
            item.silver = jsonObj.optInt("medal_silver_count");
            item.bronze = jsonObj.optInt("medal_bronze_count");
            item.count = jsonObj.optInt("medal_sum_count");
            item.docId = jsonObj.optString("docid").trim();

            if (TextUtils.isEmpty(item.countryName) || TextUtils.isEmpty(item.nationFlag)) {
                return null;
            }

            return item;
        }

        public Item() {
        }

        /**
         * This constructor leaves count at 0 and code and docId null, so these fields must be set
         * separately if they are needed.
         */
        public Item(int rank, String countryName, String nationFlag,
                    int gold, int silver, int bronze) {
            this.rank = rank;
            this.countryName = countryName;
            this.nationFlag = nationFlag;
            this.gold = gold;
            this.silver = silver;
            this.bronze = bronze;
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObj) {
        return fromJSON(jsonObj);
    }
}
