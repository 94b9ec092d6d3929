package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.InterestBean;
import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A card in the feed that lets the user pick interests (ctype "interest_select"); each entry of
 * "interests" is {id, name, type}.
 */
public class InterestSelectCard extends Card {
    public static final long serialVersionUID = 1L;

    public List<InterestBean> mDataList = new ArrayList<>();

    /** Null for null input or a card without interests. */
    public static InterestSelectCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        InterestSelectCard card = new InterestSelectCard();
        Card.fromJson(card, jo);
        JSONArray array = jo.optJSONArray("interests");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o == null) {
                    continue;
                }
                InterestBean bean = new InterestBean();
                bean.setId(o.optString("id"));
                bean.setContent(o.optString("name"));
                bean.setType(o.optString("type", "interest"));
                bean.setSelected(o.optBoolean("selected"));
                card.mDataList.add(bean);
            }
        }
        return card.mDataList.isEmpty() ? null : card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
