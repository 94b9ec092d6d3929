/*
 * Parses one child of a column card, and only the "audio" and "ec_audio" cTypes are accepted. Any
 * other cType returns null. Each accepted type has its own set of required fields, and a missing
 * one also returns null. pageId and impId fall back to the values passed in by the parent when the
 * entry does not carry its own.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class ColumnItemCard extends Card {
    public static final long serialVersionUID = 1L;
    public String briefInfo;
    public String audioSrc;
    public String globalId;
    /**
     * Display price with a "元" suffix. It is empty when the JSON price was missing, non-numeric or
     * negative.
     */
    public String price;
    public int score;
    public String url;
    public String mSource;

    @Nullable
    public static ColumnItemCard fromJSON(String fromId, String requestId, JSONObject json) {
        if (json == null) {
            return null;
        }
        ColumnItemCard card = new ColumnItemCard();
        fromJson(card, json);
        // The parent's ids are used only when the entry's own parse left them empty.
        if (TextUtils.isEmpty(card.pageId)) {
            card.pageId = fromId;
        }
        if (TextUtils.isEmpty(card.impId)) {
            card.impId = requestId;
        }

        // An audio entry needs docid, image, title and source; summary, price and the other fields
        // are not read.
        if (TextUtils.equals(card.cType, "audio")) {
            card.id = json.optString("docid");
            card.image = json.optString("image");
            card.title = json.optString("title");
            card.mSource = json.optString("source");
            if (TextUtils.isEmpty(card.title) || TextUtils.isEmpty(card.mSource) || TextUtils.isEmpty(card.image) || TextUtils.isEmpty(card.id)) {
                return null;
            }
        } else if (TextUtils.equals(card.cType, "ec_audio")) {
            card.id = json.optString("docid");
            card.image = json.optString("image");
            card.title = json.optString("title");
            card.briefInfo = json.optString("summary");
            card.score = json.optInt("a_score");
            // optDouble yields NaN when "price" is missing or not numeric, which the check below
            // handles.
            double priceValue = json.optDouble("price");
            card.globalId = json.optString("ec_3rd_id");
            card.audioSrc = json.optString("audio_src");
            card.mSource = json.optString("source");
            card.url = json.optString("url");
            // The double is concatenated as is, so 9.9 becomes "9.9元" and 10 becomes "10.0元". A
            // NaN or negative price leaves an empty string, and the required-field check then
            // rejects the entry.
            if (Double.isNaN(priceValue) || priceValue < 0) {
                card.price = "";
            } else {
                card.price = priceValue + "元";
            }
            // score, source and url may be empty. Every other field read above must be present.
            if (TextUtils.isEmpty(card.id) || TextUtils.isEmpty(card.audioSrc)
                    || TextUtils.isEmpty(card.globalId) || TextUtils.isEmpty(card.title)
                    || TextUtils.isEmpty(card.briefInfo) || TextUtils.isEmpty(card.image)
                    || TextUtils.isEmpty(card.price)
            ) {
                return null;
            }
        } else {
            return null;
        }
        return card;
    }
}
