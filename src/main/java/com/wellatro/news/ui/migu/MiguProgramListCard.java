/*
 * Builds a list of TV program cards from the documents array and keeps at most MAX_SHOWCOUNT of
 * them. It also reads a current-time label and a millisecond value from the list JSON.
 */
package com.wellatro.news.ui.migu;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;

import org.json.JSONObject;

public class MiguProgramListCard extends ComplexListCard {

    public String currentTime;
    public long currentMillsTime;
    public static final int MAX_SHOWCOUNT = 5;


    private Card fromJson(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }
        MiguProgramListCard card = new MiguProgramListCard();
        Card.fromJson(card, jsonObject);

        card.contentArray = jsonObject.optJSONArray("documents");
        // contentList is created before parsing so that parseContentCard has a list to insert
        // into.
        card.contentList = new ArrayList<>();

        card.parseContentCards();
        card.currentTime = jsonObject.optString("description");
        card.currentMillsTime = jsonObject.optLong("start_date_time");
        return card;
    }

    @Override
    public boolean canShowCard() {
        return contentList.size() > 0;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    @Override
    public void parseContentCard(Card card, int position) {
        // Positions 0 to 4 are kept and position 5 or higher is dropped. Cards that are not
        // program cards are ignored too.
        if (position >= MAX_SHOWCOUNT) {
            return;
        }
        if (card instanceof MiguProgramCard) {
            contentList.add(position, (MiguProgramCard) card);
        }
    }
}
