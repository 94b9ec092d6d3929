/*
 * Parses a movie review as a content card. ContentCard.fromJSON fills the shared fields, and the
 * reviewer's avatar URL is read from author_image. fromJSON returns null only for a null argument,
 * and createFrom delegates to it.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 *  电影评论卡片
 */
public class MovieReviewCard extends ContentCard {

    public static final long serialVersionUID = 3L;

    public String avatarImageUrl;

    @Nullable
    public static MovieReviewCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MovieReviewCard movieReviewCard = new MovieReviewCard();
        ContentCard.fromJSON(movieReviewCard, jsonObject);
        // An absent author_image yields an empty string.
        movieReviewCard.avatarImageUrl = jsonObject.optString("author_image");


        return movieReviewCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return  fromJSON(jsonObject);
    }

}
