/*
 * Joke card variant that carries the author's profile and answers review queries from it, with a
 * missing profile counting as passed. There are two parsers, the shared-parser path and the
 * flat-profile path. Both link the profile back to the card through feedId.
 */
package com.wellatro.news.ui.profile.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JokeCard;

import org.json.JSONObject;

import unnamed.CommentItem;
import unnamed.ProfileInfoParser;
import unnamed.ReviewableCard;

public class ProfileJokeCard extends JokeCard implements CommentItem, ReviewableCard {
    public static final long serialVersionUID = 1;
    public ProfileInfo profileInfo;

    public static ProfileJokeCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ProfileJokeCard jokeCard = new ProfileJokeCard();
        fromJSON(jokeCard, jsonObject);
        jokeCard.profileInfo = ProfileInfoParser.parseProfileInfo(jokeCard, jsonObject);
        if (jokeCard.profileInfo != null) {
            jokeCard.profileInfo.feedId = jokeCard.getUgcId();
        }
        return jokeCard;
    }

    public static ProfileJokeCard fromJsonPreBCUnion(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ProfileJokeCard jokeCard = new ProfileJokeCard();
        // ProfileInfo.fromJSON returns null only for null input, which was rejected above, so the
        // feedId assignment below always has an object.
        jokeCard.profileInfo = ProfileInfo.fromJSON(jsonObject);
        fromJSON(jokeCard, jsonObject);
        jokeCard.profileInfo.feedId = jokeCard.id;
        return jokeCard;
    }

    @Override
    public ProfileInfo getProfileInfo() {
        return this.profileInfo;
    }

    @Override
    public boolean isPassReview() {
        return this.profileInfo == null || this.profileInfo.isPassReview();
    }

    @Override
    public boolean isUnderReview() {
        return this.profileInfo != null && this.profileInfo.isUnderReview();
    }

    @Override
    public boolean isReviewFailed() {
        return this.profileInfo != null && this.profileInfo.isReviewFailed();
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        // Calls the one-argument fromJSON rather than this class's fromJson, so the profile step
        // is skipped.
        return fromJSON(jsonObject);
    }
}
