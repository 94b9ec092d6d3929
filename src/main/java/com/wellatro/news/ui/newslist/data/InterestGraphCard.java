package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A whole-net navigation card (ctype "wholenet_navigation"): one interest channel (name, fromId,
 * subscriber count, a lead article title) and related channels shown as navigation tabs.
 */
public class InterestGraphCard extends ContentCard {
    public static final long serialVersionUID = 1L;

    public String name;
    public String from_id;
    public String bookcount;
    public String article_title;
    public ArrayList<FullContentNaviItem> chnList = new ArrayList<>();

    /** Null for null input or a card without a name. */
    public static InterestGraphCard fromJson(JSONObject jo) {
        return fromJson(jo, false);
    }

    /**
     * Null for null input; a card without a name is null too unless {@code keepWithoutName} (the
     * article page shows the related channels even then).
     */
    public static InterestGraphCard fromJson(JSONObject jo, boolean keepWithoutName) {
        if (jo == null) {
            return null;
        }
        InterestGraphCard card = new InterestGraphCard();
        ContentCard.fromJSON(card, jo);
        card.name = jo.optString("name");
        card.from_id = jo.optString("from_id");
        card.bookcount = jo.optString("bookcount");
        card.article_title = jo.optString("article_title");
        JSONArray chns = jo.optJSONArray("channels");
        if (chns != null) {
            for (int i = 0; i < chns.length(); i++) {
                FullContentNaviItem item = FullContentNaviItem.fromJson(chns.optJSONObject(i));
                if (item != null) {
                    item.parentCard = card;
                    card.chnList.add(item);
                }
            }
        }
        return TextUtils.isEmpty(card.name) && !keepWithoutName ? null : card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJson(jo);
    }
}
