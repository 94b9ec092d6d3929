/*
 * Video-live card carrying the author's profile, which may be a wemedia channel profile or a plain
 * UGC profile. Both parsers fall back to the top-level cover_image when card parsing leaves no
 * cover, and set feedId to the card id. The profile's type decides whether the card exposes a
 * wemedia channel or UGC info, and review queries read the profile's state.
 */
package com.wellatro.news.ui.profile.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.UgcInfo;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import org.json.JSONObject;

import unnamed.CommentItem;
import unnamed.ProfileInfoParser;

public class ProfileVideoLiveCard extends VideoLiveCard implements CommentItem {
    public static final long serialVersionUID = 1;
    public ProfileInfo profileInfo;

    public static ProfileVideoLiveCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ProfileVideoLiveCard card = new ProfileVideoLiveCard();
        parseCardFields(jsonObject, card);
        if (TextUtils.isEmpty(card.mCoverPicture)) {
            // optString gives an empty string when cover_image is absent.
            card.mCoverPicture = jsonObject.optString("cover_image");
        }
        card.profileInfo = ProfileInfoParser.parseProfileInfo(card, jsonObject);
        if (card.profileInfo != null) {
            card.profileInfo.feedId = card.id;
        }
        return card;
    }

    public static ProfileVideoLiveCard fromJsonPreBCUnion(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ProfileVideoLiveCard card = new ProfileVideoLiveCard();
        // Cannot be null here, since null input was rejected above, so the feedId assignment below
        // needs no check.
        card.profileInfo = ProfileInfo.fromJSON(jsonObject);
        parseCardFields(jsonObject, card);
        if (TextUtils.isEmpty(card.mCoverPicture)) {
            card.mCoverPicture = jsonObject.optString("cover_image");
        }
        card.profileInfo.feedId = card.id;
        return card;
    }

    @Override
    public void copyContent(Card card, boolean remainPos) {
        super.copyContent(card, remainPos);
        // The cast requires the source to be this type; the profile is taken over only when
        // remainPos is true, otherwise this card keeps its own.
        ProfileVideoLiveCard o = (ProfileVideoLiveCard) card;
        if (remainPos) {
            this.profileInfo = o.profileInfo;
        }
    }

    @Override
    public ProfileInfo getProfileInfo() {
        return this.profileInfo;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return VideoLiveCard.fromJSON(jsonObject);
    }

    @Override
    public Channel getWeMediaChannel() {
        // A wemedia profile yields its channel here and null from getUgcInfo; any other profile,
        // including null, yields no channel and is itself returned as UGC info.
        if (this.profileInfo instanceof WemediaProfileInfo) {
            return ((WemediaProfileInfo) this.profileInfo).mWemediaInfo;
        }
        return null;
    }

    @Override
    public UgcInfo getUgcInfo() {
        if (!(this.profileInfo instanceof WemediaProfileInfo)) {
            return this.profileInfo;
        }
        return null;
    }

    @Override
    public boolean isPassReview() {
        // As with the joke and jike cards, missing profile info counts as passed review.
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
}
