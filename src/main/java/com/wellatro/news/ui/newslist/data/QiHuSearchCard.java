package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * External web search results for a query (ctype "externalsearch"): up to a few result cards
 * and a link to more results; a "onebox" result is shown as one rich web card.
 */
public class QiHuSearchCard extends ContentCard {
    public static final long serialVersionUID = 1L;

    public String query;
    public String moreUrl;
    public boolean isOnebox;
    public List<ExternalContentSearchCard> cards = new ArrayList<>();

    /** One external search result: its title, summary, the url it opens and the url shown. */
    public static class ExternalContentSearchCard extends ContentCard {
        public static final long serialVersionUID = 1L;

        public String showUrl;
        public String type;
        public String oneboxType;

        /** Null for null input. */
        public static ExternalContentSearchCard fromJSON(JSONObject jo) {
            if (jo == null) {
                return null;
            }
            ExternalContentSearchCard c = new ExternalContentSearchCard();
            ContentCard.fromJSON(c, jo);
            c.showUrl = jo.optString("show_url", c.url);
            c.type = jo.optString("type");
            c.oneboxType = jo.optString("onebox_type");
            return c;
        }
    }

    /** Null for null input or a card without results. */
    public static QiHuSearchCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        QiHuSearchCard card = new QiHuSearchCard();
        ContentCard.fromJSON(card, jo);
        card.query = jo.optString("query");
        card.moreUrl = jo.optString("more_url");
        JSONArray results = jo.optJSONArray("documents");
        if (results != null) {
            for (int i = 0; i < results.length(); i++) {
                ExternalContentSearchCard c = ExternalContentSearchCard.fromJSON(results.optJSONObject(i));
                if (c != null) {
                    card.cards.add(c);
                }
            }
        }
        card.isOnebox = jo.optBoolean("is_onebox",
                !card.cards.isEmpty() && !card.cards.get(0).oneboxType.isEmpty());
        return card.cards.isEmpty() ? null : card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
