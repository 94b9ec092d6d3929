/*
 * Parses a discovery card holding up to eight DiscoveryItemCard children from "contents". It then
 * validates the card by displayType. Types 140 to 143 need at least MIN_COUNT children. Types 144
 * and 145 need the first child to hold at least MIN_COUNT documents. Each DiscoveryItemCard takes
 * its children from "documents", or from "doc_info" as a single fallback child, and is rejected
 * when it ends up with none. Other display types are returned without a count check.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CardParser;

public class DiscoveryCard extends Card {
    public static final long serialVersionUID = -5684122745531025399L;
    /**
     * Caps how many "contents" entries are examined. With 12 entries only the first 8 are parsed,
     * and invalid ones are dropped, so fewer may remain.
     */
    public static final int CONTENT_MAX_COUNT = 8;
    /**
     * Not final, so changing it at runtime shifts both the child-count and document-count checks
     * below.
     */
    public static int MIN_COUNT = 3;

    public String albumDes = "";
    public String albumId = "";
    public String hierarchyId = "";

    public ArrayList<Card> subCardList;

    @Nullable
    public static DiscoveryCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        DiscoveryCard card = new DiscoveryCard();
        fromJson(card, json);
        card.albumDes = json.optString("albumDes");
        card.albumId = json.optString("albumId");
        JSONArray array = json.optJSONArray("contents");
        card.hierarchyId = json.optString("hierarchyId");
        if (array != null) {
            card.subCardList = new ArrayList<>();
            // The bound is fixed before the loop, so entries past the eighth are never parsed.
            for (int i = 0, count = Math.min(array.length(), CONTENT_MAX_COUNT); i < count; i++) {
                DiscoveryItemCard subCard = DiscoveryItemCard.fromJson(array.optJSONObject(i));
                if (subCard != null) {
                    card.subCardList.add(subCard);
                }
            }
        }

        // 校验不同类型 子卡数量
        if (card.displayType == 140 ||
                card.displayType == 142 ||
                card.displayType == 141 ||
                card.displayType == 143) {

            if (card.subCardList == null || card.subCardList.size() < MIN_COUNT) {
                return null;
            }
        }

        // These types are checked on the first child's documents instead. A first child holding
        // two documents rejects the card.
        if (card.displayType == 144 ||
                card.displayType == 145) {

            if (card.subCardList == null || card.subCardList.isEmpty() || !(card.subCardList.get(0) instanceof DiscoveryItemCard)) {
                return null;
            }
            ComplexListCard subcard = ((DiscoveryItemCard) card.subCardList.get(0));
            if (subcard == null) {
                return null;
            }
            ArrayList contents = subcard.contentList;
            if (contents == null || contents.size() < MIN_COUNT) {
                return null;
            }

        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

    /**
     * A list card whose children come from "documents", with "doc_info" as a fallback single
     * child.
     */
    public static class DiscoveryItemCard extends ComplexListCard<Card> {
        public static final long serialVersionUID = -6223407035215061362L;

        public String subTitle = "";
        public String contentCover = "";
        public String contentId = "";
        public String hierarchyId = "";

        public Card docInfo;

        @Nullable
        public static DiscoveryItemCard fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            DiscoveryItemCard card = new DiscoveryItemCard();
            // Only display info is read here, not the base fromJson used by the outer card.
            CardDisplayInfo.fromJSON(card, json);
            card.subTitle = json.optString("subTitle");
            card.contentCover = json.optString("contentCover");
            card.contentId = json.optString("contentId");
            card.hierarchyId = json.optString("hierarchyId");
            JSONArray jsonArray = json.optJSONArray("documents");
            if (jsonArray != null) {
                // contentArray must be set before parseContentCards runs, since that call reads
                // it.
                card.contentArray = jsonArray;
                card.parseContentCards();
            }
            JSONObject jsonObject = json.optJSONObject("doc_info");
            if (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString("ctype"))) {
                card.docInfo = CardParser.parseCard(jsonObject);
            }
            // doc_info is used only when "documents" produced an existing but empty list. A null
            // list stays null and is rejected below.
            if (card.contentList != null && card.contentList.isEmpty()) {
                if (card.docInfo != null) {
                    card.contentList.add(card.docInfo);
                }
            }
            // Every item returned holds at least one child.
            if (card.contentList == null || card.contentList.isEmpty()) {
                return null;
            }
            return card;
        }

        @Override
        public boolean canShowCard() {
            return contentList != null && !contentList.isEmpty();
        }

        @Override
        public void parseContentCard(Card childCard, int index) {
            if (childCard == null) {
                return;
            }
            // Each child is tagged with this item's id as its newsListType, but only when that id
            // is non-empty.
            if (!TextUtils.isEmpty(id)) {
                childCard.newsListType = id;
            }
            contentList.add(childCard);

        }
    }
}
