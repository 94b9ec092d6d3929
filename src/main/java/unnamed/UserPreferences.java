/*
 * Keeps per-user settings and counters as key/value pairs through the get and put methods
 * inherited from UrlRequest, in a store named after the signed-in account. getInstance returns one
 * shared instance and builds a new one whenever the signed-in account id differs from the one the
 * last instance was made for. Most methods read or write a single key with a fixed default; a few
 * combine keys, such as the per-day counters that restart when the stored timestamp falls on
 * another day, the read-once list of read document ids, and the daily cap on recommended-article
 * requests.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.wellatro.news.data.card.Card;

import java.util.Calendar;
import java.util.Locale;

public class UserPreferences
        extends UrlRequest {
    /**
     * Account id the current instance was built for; the constructor sets it and getInstance
     * compares it with the signed-in account.
     */
    public static String currentUserId = "";
    public static UserPreferences instance;

    public UserPreferences(String userId) {
        // The store name embeds the id, so each account gets its own store: id 42 gives
        // "user_42_pref".
        super("user_" + userId + "_pref");
        currentUserId = userId;
    }

    public static UserPreferences getInstance() {
        String userId = String.valueOf(UserDataStore.getInstance()
                .getAccount().userId);
        if ((instance == null) || (!userId.equals(currentUserId)))
        {
            synchronized (UserPreferences.class) {
                // Checked again inside the lock so two threads that both see a stale instance
                // build only one; a change of signed-in account replaces the shared instance for
                // every later caller.
                if ((instance == null) || (!userId.equals(currentUserId))) {
                    instance = new UserPreferences(userId);
                }
            }
        }
        return instance;
    }


    public String getJokePublishToken() {
        // Key strings are the stored names; changing one loses the values already saved under it.
        return this.get("joke_publish_token", "");
    }

    public void setJokePublishToken(String token) {
        this.put("joke_publish_token", token);
    }

    //region open API
    public String getSpecialSkinType(String defaultValue) {
        // The caller chooses the value returned when nothing is stored.
        return this.get("special_skin_type", defaultValue);
    }

    public void setSpecialSkinType(String skinType) {
        this.put("special_skin_type", skinType);
    }

    public String getLastNormalManualSkinTypeId() {
        return this.get("last_normal_manual_skin_type_id", "");
    }

    public void setLastNormalManualSkinTypeId(String skinTypeId)
    {
        // Values StringUtils3.isValid rejects are ignored, so the previously stored id stays.
        if (!StringUtils3.isValid(skinTypeId)) {
            return;
        }
        this.put("last_normal_manual_skin_type_id", skinTypeId);
    }
    //endregion


    public boolean isLocationAuthorizeCardShown() {
        // Both cards count as shown until a setter stores false.
        return this.get("location_authorize_card_show", true);
    }

    public boolean isMobileLoginCardShown() {
        return this.get("mobile_login_card_show", true);
    }

    public boolean isNavibarLockScreenTipShown() {
        return this.get("navibar_lock_screen_tip_shown", false);
    }

    public void setLockScreenTipShown(boolean shown) {
        this.put("navibar_lock_screen_tip_shown", shown);
    }


    public final long getLastNavibarTime() {
        return this.get("last_navibar_time", 0L);
    }

    public final void saveNavibarTime() {
        // Stores the current wall-clock time; updateNavibarTimesOneDay calls it after updating the
        // daily count.
        this.put("last_navibar_time", System.currentTimeMillis());
    }

    public int getNavibarTimesOneDay() {
        return this.get("navibar_times_one_day", 0);
    }

    public void updateNavibarTimesOneDay() {
        // Counts navibar shows per calendar day: continues from the stored count when the last
        // show was today, otherwise restarts at 1. The time is saved only after the comparison;
        // saving it first would make every call look like the same day.
        int i = 1;
        if (DateUtils.isSameDay(System.currentTimeMillis(), getLastNavibarTime())) {
            i = getNavibarTimesOneDay() + 1;
        }
        Log.d("LockScreenInfo", "setNavibarTimesOneDay = " + i);
        this.put("navibar_times_one_day", i);
        saveNavibarTime();
    }


    public long getLastNewsSlideTime() {
        return this.get("last_news_slide_time", 0L);
    }

    public void saveLastNewsSlideTime() {
        this.put("last_news_slide_time", System.currentTimeMillis());
    }

    public int getRebangItemNumber() {
        return this.get("rebang_item_number", 1);
    }

    public void setRebangItemNumber(int number) {
        this.put("rebang_item_number", number);
    }

    public String getReadDocIdForRefresh() {
        // Read-once: a non-empty list is cleared as it is returned, so a second call gives an
        // empty string until addReadDocId adds more.
        String str = get("read_doc_id_for_refresh", "");
        if (!TextUtils.isEmpty(str)) {
            clearReadDocIdForRefresh();
        }
        return str;

    }


    public void addReadDocId(String type, String docId) {
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        // Only these five content types, compared without case, are recorded; ids of any other
        // type are ignored.
        if (("news".equalsIgnoreCase(type)) || ("picture".equalsIgnoreCase(type)) || ("video".equalsIgnoreCase(type)) || ("joke".equalsIgnoreCase(type)) || ("picture_gallery".equalsIgnoreCase(type))) {
            StringBuilder builder = new StringBuilder(get("read_doc_id_for_refresh", ""));
            // Comma-separated and unfiltered: adding "a" then "b" stores "a,b", and the same id
            // added twice appears twice.
            if (TextUtils.isEmpty(builder)) {
                builder.append(docId);
            } else {
                builder.append(',');
                builder.append(docId);
            }
            put("read_doc_id_for_refresh", builder.toString());
        }
    }

    public final void clearReadDocIdForRefresh() {
        this.put("read_doc_id_for_refresh", "");
    }

    public long getCloseTimeResetRecommend() {
        return this.get("close_time_reset_recommend", 0L);
    }

    public void setCloseTimeResetRecommend(long time) {
        this.put("close_time_reset_recommend", time);
    }

    public int getCloseTimesResetRecommend() {
        return this.get("close_times_reset_recommend", 0);
    }

    public void setCloseTimesResetRecommend(int times) {
        this.put("close_times_reset_recommend", times);
    }

    public long getShowTimeResetRecommend() {
        return this.get("show_time_reset_recommend", 0L);
    }

    public void setShowTimeResetRecommend(long time) {
        this.put("show_time_reset_recommend", time);
    }

    public int getShowTimesResetRecommend() {
        return this.get("show_times_reset_recommend", 0);
    }

    public void setShowTimesResetRecommend(int times) {
        this.put("show_times_reset_recommend", times);
    }

    public long getRedBadgeShowTime() {
        return this.get("red_badge_show_time", 0L);
    }

    public void saveRedBadgeShowTime() {
        this.put("red_badge_show_time", System.currentTimeMillis());
    }


    public long getShowAddAttention() {
        return this.get("show_add_attention", 0L);
    }

    public int getShowAddAttentionTimes() {
        // Only shows from today count; a count stored on an earlier day reads as 0.
        return DateUtils.isSameDay(System.currentTimeMillis(), getShowAddAttention()) ?
                this.get("show_add_attention_times", 0) :
                0;
    }

    public void saveAddAttentionShowTimes() {
        // The count is computed before the timestamp is updated, so the day comparison still sees
        // the previous show: after a show yesterday this stores 1, and a second show today stores
        // 2.
        this.put("show_add_attention_times", DateUtils.isSameDay(System.currentTimeMillis(), getShowAddAttention()) ?
                        1 + getShowAddAttentionTimes() :
                        1
        );
        this.put("show_add_attention", System.currentTimeMillis());
    }


    public boolean isSpecialSkinEnabled() {
        return this.get("special_skin_enable", false);
    }
    public void setSpecialSkinEnabled(boolean enabled) {
        this.put("special_skin_enable", enabled);
    }
    public boolean isAllowSetSpecialSkin() {
        return this.get("allow_set_special_skin_skin", true);
    }

    public void setAllowSetSpecialSkin(boolean allow) {
        this.put("allow_set_special_skin_skin", allow);
    }

    public final long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());

        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; with seconds
        // set to 1 the result is 00:00:01.000 local time today, the same value for every call
        // within one day, which is what the daily request check compares.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 1);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Allows up to five recommended-article requests per day. On a new day it stores today's key,
     * resets the count to 1 and allows; on the same day it allows while the stored count is at
     * most 5. With one increment after each request, counts 1 to 5 pass and the check is refused
     * once the count reaches 6.
     */
    public boolean isRecArticleRequestAllowed() {
        boolean allowed = false;
        long lastDay = get("rec_article_request_day", 0L);
        long today = getTodayStartMillis();
        if (lastDay != today) {
            put("rec_article_request_day", today);
            put("rec_article_request_times", 1);
            allowed = true;
        } else if (get("rec_article_request_times", 1) <= 5) {
            allowed = true;
        }
        return allowed;
    }

    public void incrementRecArticleRequestTimes() {
        int i = get("rec_article_request_times", 1);
        // Capped at 6, the first value the check refuses, so further calls keep it there.
        put("rec_article_request_times", Math.min(i + 1, 6));
    }

    public long getLastRequestUserActivitiesTime() {
        return this.get("last_request_user_activities_time_stamp", 0L);
    }

    public void setLastRequestUserActivitiesTime(long time) {
        this.put("last_request_user_activities_time_stamp", time);
    }


    public int getVpnConnectTimes() {
        return this.get("vpn_connect_times", 0);
    }

    public void incrementVpnConnectTimes() {
        int i = getVpnConnectTimes();
        this.put("vpn_connect_times", i + 1);
    }

    public boolean isYidianhaoGuideBatchFollowSuccess() {
        return this.get("yidianhao_guide_batch_follow_success", false);
    }

    public void setYidianhaoGuideBatchFollowSuccess(boolean success) {
        this.put("yidianhao_guide_batch_follow_success", success);
    }

    public boolean isYidianhaoGuideSuccess() {
        return this.get("yidianhao_guide_success", false);
    }

    public void setYidianhaoGuideSuccess(boolean success) {
        this.put("yidianhao_guide_success", success);
    }

    public boolean isJiliFloatShownRecently() {
        long l = get("jili_float_last_show_time", 0L);
        // 0, the stored default, means never shown; any other value counts only if
        // DateUtils.isSameDay puts it on today's date.
        if (l == 0L) {
            return false;
        }
        return DateUtils.isSameDay(l, System.currentTimeMillis());
    }

    public void saveJiliFloatShowTime() {
        this.put("jili_float_last_show_time", System.currentTimeMillis());
    }

    public boolean isPushJiliDialogShownRecently() {
        long l = get("push_jili_dialog_last_show_time", 0L);
        if (l == 0L) {
            return false;
        }
        return DateUtils.isSameDay(l, System.currentTimeMillis());
    }

    public void savePushJiliDialogShowTime() {
        this.put("push_jili_dialog_last_show_time", System.currentTimeMillis());
    }

    public void savePushCloseTime() {
        this.put("push_close", System.currentTimeMillis());
    }

    public void saveSyncLastTimeStamp(Long timeStamp, int cardType) {
        // Joke card types keep their own sync timestamp apart from every other type. timeStamp is
        // unboxed, so a null value throws NullPointerException.
        if (Card.isJoke(cardType)) {
            put("sync_joke_last_time_stamp", timeStamp.longValue());
            return;
        }
        put("sync_normal_last_time_stamp", timeStamp.longValue());
    }

    public boolean isCommentSendLocation() {
        return this.get("comment_send_location", true);
    }

    public void setCommentSendLocation(boolean sendLocation) {
        this.put("comment_send_location", sendLocation);
    }

    public int getFmDefPayPlatform() {
        return this.get("fm_def_pay_platform", 0);
    }

    public void setFmDefPayPlatform(int platform) {
        this.put("fm_def_pay_platform", platform);
    }

    public boolean isNovelSyncFlag() {

        return this.get("novel_sync_flag", false);
    }

    /**
     * One-way: this class only ever stores true under this key.
     */
    public void markNovelSynced() {
        this.put("novel_sync_flag", true);
    }

    public String getNovelBookshelf() {
        return this.get("novel_bookshelf", "");
    }

    public void setNovelBookshelf(String bookshelf) {
        this.put("novel_bookshelf", bookshelf);
    }


    public void setDeeplinkDistributionJson(String json) {
        this.put("deeplink_distribution_json", json);
    }

    public String getDistributionChannel() {
        // Reads the same key setDeeplinkDistributionJson writes.
        return this.get("deeplink_distribution_json", "");
    }

    public static String joinKey(String first, String second, String third) {
        // Example: ("a", "b", "c") gives "a_b_c"; getLongByKeys and saveLongByKeys build one key
        // from three parts this way, with 0 as the default.
        return first + "_" + second + "_" + third;
    }

    public long getLongByKeys(String first, String second, String third) {
        return get(joinKey(first, second, third), 0L);
    }

    public void saveLongByKeys(String first, String second, String third, long value) {
        put(joinKey(first, second, third), value);
    }

    //region Config
    public boolean isFirst() {
        return this.get("is_first", true);
    }

    public void setFirst(boolean first) {
        this.put("is_first", first);
    }

    public boolean isEnablePush() {
        // Push and popup default to enabled; the lock screen below defaults to disabled.
        return this.get("enable_push", true);
    }

    public void setEnablePush(boolean enable) {
        this.put("enable_push", enable);
    }

    public boolean isEnablePopup() {
        return this.get("enable_popup", true);
    }

    public void setEnablePopup(boolean enable) {
        this.put("enable_popup", enable);
    }

    public boolean isEnableLockScreen() {
        return this.get("enable_lock_screen", false);
    }

    public void setEnableLockScreen(boolean enable) {
        this.put("enable_lock_screen", enable);
    }

    public boolean isUpgrade() {
        return this.get("upgrade", false);
    }

    public void setUpgrade(boolean upgrade) {
        this.put("upgrade", upgrade);
        // Marking an upgrade also forces the login card and the upgrade tips on; clearing it
        // changes neither.
        if (upgrade) {
            setMobileLoginCardShown(true);
            setShowUpgradeCardTips(true);
        }
    }

    public void setMobileLoginCardShown(boolean shown) {
        this.put("mobile_login_card_show", shown);

        // Hiding the login card also hides the upgrade tips; showing it leaves the tips as they
        // are.
        if (!shown) {
            setShowUpgradeCardTips(false);
        }
    }

    public void setShowUpgradeCardTips(boolean show) {
        this.put("show_upgrade_card_tips", show);
    }

    public void hideLocationAuthorizeCard() {
        this.put("location_authorize_card_show", false);
    }

    public void setShowPriorityReason(boolean show) {
        this.put("is_show_priority_reason", show);
    }

    public boolean isShowPriorityReason() {
        return this.get("is_show_priority_reason", false);
    }

    public boolean isScrollNewsList() {
        return this.get("scroll_news_list", false);
    }

    public void markScrollNewsList() {
        this.put("scroll_news_list", true);
    }

    public boolean isFormSystem() {
        return this.get("is_form_system", false);
    }

    public void setFormSystem(boolean formSystem) {
        this.put("is_form_system", formSystem);
    }

    public boolean isFormNews() {
        return this.get("is_form_news", false);
    }
    public void setFormNews(boolean formNews) {
        this.put("is_form_news", formNews);
    }

    public boolean isSetLockScreen() {
        return this.get("is_set_lock_screen", false);
    }

    public void setIsSetLockScreen(boolean set) {
        this.put("is_set_lock_screen", set);
    }

    public void setPushConfigJson(String json) {
        this.put("PushConfigJson", json);
    }

    public String getBottomTabData() {
        return this.get("bottom_tab_data", "");
    }

    public void setBottomTabData(String data) {
        this.put("bottom_tab_data", data);
    }

    public void setSkinTypeId(String skinTypeId) {
        this.put("skin_type_id", skinTypeId);
    }
    public String getSkinTypeId(String defaultValue) {
        return this.get("skin_type_id", defaultValue);
    }

    public void saveShowPushGuide() {
        this.put("show_push_guide", DateUtils.getCurrentDate());
    }


    public void markContentLeftSlideShown() {
        this.put("content_left_slide_shown", true);
    }
    public boolean isContentLeftSlideShown() {
        return this.get("content_left_slide_shown", false);
    }

    /**
     * Any key, empty string by default; it shares the store with the named settings, so a key
     * equal to one of theirs reads or overwrites that setting.
     */
    public String getStringByKey(String key) {
        return this.get(key, "");
    }

    public void saveStringByKey(String key, String value) {
        this.put(key, value);
    }

    //endregion

    /** The home screen of this process is up (cleared again when it is destroyed). */
    public void markHomeCreated() {
        setHomeCreated(true);
    }

    public void setHomeCreated(boolean created) {
        this.put("home_created", created);
    }

    /** Time of the last successful location update of the local channel. */
    public void markLocationUpdated() {
        this.put("location_updated_time", System.currentTimeMillis());
    }

    /** Time the content page last offered to reload a page that did not load. */
    public long getLastPromptTime() {
        return this.get("last_reload_prompt_time", 0L);
    }

    public void updatePromptTime() {
        this.put("last_reload_prompt_time", System.currentTimeMillis());
    }

    /** Whether the user finished the creator-account guide. */
    public boolean isCreatorGuideSuccess() {
        return this.get("creator_guide_success", false);
    }
}
