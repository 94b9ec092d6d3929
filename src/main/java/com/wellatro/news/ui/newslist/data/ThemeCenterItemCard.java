/*
 * Builds one item of the topic center from JSON: theme info read from the item object itself, the
 * raw "documents" array and optional display info, then turns the documents into child cards.
 * parseContentCard adds each child to contentList, tagged with this card's id, and canShowCard
 * needs at least one such child.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.card.ThemeInfo;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ThemeInfoProvider;

/**
 * 话题中心item
 */
public class ThemeCenterItemCard extends ComplexListCard<Card> implements ThemeInfoProvider {

    /**
     * 序列化ID
     */
    public static final long serialVersionUID = 2L;
    public ThemeInfo themeInfo = new ThemeInfo();

    @Nullable
    public static ThemeCenterItemCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ThemeCenterItemCard card = new ThemeCenterItemCard();
        card.themeInfo = ThemeInfo.fromJSON(jsonObject);
        card.contentArray = jsonObject.optJSONArray("documents");
        card.contentList = new ArrayList<>();
        JSONObject displayInfoJson = jsonObject.optJSONObject("display_info");
        CardDisplayInfo displayInfo = new CardDisplayInfo();
        // Display info is only attached when "display_info" exists; inside it, missing strings
        // become "" and a missing targetDisplayFlag becomes 0.
        if (displayInfoJson != null) {
            displayInfo.actionType = displayInfoJson.optString("actionType");
            displayInfo.action = displayInfoJson.optString("action");
            displayInfo.targetDisplayFlag = displayInfoJson.optInt("targetDisplayFlag");
            displayInfo.targetName = displayInfoJson.optString("targetName");
            card.mDisplayInfo = displayInfo;
        }
        // contentArray and contentList are set before this call, since parseContentCard appends to
        // contentList.
        card.parseContentCards();

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    public ThemeInfo getThemeInfo() {
        return themeInfo;
    }

    @Override
    public void parseContentCard(Card card, int idx) {
        if (card == null) {
            return;
        }
        if (!TextUtils.isEmpty(id)) {
            card.newsListType = id;
        }
        contentList.add(card);
    }

    /**
     * contentList is only null when fromJson was not used; an item with no parsed documents is
     * hidden.
     */
    @Override
    public boolean canShowCard() {
        if (contentList != null && contentList.size() > 0) {
            return true;
        }
        return false;
    }
}
