/*
 * Parses a stock index card holding three index quotes plus optional ranked stocks, and compares
 * two such cards. fromJSON copies the status and newsletter fields and requires an indexes array
 * with at least three entries. It fills items from the first three entries, setting each market
 * code from the index name, and reads stocksRank from extra. equals first defers to
 * ContentCard.equals, then checks the status, the news list and StockIndexItem.equals for each
 * slot.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StockIdxsCard extends ContentCard {

    public static final long serialVersionUID = 1L;

    /**
     * Three slots; fromJSON writes slots 0 to 2 from the first three indexes entries.
     */
    public StockIndexItem[] items = new StockIndexItem[3];

    public String newsSource;
    public String newsLandingPage;
    public String fromId;

    public String updateDesc;
    public String[] rankStocks;
    /**
     * Starts empty and is not filled by fromJSON, yet equals still compares it.
     */
    public List<String> stockNewsList = new ArrayList<>();

    @Nullable
    public static StockIdxsCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }

        StockIdxsCard card = new StockIdxsCard();
        ContentCard.fromJSON(card, json);

        card.updateDesc = json.optString("status");
        card.url = json.optString("url");
        card.fromId = json.optString("fromId");
        card.newsSource = json.optString("newsletterUrl");
        card.newsLandingPage = json.optString("newsletterLandingPage");

        JSONArray itemArray = json.optJSONArray("indexes");
        // Fewer than three indexes, for example two, makes the whole card null; entries after the
        // third are ignored.
        if (itemArray != null && itemArray.length() >= 3) {
            for (int i = 0; i < 3 && i < itemArray.length(); ++i) {
                JSONObject item = itemArray.optJSONObject(i);
                StockIndexItem idxItem = new StockIndexItem();
                idxItem.currentValue = item.optString("currentPrice");
                idxItem.changeRate = item.optString("priceChangeRatio");
                idxItem.changedValue = item.optString("changeAmount");
                idxItem.name = item.optString("name");
                idxItem.fromId = item.optString("from_id");
                idxItem.type = item.optString("type");
                idxItem.stockCode = item.optString("code");
                String name = item.optString("name");
                // The market code comes from the index name: the first listed name maps to sh and
                // the other two map to sz, and any other name leaves stockMarket null.
                if ("上证指数".equalsIgnoreCase(name)) {
                    idxItem.stockMarket = "sh";
                } else if ("深证成指".equalsIgnoreCase(name)) {
                    idxItem.stockMarket = "sz";
                } else if ("创业板指".equalsIgnoreCase(name)) {
                    idxItem.stockMarket = "sz";
                }

                card.items[i] = idxItem;
            }

            JSONObject extra = json.optJSONObject("extra");
            if (extra != null) {
                JSONArray newsArray = extra.optJSONArray("stocksRank");
                if (newsArray != null) {
                    // Gets one entry per stocksRank element, each converted with optString; the
                    // field stays null when extra or stocksRank is absent.
                    card.rankStocks = new String[newsArray.length()];
                    for (int i = 0; i < newsArray.length(); i++) {
                        card.rankStocks[i] = newsArray.optString(i);
                    }
                }
            }

            return card;
        } else {
            return null;
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StockIdxsCard)) {
            return false;
        }
        if (super.equals(o)) {
            StockIdxsCard card = (StockIdxsCard) o;
            // The cards count as equal only when the base fields match, both status strings are
            // non-null and equal, the news lists match and every index slot matches; a null
            // updateDesc on either side makes them unequal.
            if (updateDesc != null
                    && card.updateDesc != null
                    && updateDesc.equals(card.updateDesc)) {

                if (!stockNewsList.equals(card.stockNewsList)) {
                    return false;
                }

                if (items.length != card.items.length) {
                    return false;
                }
                // Compared slot by slot through StockIndexItem.equals, which requires all six
                // compared fields to be non-null on both sides.
                for (int i = 0; i < items.length; i++) {
                    if (!items[i].equals(card.items[i])) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }
}
