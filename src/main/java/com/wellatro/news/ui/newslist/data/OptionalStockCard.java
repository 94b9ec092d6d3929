package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's stock list card (ctype "my_stock"): the stock channels with their quotes.
 */
public class OptionalStockCard extends Card {
    public static final long serialVersionUID = 1L;

    public List<Channel> stockChannels = new ArrayList<>();

    /** Null for null input. */
    public static OptionalStockCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        OptionalStockCard card = new OptionalStockCard();
        Card.fromJson(card, jo);
        JSONArray stocks = jo.optJSONArray("stocks");
        if (stocks != null) {
            for (int i = 0; i < stocks.length(); i++) {
                JSONObject s = stocks.optJSONObject(i);
                Channel c = Channel.fromJSON(s);
                if (c == null) {
                    continue;
                }
                c.stockRate = s.optDouble("rate");
                c.stockRatio = s.optDouble("ratio");
                c.stockValue = s.optDouble("value");
                c.stockMarketValue = s.optDouble("market_value");
                c.isStockHalt = s.optBoolean("halt");
                card.stockChannels.add(c);
            }
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
