/*
 * Turns a "tradeInfos" array into a card holding a list of trade entries. fromJson returns null
 * when the array is absent or has no elements. Otherwise each object element becomes a
 * DaZongContent, whose fields default to empty strings or 0, and non-object elements are dropped.
 * createFrom delegates to fromJson.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 人气大宗，投资宝
 */
public class DaZongCard extends ContentCard {
    public static final long serialVersionUID = 62291963149321996L;

    public List<DaZongContent> contents;

    @Nullable
    public static DaZongCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        DaZongCard card = new DaZongCard();
        fromJson(card, json);
        //判空
        JSONArray array = json.optJSONArray("tradeInfos");
        // An absent array and an empty array both reject the card. An array containing only
        // non-objects still yields a card, but with an empty contents list.
        if (array != null) {
            int length = array.length();
            if (length == 0) {
                return null;
            }
            // Sized to the array length. If three entries include one non-object, two contents are
            // added.
            card.contents = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                if (jsonObject != null) {
                    card.contents.add(DaZongContent.fromJSON(jsonObject));
                }
            }
            return card;
        } else {
            return null;
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

    public List<DaZongContent> getContents() {
        return contents;
    }

    /**
     * Replaces the list reference itself, so whatever list is passed in becomes the card's
     * contents.
     */
    public void setContents(List<DaZongContent> contents) {
        this.contents = contents;
    }

    public static class DaZongContent implements Serializable {
        public static final long serialVersionUID = -582064021775169235L;

        public String area;
        public String price;
        /**
         * Defaults to 0 when "changeType" is missing.
         */
        public int changeType;
        public String change;
        public String name;
        public String type;
        public String url;

        /**
         * The caller must pass a non-null object; fromJson above only calls this for entries that
         * optJSONObject returned.
         */
        public static DaZongContent fromJSON(JSONObject json) {
            DaZongContent daZongContent = new DaZongContent();

            // Missing keys become "" rather than null, so every string field is non-null.
            daZongContent.area = json.optString("area", "");
            daZongContent.price = json.optString("price", "");
            daZongContent.changeType = json.optInt("changeType", 0);
            daZongContent.change = json.optString("change", "");
            daZongContent.name = json.optString("name", "");
            daZongContent.type = json.optString("type", "");
            daZongContent.url = json.optString("url", "");

            return daZongContent;
        }
    }
}
