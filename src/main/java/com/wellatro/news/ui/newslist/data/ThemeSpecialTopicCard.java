/*
 * Builds a topic card holding document cards, follower cards and theme info from JSON, then
 * decides whether it can be shown. Parsing reads displayType ("dtype") before the documents,
 * because parseContentCard routes cards by it, and parses followers afterwards through CardParser.
 * canShowCard combines a minimum count chosen by displayType, a display-info action check and a
 * follower check for immersion cards.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.card.ThemeInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CardParser;
import unnamed.ThemeInfoProvider;

public class ThemeSpecialTopicCard extends ComplexListCard<Card> implements ThemeInfoProvider {

    public static final long serialVersionUID = 6L;

    /**
     * 数量大于等于4，必须显示
     */
    public static final int NORMAL_COUNT = 4;
    /**
     * Minimum card counts per displayType, used by checkSizeInValid alongside NORMAL_COUNT.
     */
    public static final int BEAUTY_JOKE_COUNT = 4;
    public static final int THEME_KUAISHOU_COUNT = 1;
    public static final int THEME_SQUARE_COUNT = 1;
    /**
     * Action types that isValid accepts from the display info, compared ignoring case.
     */
    public static final String ACTION_CHANNEL = "channel";
    public static final String ACTION_IMMERSE = "immersion";
    public static final String ACTION_VINE = "full_screen_immersive";
    public static final String ACTION_TAB = "tab";

    public static final String CONTENT_All = "all";
    public static final String CONTENT_VIDEO = "video";
    public static final String CONTENT_SHORTTEXT = "shorttext";
    public static final String CONTENT_SHORT_VIDEO = "shortvideo";


    public Card mLoadMoreVideoCard;
    public ArrayList<Card> followerList = new ArrayList<>();
    public ThemeInfo themeInfo = new ThemeInfo();
    /**
     * For displayType 86, the first six VideoLiveCard documents; size() then reports this list's
     * length.
     */
    public ArrayList<Card> mVideoList = new ArrayList<>();
    /**
     * Raw follower array; transient, so Java serialization leaves it out.
     */
    public transient JSONArray followerJsonArray;

    /**
     * Returns null only for a null object; the two-argument overload does all the parsing.
     */
    @Nullable
    public static ThemeSpecialTopicCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ThemeSpecialTopicCard card = new ThemeSpecialTopicCard();
        fromJson(card, jsonObject);

        return card;
    }

    /**
     * Fills an existing card in place and does nothing for a null object.
     */
    public static void fromJson(ThemeSpecialTopicCard card, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        card.contentArray = jsonObject.optJSONArray("documents");
        card.followerJsonArray = jsonObject.optJSONArray("followers");
        card.cardSubType = jsonObject.optString("cardSubType");

        card.contentList = new ArrayList<>();
        // A missing "dtype" gives -1, which takes the default branches: four cards needed, and
        // isValid only passes through the cType check.
        card.displayType = jsonObject.optInt("dtype", -1);
        ComplexListCard.fromJSON(card, jsonObject);
        JSONObject themeInfoJson = jsonObject.optJSONObject("theme_info");
        card.themeInfo = ThemeInfo.fromJSON(themeInfoJson);
        card.parseContentCards();
        // Followers are parsed after documents; a null result from CardParser is skipped by
        // parseFollowsCard.
        if (card.followerJsonArray != null) {
            for (int i = 0, len = card.followerJsonArray.length(); i < len; i++) {
                JSONObject jsonFollowerObj = card.followerJsonArray.optJSONObject(i);
                Card followerCard = CardParser.parseCard(jsonFollowerObj);
                card.parseFollowsCard(followerCard, i);
            }
        }
    }

    @Override
    public boolean canScroll() {
        return true;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    /**
     * displayType 86 only needs one live video card and skips the action and follower checks;
     * others need all three checks to pass.
     */
    @Override
    public boolean canShowCard() {
        if (displayType == 86) {
            return size() > 0;
        } else {
            if (checkSizeInValid() || !isValid() || !followsCardValid()) {
                return false;
            }
            return true;
        }
    }

    /**
     * @return true card size < least count
     */
    public boolean checkSizeInValid() {
        // Returns true when there are too few cards: 87 or 89 with three cards is too few, while
        // 81, 82 or 210 with one card is enough.
        if (displayType == 81 || displayType == 82) {
            return size() < THEME_SQUARE_COUNT;
        } else if (displayType == 87 || displayType == 89) {
            return size() < BEAUTY_JOKE_COUNT;
        } else if (displayType == 210) {
            return size() < THEME_KUAISHOU_COUNT;
        } else {
            return size() < NORMAL_COUNT;
        }
    }

    /**
     * Passes only for the listed displayTypes or when cTypeIsNot("searchmicrolist") is false; then
     * world cup subtypes pass outright, and other cards need display info whose action is a
     * channel with non-empty action and targetName, or an immersion, full-screen or tab action.
     */
    private boolean isValid() {
        boolean result = false;
        if (displayType == 83
                || displayType == 84
                || displayType == 86
                || displayType == 85
                || displayType == 89
                || displayType == 87
                || displayType == 82
                || displayType == 81
                || displayType == 210
                || displayType == 113
                || !cTypeIsNot("searchmicrolist")) {
            if (isWorldCupData()) {
                result = true;
            } else {
                CardDisplayInfo displayInfo = mDisplayInfo;
                if (displayInfo != null) {
                    String actionType = displayInfo.actionType;
                    String actionParam = displayInfo.action;
                    String name = displayInfo.targetName;
                    if ((ACTION_CHANNEL.equalsIgnoreCase(actionType) &&
                            !TextUtils.isEmpty(actionParam) && !TextUtils.isEmpty(name))
                            || ACTION_IMMERSE.equalsIgnoreCase(actionType)
                            || ACTION_VINE.equalsIgnoreCase(actionType)
                            || ACTION_TAB.equalsIgnoreCase(actionType)) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Exact, case-sensitive match on three cardSubType values.
     */
    private boolean isWorldCupData() {
        return "world_cup_video".equals(cardSubType)
                || "world_cup_joke".equals(cardSubType)
                || "world_cup_headline".equals(cardSubType);
    }

    /**
     * Fails with no display info, or when the action is immersion in any case and no follower was
     * parsed; "IMMERSION" with zero followers fails.
     */
    public boolean followsCardValid() {
        CardDisplayInfo displayInfo = mDisplayInfo;
        if (displayInfo == null) {
            return false;
        }
        if (ACTION_IMMERSE.equalsIgnoreCase(displayInfo.actionType) && followerList.isEmpty()) {
            return false;
        }
        return true;
    }

    public ThemeInfo getThemeInfo() {
        return themeInfo;
    }

    public ArrayList<Card> getVideoList() {
        return mVideoList;
    }

    /**
     * Skips null cards and tags each kept card with this card's id when non-empty. With
     * displayType 86, ten VideoLiveCard documents all go to contentList but only six to
     * mVideoList, so size() is 6.
     */
    @Override
    public void parseContentCard(Card card, int idx) {
        if (card == null) {
            return;
        }
        if (!TextUtils.isEmpty(id)) {
            card.newsListType = id;
        }
        if (displayType == 86 && card instanceof VideoLiveCard) {
            contentList.add(card);
            if (mVideoList.size() < 6) {
                mVideoList.add(card);
            }
        } else {
            contentList.add(card);
        }
    }

    /**
     * Same null skip and id tagging as documents, appending to followerList.
     */
    public void parseFollowsCard(Card card, int idx) {
        if (card == null) {
            return;
        }
        if (!TextUtils.isEmpty(id)) {
            card.newsListType = id;
        }
        followerList.add(card);
    }

    @Override
    public int size() {
        if (displayType == 86) {
            return mVideoList == null ? 0 : mVideoList.size();
        } else {
            return super.size();
        }
    }
}
