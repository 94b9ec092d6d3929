/*
 * Groups audio cards into one list card. fromJSON fills the base Card fields, prepares an empty
 * content list, takes the "documents" array and calls parseContentCards, which feeds each parsed
 * card to parseContentCard. The first audio card becomes the source of the list's id and dislike
 * reasons, and the card is shown only when size() reports exactly three.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;

import org.json.JSONObject;

public class AudioListCard extends ComplexListCard<AudioCard> {

    public static final long serialVersionUID = 1L;

    @Nullable
    public static AudioListCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        AudioListCard card = new AudioListCard();
        Card.fromJson(card, json);
        // contentList must exist before parseContentCards runs, because parseContentCard adds to
        // it.
        card.contentList = new ArrayList<>();
        card.contentArray = json.optJSONArray("documents");
        card.parseContentCards();
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    /**
     * Cards of other types are ignored. When the first AudioCard is added, its dislikeReasons and
     * id are copied to the list card.
     */
    @Override
    public void parseContentCard(Card card, int i) {
        if (card instanceof AudioCard) {
            contentList.add((AudioCard) card);
        }
        if (card instanceof AudioCard && contentList.size() == 1) {
            // set default
            dislikeReasons = contentList.get(0).dislikeReasons;
            id = contentList.get(0).id;
        }
    }

    @Override
    public boolean canShowCard() {
        return size() == 3;
    }
}
