package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of a question list (ctype "listquestion"): the question and how many answers it has.
 */
public class QACardItem extends ContentCard {
    public static final long serialVersionUID = 1L;

    public int count;

    /** Null for null input. */
    public static QACardItem fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        QACardItem card = new QACardItem();
        ContentCard.fromJSON(card, jo);
        card.count = jo.optInt("count", jo.optInt("answer_count"));
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
