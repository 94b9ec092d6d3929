/*
 * Extends the jike card with user-generated-content data. fromJSON lets JikeCard.fromJson fill the
 * base fields, then adds an id, review state, source and author number. The review checks all
 * decode mState through ReviewState, and the author info comes from the inherited mAuthorInfo.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

import unnamed.ReviewState;
import unnamed.ReviewableCard;
import unnamed.UgcCard;

/**
 * UGC Card types
 */
public class UgcJikeCard extends JikeCard implements UgcCard, ReviewableCard {

    public static final long serialVersionUID = 3L;

    public String mUgcId;

    public int mState;

    public String mFrom;

    public int mAuthor;

    @Nullable
    public static UgcJikeCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        UgcJikeCard card = new UgcJikeCard();
        JikeCard.fromJson(card, jo);
        String id = jo.optString("id");
        if (!TextUtils.isEmpty(id)) {
            // mUgcId stays null when id is missing or empty.
            card.mUgcId = id;
        }
        // A missing state falls back to ReviewState.defaultState() rather than 0.
        card.mState = jo.optInt("state", ReviewState.defaultState());
        card.mFrom = jo.optString("from");
        card.mAuthor = jo.optInt("author");
        return card;
    }

    @NonNull
    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }

    @Override
    public boolean isUnderReview() {
        // A new ReviewState is built on each call, so changes to mState show up at once.
        return new ReviewState(mState).isUnderReview();
    }

    @Override
    public boolean isPassReview() {
        return new ReviewState(mState).isPassReview();
    }

    @Override
    public boolean isReviewFailed() {
        return new ReviewState(mState).isReviewFailed();
    }

    @Override
    public UgcInfo getUgcInfo() {
        return mAuthorInfo;
    }
}
