package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A phone offer card (ctype "phone_offer"): the product picture, price and main parameters, with
 * the pages its picture, summary and parameters open.
 */
public class PhoneOfferCard extends ContentCard {
    public static final long serialVersionUID = 1L;

    public String imageUrl;
    public int imageCount;
    public String price;
    public List<String> params;
    public String imageForwardUrl;
    public String summaryUrl;
    public String paramsUrl;

    /** Null for null input. */
    public static PhoneOfferCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        PhoneOfferCard card = new PhoneOfferCard();
        ContentCard.fromJSON(card, jo);
        card.imageUrl = jo.optString("image_url", card.image);
        card.imageCount = jo.optInt("image_count");
        card.price = jo.optString("price");
        card.params = new ArrayList<>();
        JSONArray params = jo.optJSONArray("params");
        if (params != null) {
            for (int i = 0; i < params.length(); i++) {
                card.params.add(params.optString(i));
            }
        }
        card.imageForwardUrl = jo.optString("image_forward_url");
        card.summaryUrl = jo.optString("summary_url");
        card.paramsUrl = jo.optString("params_url");
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
