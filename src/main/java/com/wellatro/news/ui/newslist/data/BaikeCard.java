package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An encyclopedia card (ctype "baike"): a summary of the entry and links to its sections.
 */
public class BaikeCard extends ContentCard {
    public static final long serialVersionUID = 1L;

    public String mSummary;
    public List<BaikeLinksItem> mLinksItem;

    /** A link to one section of the entry. */
    public static class BaikeLinksItem implements Serializable {
        public static final long serialVersionUID = 1L;

        public String text;
        public String url;

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }

    /** Null for null input or an empty summary. */
    public static BaikeCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        BaikeCard card = new BaikeCard();
        ContentCard.fromJSON(card, jo);
        card.mSummary = jo.optString("summary");
        card.mLinksItem = new ArrayList<>();
        JSONArray links = jo.optJSONArray("links");
        if (links != null) {
            for (int i = 0; i < links.length(); i++) {
                JSONObject l = links.optJSONObject(i);
                if (l != null) {
                    BaikeLinksItem item = new BaikeLinksItem();
                    item.text = l.optString("text");
                    item.url = l.optString("url");
                    card.mLinksItem.add(item);
                }
            }
        }
        return TextUtils.isEmpty(card.mSummary) ? null : card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
