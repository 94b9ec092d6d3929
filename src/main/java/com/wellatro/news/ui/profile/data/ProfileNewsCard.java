/*
 * News card with the author profile attached by the shared parser. Unlike the other profile cards,
 * fromJson has no null check and sets no feedId.
 */
package com.wellatro.news.ui.profile.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;

import org.json.JSONObject;

import unnamed.CommentItem;
import unnamed.ProfileInfoParser;

public class ProfileNewsCard extends News implements CommentItem {
    public ProfileInfo profileInfo;

    public static ProfileNewsCard fromJson(JSONObject jsonObject) {
        ProfileNewsCard newsCard = new ProfileNewsCard();
        parseNewsFields(jsonObject, newsCard);
        newsCard.profileInfo = ProfileInfoParser.parseProfileInfo(newsCard, jsonObject);
        return newsCard;
    }

    @Override
    public ProfileInfo getProfileInfo() {
        return this.profileInfo;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }
}
