/*
 * Holds a content author's profile as shown on cards: nickname, avatar, token, area, follow flag,
 * scope and review state. fromJSON accepts two layouts, one with identity fields under a nested
 * author_info object and one flat, and returns null only for null input. The review predicates
 * wrap the state in a ReviewState. Favourite, reading history and share are allowed only once
 * review has passed.
 */
package com.wellatro.news.ui.profile.data;

import com.wellatro.news.ui.newslist.data.UgcInfo;

import org.json.JSONObject;

import unnamed.ReviewState;
import unnamed.ReviewableCard;

public class ProfileInfo extends UgcInfo implements ReviewableCard {
    public static final String SCOPE_UGC = "ugc";
    public static final long serialVersionUID = 1;
    public String feedId;
    /**
     * Fixed at construction: true when "following" is any non-zero number, false when it is 0 or
     * absent.
     */
    public final boolean hasFollow;
    public String scope;
    public int state = ReviewState.defaultState();

    public ProfileInfo(boolean followed) {
        this.hasFollow = followed;
    }

    public static ProfileInfo _fromJSON(JSONObject authorInfo) {
        // Identity fields come from the nested object, but state, scope and area come from the
        // outer one; fromJSON checks that the nested object exists before calling this.
        JSONObject profile_jsonObj = authorInfo.optJSONObject("author_info");
        ProfileInfo profile = new ProfileInfo(profile_jsonObj.optInt("following", 0) != 0);
        profile.profile = profile_jsonObj.optString("profile");
        profile.nikeName = profile_jsonObj.optString("nickname");
        profile.utk = profile_jsonObj.optString("utk");
        profile.state = authorInfo.optInt("state", ReviewState.defaultState());
        profile.scope = authorInfo.optString("profile_scope");
        profile.area = authorInfo.optString("area");
        return profile;
    }

    /**
     * The flat layout reads no profile_scope, so scope stays null and requireMoreOption returns
     * false.
     */
    public static ProfileInfo _fromPreBcUnionJSON(JSONObject profile_jsonObj) {
        ProfileInfo profile = new ProfileInfo(profile_jsonObj.optInt("following", 0) != 0);
        profile.profile = profile_jsonObj.optString("profile");
        profile.nikeName = profile_jsonObj.optString("nickname");
        profile.utk = profile_jsonObj.optString("utk");
        profile.state = profile_jsonObj.optInt("state", ReviewState.defaultState());
        profile.area = profile_jsonObj.optString("area");
        return profile;
    }

    public static ProfileInfo fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        return jsonObject.optJSONObject("author_info") != null ? _fromJSON(jsonObject) : _fromPreBcUnionJSON(jsonObject);
    }

    public String getName() {
        return this.nikeName;
    }

    public String getProfile() {
        return this.profile;
    }

    public boolean hasFollowed() {
        return this.hasFollow;
    }

    public int getVPlus() {
        return 0;
    }

    public boolean isWemedia() {
        return false;
    }

    public boolean requireMoreOption() {
        // Case-insensitive, so "UGC" also matches; a null scope gives false.
        return SCOPE_UGC.equalsIgnoreCase(this.scope);
    }

    public boolean requireFollowState() {
        return true;
    }

    @Override
    public boolean isPassReview() {
        return new ReviewState(this.state).isPassReview();
    }

    @Override
    public boolean isUnderReview() {
        return new ReviewState(this.state).isUnderReview();
    }

    @Override
    public boolean isReviewFailed() {
        return new ReviewState(this.state).isReviewFailed();
    }

    public boolean isFavoriteAllowed() {
        return isPassReview();
    }

    public boolean isReadingHistoryAllowed() {
        return isPassReview();
    }

    public boolean isShareAllowed() {
        return isPassReview();
    }
}
