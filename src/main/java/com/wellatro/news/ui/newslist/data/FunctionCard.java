package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A function card (ctype "feature"): a banner or button that runs an action (open a url, a group
 * list, a bottom tab, an audio album or a talk), optionally with the quiz game's bonus fields.
 */
public class FunctionCard extends ContentCard {
    public static final long serialVersionUID = 1L;

    public String action;
    public String actionName;
    public String actionParam;
    public String tabId;
    public String logo;
    public double picScale;
    public long albumid;
    public long trackid;
    public boolean isPaid;
    /** The track's order in the album. */
    public int orderNo;
    public int talkId;
    public String millionaireDesc;
    public String millionaireBonus;
    public String millionaireBonusName;
    public String millionaireTime;
    public String millionaireDate;

    /** Null for null input. */
    public static FunctionCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        FunctionCard card = new FunctionCard();
        ContentCard.fromJSON(card, jo);
        card.action = jo.optString("action");
        card.actionName = jo.optString("action_name");
        card.actionParam = jo.optString("action_param");
        card.tabId = jo.optString("tab_id");
        card.logo = jo.optString("logo");
        card.picScale = jo.optDouble("pic_scale", 0);
        card.albumid = jo.optLong("albumid");
        card.trackid = jo.optLong("trackid");
        card.isPaid = jo.optBoolean("is_paid");
        card.orderNo = jo.optInt("order_no");
        card.talkId = jo.optInt("talk_id");
        JSONObject m = jo.optJSONObject("millionaire");
        if (m != null) {
            card.millionaireDesc = m.optString("desc");
            card.millionaireBonus = m.optString("bonus");
            card.millionaireBonusName = m.optString("bonus_name");
            card.millionaireTime = m.optString("time");
            card.millionaireDate = m.optString("date");
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
