/*
 * Wraps a movie synopsis as a card. Card.fromJson parses the generic card fields, and the
 * description text is read with each newline replaced by an HTML line break tag.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 *  电影的剧情简介卡片
 */
public class MovieDescriptionCard extends Card{

    public static final long serialVersionUID = 2960754868311148853L;

    public String description;

    /**
     * Returns null only for a null argument.
     */
    @Nullable
    public static MovieDescriptionCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MovieDescriptionCard movieDescriptionCard = new MovieDescriptionCard();
        Card.fromJson(movieDescriptionCard, jsonObject);
        movieDescriptionCard.description = jsonObject.optString("description");
        // The replacement is skipped when the text is empty, so a missing description stays an
        // empty string.
        if (!TextUtils.isEmpty(movieDescriptionCard.description)) {
            movieDescriptionCard.description =  movieDescriptionCard.description.replace("\n", "<br/>");
        }
        return movieDescriptionCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }

}
