package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A question list card (ctype "qalist"): a header and a list of questions ({@link QACardItem}).
 */
public class QAListCard extends ComplexListCard<Card> {
    public static final long serialVersionUID = 1L;

    /** Null for null input. */
    public static QAListCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        QAListCard card = new QAListCard();
        ComplexListCard.fromJSON(card, jo);
        card.contentList = new ArrayList<>();
        card.contentArray = jo.optJSONArray("documents");
        card.parseContentCards();
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
