/*
 * Parses a stock market card that names one security by name, code and market and carries a layout
 * height; it also offers a fixed sample card.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class StockMarketCard extends Card {
    public static final long serialVersionUID = 1L;
    public String name;
    public String code;
    public String market;
    public float height;

    /**
     * Builds a card with a fixed name, id and market and no code, url or height, without reading
     * any JSON.
     */
    public static StockMarketCard buildTestCard() {
        StockMarketCard card = new StockMarketCard();
        card.name = "银行";
        card.id = "601939";
        card.market = "hs";
        return card;
    }

    @Nullable
    public static StockMarketCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        StockMarketCard card = new StockMarketCard();
        Card.fromJson(card, json);
        card.name = json.optString("name");
        // The code doubles as the card id, so id and code hold the same string after parsing.
        card.id = card.code = json.optString("code");
        card.market = json.optString("market");
        card.url = json.optString("url");
        // A missing or non-numeric height reads as 0, and the double is narrowed to float.
        card.height = (float) json.optDouble("height", 0);
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }
}
