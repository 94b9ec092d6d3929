package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * One FM category of the app config ("fm_category"): its title, image and sub type.
 */
public class FMCategoryCard extends Card {
    public static final long serialVersionUID = 1L;

    public String subtype;

    /** Fills this card; false (nothing usable) for null input or an empty title. */
    public boolean parse(JSONObject jo) {
        if (jo == null) {
            return false;
        }
        Card.fromJson(this, jo);
        title = jo.optString("title");
        image = jo.optString("image");
        subtype = jo.optString("subtype");
        if (TextUtils.isEmpty(cType)) {
            cType = "fm_category";
        }
        return !TextUtils.isEmpty(title);
    }
}
