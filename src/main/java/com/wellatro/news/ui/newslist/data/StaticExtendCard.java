/*
 * Parses a static image card whose display info names a target image and a click action; fromJSON
 * returns null unless the target image URL is non-empty.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;

import org.json.JSONObject;

public class StaticExtendCard extends Card implements Serializable {
    public static final long serialVersionUID = 1L;

    public String targetImgUrl = null;
    public String cardSubType = "";
    public String actionType = null;
    public String action = null;

    public static StaticExtendCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }

        StaticExtendCard card = new StaticExtendCard();
        Card.fromJson(card, json);
        // optString yields an empty string when cardSubType is missing, which matches the field's
        // initial value.
        card.cardSubType = json.optString("cardSubType");

        JSONObject weNeedObject = json.optJSONObject("cardDisplayInfo");
        if (weNeedObject != null) {
            card.actionType = weNeedObject.optString("actionType");
            card.action = weNeedObject.optString("action");
            card.targetImgUrl = weNeedObject.optString("targetImageUrl");
        }
        // A missing cardDisplayInfo leaves targetImgUrl null, and an empty targetImageUrl leaves
        // it empty; both cases drop the card here.
        if (TextUtils.isEmpty(card.targetImgUrl)) {
            return null;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }
}
