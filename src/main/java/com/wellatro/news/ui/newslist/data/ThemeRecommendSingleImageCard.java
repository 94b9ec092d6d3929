/*
 * Builds a single-image topic recommendation card from base card fields plus an album cover and
 * document count.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class ThemeRecommendSingleImageCard extends Card {

    public static final long serialVersionUID = 2485172756513817916L;
    public String albumCover;
    public int docCnt;

    @Nullable
    public static ThemeRecommendSingleImageCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        ThemeRecommendSingleImageCard result = new ThemeRecommendSingleImageCard();

        Card.fromJson(result, json);
        // The base title is overwritten with "subTitle", so a missing key leaves an empty title
        // rather than the base one.
        result.title = json.optString("subTitle", "");
        result.albumCover = json.optString("albumCover", "");
        // Missing docCnt gives 0.
        result.docCnt = json.optInt("docCnt", 0);

        return result;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }
}
