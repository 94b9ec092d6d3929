/*
 * Builds a horizontal app-recommendation card. The "groups" object maps app ids to app JSON, and
 * each entry becomes a RecommendedAppsInHorizontalItemCard that receives this card's pageId and
 * impId as fallbacks. canShowCard needs at least one item and a non-empty title.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;

/**
 * 首页 - 相关推荐APP组件，沉浸式栏目Card
 *
 */
public class RecommendedAppsInHorizontalCard extends ComplexListCard<RecommendedAppsInHorizontalItemCard> {
    public static final long serialVersionUID = 1L;

    public String title; // the title of component

    public transient JSONObject groupJson;

    @Nullable
    public static RecommendedAppsInHorizontalCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }

        RecommendedAppsInHorizontalCard card = new RecommendedAppsInHorizontalCard();

        // Runs before the loop below, which passes card.pageId and card.impId to each item.
        Card.fromJson(card, json);
        card.title = JsonUtils.optString(json, "title");
        card.contentList = new ArrayList<RecommendedAppsInHorizontalItemCard>();
        try {
            // getJSONObject throws when "groups" is missing or is not an object; the outer catch
            // then leaves contentList empty, so canShowCard returns false.
            JSONObject groupsJson = json.getJSONObject("groups");
            if (groupsJson != null) {
                Iterator<String> iterator = groupsJson.keys();
                while (iterator.hasNext()) {
                    RecommendedAppsInHorizontalItemCard appCard = null;
                    String appId = iterator.next();
                    // A failure reading one app is caught here, so the remaining apps are still
                    // parsed; an app that the item's fromJSON rejects is dropped as well.
                    try {
                        JSONObject appJson = groupsJson.getJSONObject(appId);
                        appCard = RecommendedAppsInHorizontalItemCard.fromJSON(appId, card.pageId, card.impId, appJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (appCard != null) {
                        card.contentList.add(appCard);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        card.parseContentCards();

        return card;
    }

    @Override
    public void parseContentCard(Card card, int position) {
    }

    @Override
    public boolean canShowCard() {
        if (size() < 1) {
            return false;
        }

        if (TextUtils.isEmpty(title)) {
            return false;
        }

        return true;
    }

    @Override
    public Card createFrom(@NonNull JSONObject content) {
        return fromJSON(content);
    }
}
