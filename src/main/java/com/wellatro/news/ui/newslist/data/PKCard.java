package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A yes-or-no question card (ctype "yesnoquestion"): the question, the two answer buttons and how many chose each.
 */
public class PKCard extends ContentCard {
    public static final long serialVersionUID = 1L;

    public int yesCount;
    public int noCount;
    public String yesActionName;
    public String noActionName;

    /** Null for null input. */
    public static PKCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        PKCard card = new PKCard();
        ContentCard.fromJSON(card, jo);
        card.yesCount = jo.optInt("yes_count");
        card.noCount = jo.optInt("no_count");
        card.yesActionName = jo.optString("yes_action_name");
        card.noActionName = jo.optString("no_action_name");
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
