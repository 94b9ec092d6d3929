/*
 * Parses a joke card that carries user-generated-content data. JokeCard.fromJSON fills the base
 * fields, then the id, review state, source, author number and follow-button flag are read. Review
 * checks decode mState through ReviewState on each call, and equality adds the UGC id to the
 * parent's test.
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

public class UgcJokeCard extends JokeCard implements UgcCard, ReviewableCard {
    public static final long serialVersionUID = 2L;

    public String mUgcId;

    public int mState;

    public String mFrom;

    public int mAuthor;

    public boolean needToShowFollowBtn;

    @Nullable
    public static UgcJokeCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        UgcJokeCard card = new UgcJokeCard();
        JokeCard.fromJSON(card, jo);
        String id = jo.optString("id");
        if (!TextUtils.isEmpty(id)) {
            // Left null when id is absent or empty, which equals treats as matching another null
            // id.
            card.mUgcId = id;
        }
        card.mState = jo.optInt("state", ReviewState.defaultState());
        card.mFrom = jo.optString("from");
        card.mAuthor = jo.optInt("author");
        // Only a display_flag of exactly 1 shows the button; 0, 2 or a missing key give false.
        card.needToShowFollowBtn = 1 == jo.optInt("display_flag", 0);
        return card;
    }

    @NonNull
    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }

    @Override
    public boolean isUnderReview() {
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

    @Override
    public boolean equals(Object o) {
        // Both the parent's equals and a matching mUgcId must hold; TextUtils.equals counts two
        // nulls as equal.
        if (!super.equals(o)) return false;
        if (!(o instanceof UgcJokeCard)) return false;
        UgcJokeCard joke = (UgcJokeCard) o;
        return TextUtils.equals(mUgcId, joke.mUgcId);
    }
}
