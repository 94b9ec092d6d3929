/*
 * Turns one live sports match JSON object into a card, or returns null so that callers can skip
 * that match. fromJSON first fills the common card fields through Card.fromJson. It then reads and
 * checks the status, scores, display texts, team names and icons, and the match id. Tracking ids
 * and the live-type label are set last, because they never cause rejection. setBaseMatchUrl has to
 * run after parsing, since it builds matchUrl from matchId and matchDate.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * Card that represents a single sport item, used with group card like {@link LiveSportsTwoCard}
 */
public class LiveSportsItem extends Card {

    public static final long serialVersionUID = 1L;

    public String matchId;
    public String matchDate;
    public String matchUrl;
    public int mStatus;
    /**
     * These are the only status codes fromJSON accepts; any other "status" value gives null.
     * Because optInt returns 0 for a missing key, a match without "status" is accepted as
     * STATUS_PLAN.
     */
    public static int STATUS_PLAN = 0;
    public static int STATUS_INPROGRESS = 1;
    public static int STATUS_DONE = 2;

    public String     mLiveType;
    /**
     * 1 for word, 2 for video
     */
    public int        mLiveTypeInt;
    /**
     * These are the only mLiveTypeInt values that map to a label in mLiveType. A missing
     * "live_type" reads as 0 and, like any other value, gives an empty label.
     */
    public static int LIVE_TYPE_WORD  = 1;
    public static int LIVE_TYPE_VIDEO = 2;

    public String mStatusComment;
    public String mComment;
    public int    mHostTeamScore;
    public int    mGuestTeamScore;
    public String mHostTeamName;
    public String mHostTeamIcon;
    public String mGuestTeamName;
    public String mGuestTeamIcon;
    public String docId;

    /**
     * Returns null when the status is unknown, a score is not an integer, or a required text is
     * empty, so callers must check the result before use.
     */
    public static LiveSportsItem fromJSON(JSONObject obj) {
        LiveSportsItem card = new LiveSportsItem();

        Card.fromJson(card, obj);

        card.matchId = obj.optString("id");  // parse data's id
        card.matchDate = obj.optString("date");
        card.mStatus = obj.optInt("status");
        if (card.mStatus != STATUS_PLAN && card.mStatus != STATUS_INPROGRESS && card.mStatus != STATUS_DONE) {
            return null;
        }

        card.mStatusComment = obj.optString("display_status");
        card.mComment = obj.optString("display_name");
        String mScoreStr = obj.optString("host_score");
        // An empty or missing score becomes 0. A score string that is not a plain integer makes
        // this method return null, so only this match is skipped.
        try {
            card.mHostTeamScore = TextUtils.isEmpty(mScoreStr) ? 0 : Integer.valueOf(mScoreStr);
            mScoreStr = obj.optString("guest_score");
            card.mGuestTeamScore = TextUtils.isEmpty(mScoreStr) ? 0 : Integer.valueOf(mScoreStr);
        } catch (NumberFormatException e) {
            return null;
        }
        card.mHostTeamName = obj.optString("host_name");
        card.mHostTeamIcon = obj.optString("host_logo");
        card.mGuestTeamName = obj.optString("guest_name");
        card.mGuestTeamIcon = obj.optString("guest_logo");
        // optString returns an empty string for a missing key, so a missing key fails this check
        // just as an empty value does. Location-free fields such as docId and matchDate are not
        // required.
        if (TextUtils.isEmpty(card.mStatusComment) || TextUtils.isEmpty(card.mComment)
                || TextUtils.isEmpty(card.mHostTeamName) || TextUtils.isEmpty(card.mHostTeamIcon)
                || TextUtils.isEmpty(card.mGuestTeamName) || TextUtils.isEmpty(card.mGuestTeamIcon)
                || TextUtils.isEmpty(card.matchId)) {
            return null;
        }
        // These tracking fields are read after validation, so a rejected match never reaches them.
        card.impId = obj.optString("impid");
        card.log_meta = obj.optString("meta");
        card.pageId = obj.optString("pageid");

        card.docId = obj.optString("docid");
        card.mLiveTypeInt = obj.optInt("live_type");
        if (card.mLiveTypeInt == LIVE_TYPE_WORD) {
            card.mLiveType = "图文";
        } else if (card.mLiveTypeInt == LIVE_TYPE_VIDEO) {
            card.mLiveType = "视频";
        } else {
            card.mLiveType = "";
        }

        return card;
    }

    /**
     * Overwrites matchUrl on each call and appends matchId without encoding. Example: base B,
     * matchId 42 and an empty matchDate give B?f=android&id=42. A non-empty matchDate is added
     * after that as &date= followed by the value.
     */
    public void setBaseMatchUrl(@NonNull String baseMatchUrl) {
        matchUrl = baseMatchUrl + "?f=android" + "&id=" + matchId;
        if (!TextUtils.isEmpty(matchDate)) {
            matchUrl += "&date=";
            matchUrl += matchDate;
        }
    }

    public static int count;

}
