/*
 * Builds a card that lists live sports matches. fromJSON sets the landing page URL, falling back
 * to a built-in default when "landing_url" is empty, and then runs the base ComplexListCard parse.
 * It then replaces contentList with a fresh list and points contentArray at "matches" before
 * parseContentCards turns each object into a LiveSportsItem. Every item gets the landing URL as
 * its match base and this card as its parent, so the URL must be set before the items are parsed.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONObject;

/**
 * 体育数据推送的卡片
 */
public class LiveSportsCard extends ComplexListCard<LiveSportsItem> {
    public static final long serialVersionUID = 1L;

    public String mLoadingPageUrl;
    public LinkedList<LiveSportsItem> mLiveSportsItems;

    @Nullable
    public static LiveSportsCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }

        LiveSportsCard liveSportsCard = new LiveSportsCard();
        liveSportsCard.mLoadingPageUrl = json.optString("landing_url");
        if (TextUtils.isEmpty(liveSportsCard.mLoadingPageUrl)) {
            liveSportsCard.mLoadingPageUrl = "http://m.newsportal.example/client/sports";
        }

        ComplexListCard.fromJSON(liveSportsCard, json);
        // Reset after the base parse, so contentList holds only items built from "matches".
        liveSportsCard.contentList = new ArrayList<>();
        liveSportsCard.contentArray = json.optJSONArray("matches");
        liveSportsCard.parseContentCards();
        return liveSportsCard;
    }

    @Override
    public boolean canShowCard() {
        return size() > 0;
    }

    @Override
    public void parseContentCard(Card card, int index) {
        //do nothing
    }

    @Override
    public void parseContentCards() {
        // No items are added when "matches" is missing or is not an array.
        if (contentArray != null) {
            JSONObject json;
            for (int i = 0; i < contentArray.length(); ++i) {
                json = contentArray.optJSONObject(i);
                // Non-object entries are skipped, and so are entries that LiveSportsItem.fromJSON
                // returns null for.
                if (json != null) {
                    LiveSportsItem liveSportsItem = LiveSportsItem.fromJSON(json);
                    if (liveSportsItem != null) {
                        liveSportsItem.setBaseMatchUrl(mLoadingPageUrl);
                        liveSportsItem.parentCard = this;
                        contentList.add(liveSportsItem);
                    }
                }
            }
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }
}
