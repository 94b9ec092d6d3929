/*
 * Builds a comic album list card from JSON: its entries come from the documents array and its
 * header comes from the optional cardDisplayInfo object, and the card reports itself as
 * scrollable.
 */
package com.wellatro.news.data.comic;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;

import java.util.ArrayList;

import org.json.JSONObject;

public class ComicOperationalCard extends ComicComplexListAlbum {

    @Nullable
    public static ComicOperationalCard fromJson(JSONObject jo) {
        // Unlike the album and chapter parsers, null input yields null rather than a dummy.
        if (null == jo) {
            return null;
        }
        ComicOperationalCard card = new ComicOperationalCard();
        Card.fromJson(card, jo);
        card.contentArray = jo.optJSONArray("documents");
        card.contentList = new ArrayList<>();
        JSONObject displayInfoObj = jo.optJSONObject("cardDisplayInfo");
        CardDisplayInfo displayInfo = new CardDisplayInfo();
        // Display info is attached only when the object exists; otherwise mDisplayInfo keeps
        // whatever value it had before this method ran.
        if (displayInfoObj != null) {
            displayInfo.headerName = displayInfoObj.optString("headerName");
            displayInfo.headerIcon = displayInfoObj.optString("headerIcon");
            displayInfo.targetDisplayFlag = displayInfoObj.optInt("targetDisplayFlag");
            card.mDisplayInfo = displayInfo;
        }
        // Called last, once contentArray and a fresh empty contentList are in place.
        card.parseContentCards();
        return card;
    }

    @Override
    public boolean canScroll() {
        return true;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        // Delegates to fromJson, so the result is null for null input.
        return fromJson(jo);
    }
}
