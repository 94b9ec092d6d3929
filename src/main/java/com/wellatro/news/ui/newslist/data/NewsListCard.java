/*
 * Builds a titled list of news sub-cards from the documents array, plus an optional description
 * from cardDisplayInfo. fromJSON sets up the raw array and an empty list, parses the shared list
 * fields and then runs parseContentCards. parseContentCard tags each sub-card it receives with
 * this list's id before adding it.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;

import org.json.JSONObject;

public class NewsListCard extends ComplexListCard<Card> {

    public static final long serialVersionUID = 4;

    public String description;

    @Nullable
    public static NewsListCard fromJSON(JSONObject jsonObject)
    {
        if (jsonObject == null) {
            return null;
        }
        NewsListCard newsListCard = new NewsListCard();
        newsListCard.contentArray = jsonObject.optJSONArray("documents");

        newsListCard.cardSubType = jsonObject.optString("cardSubType");

        newsListCard.contentList = new ArrayList<Card>();

        ComplexListCard.fromJSON(newsListCard, jsonObject);

        JSONObject cardDisplayInfo = jsonObject.optJSONObject("cardDisplayInfo");
        if (cardDisplayInfo != null) {
            newsListCard.description = cardDisplayInfo.optString("description");
        }
        newsListCard.parseContentCards();
        return newsListCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }

    @Override
    public boolean canShowCard() {
        int size = size();
        if (size < 0)
            return false;
        // Only the governAffair_newslist type has a minimum: it needs at least two items, so a
        // single item hides it. Any other type shows at any size.
        if (cTypeIsNot("governAffair_newslist"))
            return true;
        int standardNumber = 2;
        return size >= standardNumber;
    }

    @Override
    public void parseContentCard(Card subCard, int actualIndex) {
        // Null sub-cards are skipped, and an empty list id leaves the sub-card's newsListType
        // unchanged.
        if (subCard == null) {
            return;
        }

        if (!TextUtils.isEmpty(id)) {
            subCard.newsListType = id;
        }

        contentList.add(subCard);
    }
}
