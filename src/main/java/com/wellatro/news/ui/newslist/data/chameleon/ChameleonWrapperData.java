package com.wellatro.news.ui.newslist.data.chameleon;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * A card drawn by the chameleon template engine (a card object with a "chameleon_id"): the
 * common card fields, the template it is drawn with and the card's whole JSON, which the
 * template renders.
 */
public class ChameleonWrapperData extends Card {
    public static final long serialVersionUID = 1L;

    public String templateId;
    public String originalJsonStr;

    /** Null for null input. */
    public static ChameleonWrapperData fromJson(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        ChameleonWrapperData data = new ChameleonWrapperData();
        Card.fromJson(data, jo);
        data.templateId = jo.optString("chameleon_id");
        data.originalJsonStr = jo.toString();
        return data;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJson(jo);
    }
}
