/*
 * Adds author profile info and review status to a JikeCard for profile lists. fromJson fills the
 * card and profile through the shared parsers and links the profile to the card's UGC id.
 * fromJsonPreBCUnion uses the content-card parser and ProfileInfo.fromJSON and sets no feedId. The
 * review checks treat a missing profile as passed, and as neither under review nor failed.
 */
package com.wellatro.news.ui.profile.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.data.JikeCard;

import org.json.JSONObject;

import unnamed.CommentItem;
import unnamed.ProfileInfoParser;
import unnamed.ReviewableCard;

public class ProfileJikeCard extends JikeCard implements CommentItem, ReviewableCard {
    public static final long serialVersionUID = 1;
    public ProfileInfo profileInfo;

    public static ProfileJikeCard fromJson(JSONObject authorInfo) {
        if (authorInfo == null) {
            return null;
        }
        ProfileJikeCard playletCard = new ProfileJikeCard();
        parseCardFields(authorInfo, playletCard);
        playletCard.profileInfo = ProfileInfoParser.parseProfileInfo(playletCard, authorInfo);
        if (playletCard.profileInfo != null) {
            playletCard.profileInfo.feedId = playletCard.getUgcId();
        }
        return playletCard;
    }

    public static ProfileJikeCard fromJsonPreBCUnion(JSONObject authorInfo) {
        if (authorInfo == null) {
            return null;
        }
        ProfileJikeCard playletCard = new ProfileJikeCard();
        ContentCard.fromJSON(playletCard, authorInfo);
        playletCard.profileInfo = ProfileInfo.fromJSON(authorInfo);
        return playletCard;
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
        // Delegates to the parent's static parser rather than fromJson, so the profile step of
        // fromJson is not run here.
        return JikeCard.fromJSON(jsonObject);
    }
}
