/*
 * Builds a topic card from JSON: base card fields, a join count, an optional author parsed with
 * Gson and a required highlighted comment; isIntegral then asks for both title and summary.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * 话题
 */
public class ThemeCard extends ContentCard {

    public static final long serialVersionUID = 3448739808391149842L;

    public int joinCount;
    public UgcInfo authorInfo;
    public AmazingCommentCard amazingComment;

    @Nullable
    public static ThemeCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        ThemeCard card = new ThemeCard();
        Card.fromJson(card, jsonObject);

        card.joinCount = jsonObject.optInt("join_count");

        // Gson reads the author from the object's string form; any exception leaves authorInfo
        // null but the card is still built.
        JSONObject authorObj = jsonObject.optJSONObject("author_info");
        if (authorObj != null) {
            try {
                Gson gson = new Gson();
                card.authorInfo = gson.fromJson(authorObj.toString(), UgcInfo.class);
            } catch (Exception e) {
                card.authorInfo = null;
            }
        }

        card.amazingComment = AmazingCommentCard.fromJson(jsonObject);
        // Without a highlighted comment the whole card is dropped, before title, summary and url
        // are even read.
        if (card.amazingComment == null) {
            return null;
        }
        card.title = jsonObject.optString("title");
        card.summary = jsonObject.optString("summary");
        card.url = jsonObject.optString("url");

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    /**
     * Missing title or summary keys come back as "", so such a card is not integral.
     */
    @Override
    public boolean isIntegral() {
        return !TextUtils.isEmpty(summary) && !TextUtils.isEmpty(title);
    }
}
