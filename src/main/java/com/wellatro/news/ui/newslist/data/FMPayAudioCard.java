/*
 * Parses a purchased paid-audio entry. It reads the same fields and price formatting as the
 * ec_audio child of a column, plus order number, purchase time and state. It returns null when any
 * required field is empty.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

public class FMPayAudioCard extends ContentCard {
    public static final long serialVersionUID = 2L;
    public String briefInfo;
    public String audioSrc;
    public String globalId;
    public String price;
    public int score;
    public String url;
    public String src;
    public String orderNumber;
    public String purchaseDate;
    public int state;

    @Nullable
    public static FMPayAudioCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        FMPayAudioCard card = new FMPayAudioCard();
        // The base parse runs first, and id, image and title are then overwritten from "docid",
        // "image" and "title".
        fromJSON(card, json);

        card.id = json.optString("docid");
        card.image = json.optString("image");
        card.title = json.optString("title");
        card.briefInfo = json.optString("summary");
        card.score = json.optInt("a_score");
        double priceValue = json.optDouble("price");
        card.globalId = json.optString("ec_3rd_id");
        card.audioSrc = json.optString("audio_src");
        card.src = json.optString("source");
        card.url = json.optString("url");
        card.orderNumber = json.optString("order_no");
        card.purchaseDate = json.optString("update_time");
        card.state = json.optInt("state");

        // A price of 0 becomes "0.0元" and is accepted. A negative or missing price becomes "" and
        // rejects the card.
        if (Double.isNaN(priceValue) || priceValue < 0) {
            card.price = "";
        } else {
            card.price = priceValue + "元";
        }
        // score, source, url, order number, purchase date and state may be missing.
        if (TextUtils.isEmpty(card.id) || TextUtils.isEmpty(card.audioSrc)
                || TextUtils.isEmpty(card.globalId) || TextUtils.isEmpty(card.image)
                || TextUtils.isEmpty(card.title) || TextUtils.isEmpty(card.briefInfo)
                || TextUtils.isEmpty(card.price)) {
            return null;
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }
}
