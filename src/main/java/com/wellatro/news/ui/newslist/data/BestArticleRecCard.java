/*
 * Builds a scrollable recommendation card that holds a list of article items parsed from server
 * JSON. Both static factories share the same body: fromCardJSON reads a card object directly,
 * while fromJSON first unwraps a response envelope and reads only its first result. createFrom,
 * used for generic card creation, goes through fromCardJSON with expand set. Each parsed document
 * becomes a RecCardItem whose base fields come from Card.fromJson and whose image, title and
 * source come from parse. Neither factory returns null: missing or unusable input gives a card
 * with an empty item list.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BestArticleRecCard extends Card {
    @SuppressWarnings("compatibility:1813646898859495807")
    public static final long serialVersionUID = 1L;
    /**
     * Filled in document order, and array entries that are not JSON objects are skipped, so this
     * list can be shorter than the "documents" array.
     */
    public List<RecCardItem> recCardItems;
    public String recommendedReason;
    public boolean expand;


    public BestArticleRecCard() {
        recCardItems = new ArrayList<>();
    }

    public static BestArticleRecCard fromCardJSON(JSONObject cardJson, boolean expand) {
        BestArticleRecCard card = new BestArticleRecCard();
        card.expand = expand;
        if (cardJson != null) {
            // Base fields are read first, so the fallbacks below apply only when Card.fromJson
            // left cType or id empty.
            Card.fromJson(card, cardJson);
            if (TextUtils.isEmpty(card.cType)) {
                card.cType = cardJson.optString("relatedArticleList");
            }
            if (TextUtils.isEmpty(card.id)) {
                card.id = cardJson.optString("itemid");
            }
            card.recommendedReason = cardJson.optString("recommendedReason");

            JSONArray documents = cardJson.optJSONArray("documents");
            if (documents != null && documents.length() > 0) {
                for (int j = 0; j < documents.length(); j++) {
                    JSONObject document = documents.optJSONObject(j);
                    if (document != null) {
                        RecCardItem item = new RecCardItem(1);
                        Card.fromJson(item, document);
                        item.parse(document);
                        card.recCardItems.add(item);
                    }
                }
            }
        }
        return card;
    }

    public static BestArticleRecCard fromJSON(JSONObject cardJson, boolean expand) {
        BestArticleRecCard card = new BestArticleRecCard();
        card.expand = expand;
        // optInt yields 0 when "code" is missing, so an envelope without a code is treated like a
        // successful one.
        if (cardJson != null && cardJson.optInt("code") == 0) {
            JSONArray results = cardJson.optJSONArray("result");
            if (results != null && results.length() > 0) {
                // Only the first entry of "result" is read, and any later entries are ignored.
                JSONObject result = results.optJSONObject(0);
                if (result != null) {
                    Card.fromJson(card, result);
                    if (TextUtils.isEmpty(card.cType)) {
                        card.cType = result.optString("relatedArticleList");
                    }
                    if (TextUtils.isEmpty(card.id)) {
                        card.id = result.optString("itemid");
                    }
                    card.recommendedReason = result.optString("recommendedReason");

                    JSONArray documents = result.optJSONArray("documents");
                    if (documents != null && documents.length() > 0) {
                        for (int j = 0; j < documents.length(); j++) {
                            JSONObject document = documents.optJSONObject(j);
                            if (document != null) {
                                RecCardItem item = new RecCardItem(1);
                                Card.fromJson(item, document);
                                item.parse(document);
                                card.recCardItems.add(item);
                            }
                        }
                    }
                }
            }
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull final JSONObject cardData) {
        // Generic creation always marks the card as expanded.
        return fromCardJSON(cardData, true);
    }

    public List<RecCardItem> getRecCardItems() {
        return recCardItems;
    }

    @Override
    public boolean canScroll() {
        return true;
    }

    public static class RecCardItem extends Card {
        @SuppressWarnings("compatibility:460444680711524932")
        public static final long serialVersionUID = 2886206522741990187L;
        public String source;
        public int type;

        /**
         * Both factories above build their items with type 1.
         */
        public RecCardItem(int type) {
            this.type = type;
        }

        /**
         * Does nothing on null input. Absent keys become empty strings through optString, which
         * overwrite whatever Card.fromJson set for image and title.
         */
        public void parse(JSONObject result) {
            if (result != null) {
                image = result.optString("image");
                title = result.optString("title");
                source = result.optString("source");
            }
        }
    }
}
