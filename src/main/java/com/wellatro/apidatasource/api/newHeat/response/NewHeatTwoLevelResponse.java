/*
 * Parses a JSON response into a two-level card tree: a list of TwoLevelCard groups, each holding
 * TwoLevelItemCard entries. fromJson copies the optional "paper_info" object into PaperInfo, reads
 * code and status, then hands the "result" array to parseContentCards. Each group is built by
 * TwoLevelCard.fromJson, which fills the shared card fields through Card.fromJson and then parses
 * its own "items" array into item cards linked back to the group through parentCard. At both
 * levels contentList must be created before parsing, because each entry is appended at index
 * contentList.size().
 */
package com.wellatro.apidatasource.api.newHeat.response;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class NewHeatTwoLevelResponse {
    public int code;
    public String status;
    public PaperInfo paperInfo;
    /**
     * duration, year and dateDayOfYear are never read by fromJson, so they stay 0 unless set
     * through their setters.
     */
    public int duration;
    public int year;
    public int dateDayOfYear;
    /**
     * Null until fromJson creates it; then it holds one group per usable object of "result", in
     * array order.
     */
    public ArrayList<TwoLevelCard> contentList;

    public int getDateDayOfYear() {
        return dateDayOfYear;
    }

    public void setDateDayOfYear(int dateDayOfYear) {
        this.dateDayOfYear = dateDayOfYear;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Keep
    public static class TwoLevelCard extends ComplexListCard<TwoLevelItemCard> implements Serializable {
        public String action;
        public String actionParams;
        public String cardCss;

        public TwoLevelCard() {
            super();
        }

        /**
         * Skips entries of "items" that are not JSON objects or for which
         * TwoLevelItemCard.fromJson returns null; it needs contentList to be non-null already,
         * which fromJson ensures. If no id came from the JSON, one is taken from generateId()
         * after the items are parsed.
         */
        @Override
        public void parseContentCards() {
            if (contentArray != null) {
                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObject contentJson = contentArray.optJSONObject(i);
                    if (contentJson == null) {
                        continue;
                    }
                    Card tempCard = TwoLevelItemCard.fromJson(contentJson);
                    if (tempCard == null) {
                        continue;
                    }
                    // Each item goes in after the items already added, in "items" order.
                    parseContentCard(tempCard, contentList.size());

                    tempCard.parentCard = this; // attach super parent card
                }
            }
            if (TextUtils.isEmpty(id)) {
                id = generateId();
            }
        }

        @Override
        public void parseContentCard(Card card, int order) {
            // Cards of any other type are dropped without notice; order must lie between 0 and
            // contentList.size(), or ArrayList.add throws.
            if (card instanceof TwoLevelItemCard) {
                contentList.add(order, (TwoLevelItemCard) card);
            }
        }

        @Override
        public boolean canShowCard() {
            return size() > 0;
        }

        @Override
        public Card createFrom(@NonNull JSONObject json) {
            // Delegates to the static fromJson, so a non-null json gives a group with its items
            // already parsed.
            return fromJson(json);
        }

        public static TwoLevelCard fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            TwoLevelCard card = new TwoLevelCard();
            Card.fromJson(card, json);
            // The title falls back to "header_title" only when Card.fromJson left it empty;
            // optString gives "" if that key is missing too.
            if (TextUtils.isEmpty(card.title)) {
                card.title = json.optString("header_title");
            }
            // The group reads its action from the "item_more_action" keys, while each item reads
            // plain "action" and "actionParams".
            card.action = json.optString("item_more_action");
            card.actionParams = json.optString("item_more_actionParams");

            JSONObject jsonCardExtend = json.optJSONObject("cardExtend");
            if (jsonCardExtend != null) {
                card.cardCss = jsonCardExtend.optString("cardCss");
            }
            // Must come before parseContentCards; a missing "items" array leaves the group with an
            // empty list.
            card.contentList = new ArrayList<>();
            card.contentArray = json.optJSONArray("items");
            card.parseContentCards();
            return card;
        }
    }

    @Keep
    public static class TwoLevelItemCard extends Card implements Serializable {
        public String action;
        public String actionParams;
        public String cardCss;

        /**
         * Builds one leaf card and returns null only for null input; it uses the same title
         * fallback and cardCss lookup as the group but its own action keys.
         */
        @Nullable
        public static TwoLevelItemCard fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }

            TwoLevelItemCard itemCard = new TwoLevelItemCard();
            Card.fromJson(itemCard, json);

            if (TextUtils.isEmpty(itemCard.title)) {
                itemCard.title = json.optString("header_title");
            }

            itemCard.action = json.optString("action");
            itemCard.actionParams = json.optString("actionParams");

            JSONObject jsonCardExtend = json.optJSONObject("cardExtend");
            if (jsonCardExtend != null) {
                itemCard.cardCss = jsonCardExtend.optString("cardCss");
            }
            return itemCard;
        }
    }

    /**
     * Returns null only for null input; otherwise contentList is always non-null, even when
     * "result" is missing, and paperInfo stays null when "paper_info" is absent.
     */
    public static NewHeatTwoLevelResponse fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        NewHeatTwoLevelResponse response = new NewHeatTwoLevelResponse();

        JSONObject paperMode = jsonObject.optJSONObject("paper_info");
        if (paperMode != null) {
            PaperInfo info = new PaperInfo();
            info.backgroundImage = paperMode.optString("background_image");
            info.type = paperMode.optString("type");
            info.date = paperMode.optString("date");
            info.week = paperMode.optString("week");
            info.desc = paperMode.optString("desc");
            info.title = paperMode.optString("title");
            info.subtitle = paperMode.optString("subtitle");
            response.paperInfo = info;
        }

        response.code = jsonObject.optInt("code");
        response.status = jsonObject.optString("status");

        response.contentList = new ArrayList<>();
        response.parseContentCards(jsonObject.optJSONArray("result"));
        return response;
    }

    /**
     * Requires contentList to be non-null. Example: a "result" of [{...}, "x", {...}] gives two
     * groups at positions 0 and 1, with the string skipped.
     */
    public void parseContentCards(JSONArray arr) {
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                JSONObject cardJson = arr.optJSONObject(i);
                if (cardJson == null) {
                    continue;
                }
                Card tempCard = TwoLevelCard.fromJson(cardJson);
                if (tempCard != null) {
                    parseContentCard(tempCard, contentList.size());
                }
            }
        }
    }

    public void parseContentCard(Card card, int order) {
        if (card instanceof TwoLevelCard) {
            contentList.add(order, (TwoLevelCard) card);
        }
    }

    /**
     * Filled by fromJson from "paper_info"; each field is "" when its key is missing, the
     * optString default.
     */
    public static class PaperInfo {
        public String backgroundImage;
        public String type;
        public String date;
        public String week;
        public String desc;
        public String title;
        public String subtitle;
    }
}
