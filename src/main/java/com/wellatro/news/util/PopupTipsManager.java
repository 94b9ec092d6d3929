package com.wellatro.news.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import unnamed.PreferenceStore;

/**
 * Decides which popups and tips may show, so they do not pile up on each other. Session state
 * (home page covered by a dialog, slide splash on screen, tips dismissed, whether this session's
 * home tip was used) lives in memory; which one-time tips were already shown is kept in
 * SharedPreferences.
 */
public class PopupTipsManager {

    public static final String PREFS_NAME = "popup_tips";
    public static final String KEY_FEEDBACK_HINT = "feedback_hint_shown";
    public static final String KEY_LOGIN_TIP = "news_activity_login_tip_shown";
    public static final String KEY_FAVORITES_LIST_TIP = "favorites_list_tip_shown";
    public static final String KEY_ADD_GROUP_TIP = "add_group_tip_shown";
    public static final String KEY_DOUBLE_CLICK_FORWARD_TIP = "double_click_forward_tip_shown";
    public static final String KEY_PROFILE_BUBBLE = "profile_bubble_shown";
    public static final String KEY_USER_FOLLOWING_HINT = "user_following_hint_shown";
    public static final String KEY_VIDEO_AND_BOIL_TIP = "video_and_boil_tip_shown";
    public static final String KEY_NEW_HEAT_VIDEO_TIP = "new_heat_video_tip_shown";
    public static final String KEY_POPULAR_CHANNEL_LOCATION = "popular_channel_new_location_shown";
    public static final String KEY_NEWS_ACTIVITY_GUIDE = "news_activity_guide_shown";
    public static final String KEY_GUEST_LOGIN_TIME = "guest_login_time";
    public static final String KEY_HOME_TIP_TIME = "home_tip_time";

    /**
     * Clicks on news before the "not interested" hint is offered.
     */
    public static final int FEEDBACK_HINT_CLICKS = 3;
    /**
     * A guest is asked to log in once this long after the guest account was made.
     */
    public static final long LOGIN_PROMPT_DELAY = 24 * 60 * 60 * 1000L;
    /**
     * At most one home-page tip a day.
     */
    public static final long HOME_TIP_INTERVAL = 24 * 60 * 60 * 1000L;

    public static volatile PopupTipsManager instance;

    public boolean homePageDisabled;
    public boolean slideSplashShowing;
    public boolean tipsSuppressed;
    public boolean homeTipUsed;
    public boolean tipsConsumed;
    public boolean popupFlag;
    public int tipTriggerCount;
    public int tipDismissCount;
    /**
     * Set once a video play was completed and reported.
     */
    public boolean tipInitialized;

    public static PopupTipsManager getInstance() {
        if (instance == null) {
            synchronized (PopupTipsManager.class) {
                if (instance == null) {
                    instance = new PopupTipsManager();
                }
            }
        }
        return instance;
    }

    public SharedPreferences prefs() {
        return HipuApplication.getInstance().getApplication()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isSet(String key) {
        return prefs().getBoolean(key, false);
    }

    public void set(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    // ---- session state -------------------------------------------------------------------

    /**
     * True while a dialog covers the home page (interest picker, ...).
     */
    public void setHomePageDisabled(boolean disabled) {
        homePageDisabled = disabled;
    }

    public void setSlideSplashShowing(boolean showing) {
        slideSplashShowing = showing;
    }

    /**
     * Any popup (dialogs pushed by the server) may show.
     */
    public boolean canShowPopup() {
        return !homePageDisabled && !slideSplashShowing;
    }

    /**
     * A tip may show on the home page.
     */
    public boolean canShowHomeTip() {
        return canShowPopup() && !tipsSuppressed;
    }

    /**
     * A home popup may show: tips allowed and this session's home tip not used yet.
     */
    public boolean canShowHomePopup() {
        return canShowHomeTip() && !homeTipUsed;
    }

    public boolean shouldShowHomeTip() {
        return canShowHomePopup();
    }

    /**
     * The daily home-page tip is due: allowed now, the user has not started reading yet, and the
     * last one was shown more than a day ago.
     */
    public boolean isHomePageTipDue() {
        if (!canShowHomePopup() || tipsConsumed) {
            return false;
        }
        long last = prefs().getLong(KEY_HOME_TIP_TIME, 0L);
        return System.currentTimeMillis() - last >= HOME_TIP_INTERVAL;
    }

    public void markHomePageTipSeen() {
        homeTipUsed = true;
        prefs().edit().putLong(KEY_HOME_TIP_TIME, System.currentTimeMillis()).apply();
    }

    public void markHomePageTipRecorded() {
        markHomePageTipSeen();
    }

    public void markHomePageTipDismissed() {
        markHomePageTipSeen();
    }

    /**
     * The user opened an item: tips waiting for the home page are no longer offered.
     */
    public void consumeTips() {
        tipsConsumed = true;
    }

    /**
     * No more tips this session.
     */
    public void dismissAll() {
        tipsSuppressed = true;
    }

    public boolean isTipsSuppressed() {
        return tipsSuppressed;
    }

    /**
     * Set once a page has used the popup slot (article page toolbar popup).
     */
    public void setPopupFlag(boolean used) {
        popupFlag = used;
    }

    public void setPopupFlagUnusedG(boolean unused) {
        popupFlag = !unused;
    }

    public boolean isPopupFlagUnused() {
        return !popupFlag && canShowHomeTip();
    }

    public void incrementTipTriggerCount() {
        tipTriggerCount++;
    }

    public void incrementTipDismissCount() {
        tipDismissCount++;
    }

    // ---- one-time tips -------------------------------------------------------------------

    /**
     * The "not interested" hint is offered once, after a few news were opened.
     */
    public boolean shouldShowBadFeedbackHint() {
        return tipTriggerCount >= FEEDBACK_HINT_CLICKS && !isSet(KEY_FEEDBACK_HINT) && canShowHomeTip();
    }

    public void markFeedbackHintShown(boolean shown) {
        set(KEY_FEEDBACK_HINT, shown);
    }

    public void setGuestLoginTime(long time) {
        prefs().edit().putLong(KEY_GUEST_LOGIN_TIME, time).apply();
    }

    /**
     * A guest is asked once to log in, a day after the guest account was made.
     */
    public boolean shouldShowLoginPrompt() {
        long guestTime = prefs().getLong(KEY_GUEST_LOGIN_TIME, 0L);
        return guestTime > 0 && System.currentTimeMillis() - guestTime >= LOGIN_PROMPT_DELAY
                && !isSet(KEY_LOGIN_TIP) && canShowPopup();
    }

    public void markNewsActivityLoginTipShown() {
        set(KEY_LOGIN_TIP, true);
    }

    /**
     * The article page's gesture guide was shown.
     */
    public boolean hasGuidedNewsActivity() {
        return isSet(KEY_NEWS_ACTIVITY_GUIDE);
    }

    public void markGuideNewsActivityShown(boolean shown) {
        set(KEY_NEWS_ACTIVITY_GUIDE, shown);
    }

    /**
     * After favouriting, a guest is told once that logging in keeps the favourites.
     */
    public boolean shouldShowFavoriteLoginTip() {
        return !isSet(KEY_FAVORITES_LIST_TIP);
    }

    public boolean isFavoritesListTipPending() {
        return !isSet(KEY_FAVORITES_LIST_TIP);
    }

    public void markFavoritesListTipShown() {
        set(KEY_FAVORITES_LIST_TIP, true);
    }

    /**
     * The "add to group" guide has not shown yet.
     */
    public boolean isPopupSuppressedOverride() {
        return !isSet(KEY_ADD_GROUP_TIP);
    }

    public void markAddGroupTipShown() {
        set(KEY_ADD_GROUP_TIP, true);
    }

    public boolean hasDoubleClickForwardTipShown() {
        return isSet(KEY_DOUBLE_CLICK_FORWARD_TIP);
    }

    public void markDoubleClickForwardTipShown(boolean shown) {
        set(KEY_DOUBLE_CLICK_FORWARD_TIP, shown);
    }

    public boolean hasProfileBubbleShown() {
        return isSet(KEY_PROFILE_BUBBLE);
    }

    public void markProfileBubbleShown(boolean shown) {
        set(KEY_PROFILE_BUBBLE, shown);
    }

    public boolean hasUserFollowingHintShown() {
        return isSet(KEY_USER_FOLLOWING_HINT);
    }

    public void markUserFollowingHintShown() {
        set(KEY_USER_FOLLOWING_HINT, true);
    }

    public boolean shouldShowVideoAndBoilTip() {
        return !isSet(KEY_VIDEO_AND_BOIL_TIP) && canShowHomeTip();
    }

    public void markVideoAndBoilTipShown(boolean shown) {
        set(KEY_VIDEO_AND_BOIL_TIP, shown);
    }

    public void markNewHeatVideoTipShown(boolean shown) {
        set(KEY_NEW_HEAT_VIDEO_TIP, shown);
    }

    public void markPopularChannelNewLocationShown() {
        set(KEY_POPULAR_CHANNEL_LOCATION, true);
    }

    /**
     * Whether a search-bar tip image is stored (see TipsImagesProvider).
     */
    public boolean hasSearchTip() {
        return !TextUtils.isEmpty(PreferenceStore.getString(
                TipsImagesProvider.TipImagePosition.SearchTip.toString()));
    }
}
