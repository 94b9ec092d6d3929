/*
 * Holds the app's ad settings in one shared instance, backed by a private SharedPreferences file
 * named ad_config. load() copies stored values into the public fields. applyRemoteConfig and
 * applyServerConfig take a server JSONObject, update the fields and write the same keys back, so
 * the next load() sees them. Some settings live only in preferences and are read again on every
 * getter call: the pop, refresh and blossom ad flags, the view expose time and the cheetahfun
 * codes. Until load() or an apply method runs, the timing and count fields hold -1.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfig {

    /**
     * Created when the class is first loaded, so AdvertisementModule.getAppContext() must already
     * return a Context by then, or the constructor fails on getSharedPreferences.
     */
    public static final AdConfig instance = new AdConfig();

    public final SharedPreferences preferences;

    /**
     * Fraction read from endcard_rate; both the constructor and loadEndcardRate fall back to 0.35
     * when nothing is stored.
     */
    public float endcardRate;

    public int fetchTime;
    public int waitingTime;
    public int sessionTime;
    /**
     * These are starting values only: loadSplashConfig replaces the bucket with null when none is
     * stored, and applyServerConfig sets the session time to 0 when push_splash is absent.
     */
    public String pushSplashBucket = "";
    public int pushSplashSessionTime = 7200;
    public float pushSplashPb;

    public String appStoreBucket;
    public int appStoreJumpToStore;
    /**
     * 开屏广告等待时间, 毫秒
     */
    public long fwWaitTime;
    /**
     * 两次广告召回的时间间隔, 毫秒
     */
    public long fwIntervalTime;
    /**
     * 广告渠道数
     */
    public int fwChannelCount;
    /**
     * 请求天数
     */
    public int fwDayCount;

    //穿山甲属性
    public String ttCodeId;
    public String ttRewardCodeIdDzp;
    public String ttRewardCodeId51;
    public String ttAppId;
    public String ttAppSecret;
    public boolean ttEnabled;
    public String ttContentBottomId;
    public String ttContentRelatedId;
    public String ttVideoInsertId;

    public boolean zhongshiEnabled;
    public String zhongshiCodeId;

    /**
     * Sets the seven splash timing and count fields to -1, so a caller can tell that no
     * configuration has been loaded yet.
     */
    public AdConfig() {
        fetchTime = -1;
        waitingTime = -1;
        sessionTime = -1;
        fwWaitTime = -1;
        fwIntervalTime = -1;
        fwChannelCount = -1;
        fwDayCount = -1;
        endcardRate = 0.35f;
        preferences = AdvertisementModule.getAppContext().getSharedPreferences("ad_config",
                Context.MODE_PRIVATE);
    }

    public static AdConfig getInstance() {
        return instance;
    }

    public float getEndcardRate() {
        return endcardRate;
    }

    public int getFetchTime() {
        return fetchTime;
    }

    public int getFwChannelCount() {
        return fwChannelCount;
    }

    public int getFwDayCount() {
        return fwDayCount;
    }

    public long getFwIntervalTime() {
        return fwIntervalTime;
    }

    public long getFwWaitTime() {
        return fwWaitTime;
    }

    public String getPushSplashBucket() {
        return pushSplashBucket;
    }

    public float getPushSplashPb() {
        // Clamps a negative stored probability to 0 and keeps the clamped value in the field, so
        // -0.2 reads back as 0.0; values above 1 pass through unchanged.
        if (pushSplashPb < 0.0f) {
            pushSplashPb = 0.0f;
        }
        return pushSplashPb;
    }

    public int getPushSplashSessionTime() {
        return pushSplashSessionTime;
    }

    public int getSessionTime() {
        return sessionTime;
    }

    public String getTtAppId() {
        return ttAppId;
    }

    public String getTtAppSecret() {
        return ttAppSecret;
    }

    public String getTtCodeId() {
        return ttCodeId;
    }

    public String getTtContentBottomId() {
        return ttContentBottomId;
    }

    public String getTtContentRelatedId() {
        return ttContentRelatedId;
    }

    public String getTtVideoInsertId() {
        return ttVideoInsertId;
    }

    public int getViewExposeTime() {
        // Read from preferences on each call rather than cached; it stays 1 until
        // setViewExposeTime or applySplashConfig stores a value.
        return preferences.getInt("view_expose_time", 1);
    }

    public int getWaitingTime() {
        return waitingTime;
    }

    public boolean isBlossomAdEnabled() {
        // Stored as an int flag: a missing key means enabled, and any value other than 1, such as
        // 0 from setBlossomAdEnabled(false), means disabled. The home pop, narrow layout and pull
        // refresh flags below follow the same rule.
        return preferences.getInt("blossom_ad", 1) == 1;
    }

    /**
     * Scans the JSON array saved by setProfileInfo and returns true as soon as one element has
     * type download_manager. A missing or empty string, or text that does not parse as an array,
     * gives false.
     */
    public boolean isDownloadManagerEnabled() {
        String info = preferences.getString("profile_info", null);
        try {
            if (!TextUtils.isEmpty(info)) {
                JSONArray array = new JSONArray(info);
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = array.optJSONObject(i);
                    if (TextUtils.equals("download_manager", obj.optString("type"))) {
                        return true;
                    }
                }
            }
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }

        return false;
    }

    public boolean isHomePopAdEnabled() {
        return preferences.getInt("home_pop_ad", 1) == 1;
    }

    public boolean isNarrowLayout() {
        return preferences.getInt("narrowlayout", 1) == 1;
    }

    public boolean isPullRefreshAdEnabled() {
        return preferences.getInt("pull_refresh_ad", 1) == 1;
    }

    public boolean isTtEnabled() {
        return ttEnabled;
    }

    /**
     * The three loaders fill separate fields, so their order does not change the result.
     */
    public void load() {
        loadSplashConfig();
        loadTtConfig();
	    loadEndcardRate();
    }

	public final void loadEndcardRate(){
		endcardRate = preferences.getFloat("endcard_rate", 0.35f);
	}

    public final void loadSplashConfig() {
        fetchTime = preferences.getInt("fetch_time", 250);
        waitingTime = preferences.getInt("waiting_time", 1750);
        // The default is 12 * 60 * 10 = 7200, the same number applySplashConfig uses when
        // session_time is missing from the server.
        sessionTime = preferences.getInt("session_time", 12 * 60 * 10);
        pushSplashPb = preferences.getFloat("push_splash_pb", 0.0f);
        // The default here is null, not the empty string the field starts with, so callers of
        // getPushSplashBucket must handle null after load().
        pushSplashBucket = preferences.getString("push_splash_bucket", null);
        pushSplashSessionTime = preferences.getInt("push_splash_session_time", 120 * 60);
        appStoreBucket = preferences.getString("app_store_bucket", "");
        appStoreJumpToStore = preferences.getInt("app_store_jump_to_store", 0);
        // Preferences keep seconds and minutes, while the fields keep milliseconds: the default 45
        // becomes 45 * 1000 = 45000 ms, and the default 30 minutes becomes 30 * 60 * 1000 =
        // 1800000 ms.
        fwWaitTime = preferences.getInt("fw_wait_time", 45) * 1000L;
        fwIntervalTime = preferences.getInt("fw_interval_time", 30) * 60 * 1000L;
        fwChannelCount = preferences.getInt("fw_channel_count", 3);
        fwDayCount = preferences.getInt("fw_day_count", 5);
    }

    public final void loadTtConfig() {
        // The key is spelled ttt_enable to match what applyTtConfig writes; renaming only one side
        // would make the flag read as false after a restart.
        ttEnabled = preferences.getBoolean("ttt_enable", false);
        ttCodeId = preferences.getString("tt_code_id", "");
        ttContentBottomId = preferences.getString("tt_content_bottom_id", "");
        ttContentRelatedId = preferences.getString("tt_content_related_id", "");
        ttVideoInsertId = preferences.getString("tt_video_insert_id", "");
        ttRewardCodeIdDzp = preferences.getString("tt_reward_code_id_dzp", "");
        ttRewardCodeId51 = preferences.getString("tt_reward_code_id_51", "");
        ttAppId = preferences.getString("tt_app_id", "");
        ttAppSecret = preferences.getString("tt_app_secret", "");
        zhongshiEnabled = preferences.getBoolean("zhongshi_enable", false);
        zhongshiCodeId = preferences.getString("zhongshi_code_id", "");
    }

    public void setEndcardRate(float rate) {
        endcardRate = rate;
    }

    /**
     * tt_config is read twice: once for the feed and reward codes, and once for the appid and the
     * nested cheetahfun_config. Each handler returns early when its section is missing.
     */
    public void applyRemoteConfig(JSONObject object) {
        applySplashConfig(object);
        applyTtConfig(object.optJSONObject("tt_config"));
        applyEndcardRate(object.optJSONObject("ads_config"));
        applyCheetahfunConfig(object.optJSONObject("tt_config"));
    }

    public void applyEndcardRate(JSONObject object) {
        if(object == null) {
            return;
        }
        // Without the key, the current rate and the stored value stay as they are, rather than
        // being reset to the 0.35 fallback.
        if(!object.has("endcard_rate")) {
            return;
        }
        try {
            // The value is read as a string and then parsed, so both 0.5 and "0.5" work. If
            // parsing throws, the assignment never happens, and neither the field nor preferences
            // change.
            endcardRate = Float.parseFloat(object.optString("endcard_rate", "0.35"));
            preferences.edit().putFloat("endcard_rate", endcardRate).apply();
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    public void applyCheetahfunConfig(JSONObject config) {
        if(config == null){
            return;
        }
        Editor editor = preferences.edit();
        // appid comes from the top level of tt_config, while the cheetahfun codes come from its
        // nested cheetahfun_config object.
        editor.putString("appid", config.optString("appid"));
        config = config.optJSONObject("cheetahfun_config");
        if(config == null){
            return;
        }
        editor.putString("cheetahfun_sdkid", config.optString("cheetahfun_sdkid"));
        editor.putString("cheetahfun_host", config.optString("cheetahfun_host"));
        editor.putString("cheetahfun_feed_code", config.optString("cheetahfun_feed_code"));
        editor.putString("cheetahfun_banner_code", config.optString("cheetahfun_banner_code"));
        editor.putString("cheetahfun_reward_code", config.optString("cheetahfun_reward_code"));
        // enable must be exactly 1 to turn cheetahfun on; a missing key reads as 0.
        editor.putBoolean("cheetahfun_enable", config.optInt("enable", 0) == 1);
        editor.apply();
    }

    /**
     * Splash timings must be positive to be stored; a zero or negative fetch, waiting or session
     * value from the server leaves the earlier value in place.
     */
    public void applySplashConfig(@NonNull JSONObject object) {
        JSONObject splash = object.optJSONObject("splash_config");
        if (splash == null) {
            return;
        }
        String tag = SplashScreenManager.TAG;
        splash.toString();
        int fetch = splash.optInt("fetch_time", 250);
        int waiting = splash.optInt("waiting_time", 1750);
        int session = splash.optInt("session_time", 10 * 60 * 12);

        int viewExposeTime = splash.optInt("view_expose_time", 1);
        setViewExposeTime(viewExposeTime);

        int fwWaitTime = splash.optInt("fw_wait_time", 45);
        // The server's seconds and minutes are saved as they are, while the fields get
        // milliseconds.
        this.fwWaitTime = fwWaitTime * 1000L;
        int fwIntervalTime = splash.optInt("fw_interval_time", 30);
        this.fwIntervalTime = fwIntervalTime * 60 * 1000L;

        this.fwChannelCount = splash.optInt("fw_channel_count", 3);
        this.fwDayCount = splash.optInt("fw_day_count", 5);

        Editor editor = preferences.edit();
        // fetch and waiting are saved together or not at all: with fetch 300 and waiting 0,
        // neither changes.
        if (fetch > 0 && waiting > 0) {
            editor.putInt("fetch_time", fetch);
            editor.putInt("waiting_time", waiting);
            fetchTime = fetch;
            waitingTime = waiting;
        }
        if (session > 0) {
            editor.putInt("session_time", session);
            sessionTime = session;
        }

        // The four fw values skip the positivity check used above, so a 0 from the server is
        // stored.
        editor.putInt("fw_wait_time", fwWaitTime);
        editor.putInt("fw_interval_time", fwIntervalTime);
        editor.putInt("fw_channel_count", fwChannelCount);
        editor.putInt("fw_day_count", fwDayCount);

        editor.apply();
    }

    public String getCheetahfunBannerCode(){
        return preferences.getString("cheetahfun_banner_code", "");
    }

    public String getCheetahfunFeedCode(){
        return preferences.getString("cheetahfun_feed_code", "");
    }

    public String getCheetahfunHost(){
        return preferences.getString("cheetahfun_host", "");
    }

    public String getCheetahfunRewardCode() {
        return preferences.getString("cheetahfun_reward_code", "");
    }

    public String getCheetahfunSdkId(){
        return preferences.getString("cheetahfun_sdkid", "");
    }

    public boolean isCheetahfunEnabled(){
        return preferences.getBoolean("cheetahfun_enable", false);
    }

    public void applyTtConfig(JSONObject tt) {
        if (tt == null) {
            return;
        }
        // optString returns an empty string for a missing key, so absent codes are stored as
        // empty, the same as the defaults in loadTtConfig.
        ttEnabled = tt.optInt("enable", 0) == 1;
        ttCodeId = tt.optString("ads_feed_code");
        ttContentBottomId = tt.optString("ads_feed_code4Page");
        ttContentRelatedId = tt.optString("ads_feed_code4PageRelated");
        ttVideoInsertId = tt.optString("ads_feed_code4PostVideo");
        ttRewardCodeIdDzp = tt.optString("ads_reward_code");
        ttRewardCodeId51 = tt.optString("ads_ug_reward_code");
        ttAppId = tt.optString("ads_appid");
        ttAppSecret = tt.optString("ads_app_secret");
        zhongshiEnabled = tt.optInt("zhongshi_enable", 0) == 1;
        zhongshiCodeId = tt.optString("zhongshi_feed_code");

        Editor editor = preferences.edit();
        editor.putBoolean("ttt_enable", ttEnabled);
        editor.putString("tt_code_id", ttCodeId);
        editor.putString("tt_content_bottom_id", ttContentBottomId);
        editor.putString("tt_content_related_id", ttContentRelatedId);
        editor.putString("tt_video_insert_id", ttVideoInsertId);
        editor.putString("tt_reward_code_id_dzp", ttRewardCodeIdDzp);
        editor.putString("tt_reward_code_id_51", ttRewardCodeId51);
        editor.putString("tt_app_id", ttAppId);
        editor.putString("tt_app_secret", ttAppSecret);
        editor.putBoolean("zhongshi_enable", zhongshiEnabled);
        editor.putString("zhongshi_code_id", zhongshiCodeId);
        editor.apply();
    }

    /**
     * Maps 0 to the Dzp reward code and 1 to the 51 reward code; any other type gives null.
     */
    public String getRewardCode(int type) {
        switch (type) {
            case 0:
                return ttRewardCodeIdDzp;
            case 1:
                return ttRewardCodeId51;
            default:
                return null;
        }
    }

    public static boolean isEnabled() {
        return true;
    }

    public void applyAppStoreConfig(@NonNull JSONObject object) {
        JSONObject object1 = object.optJSONObject("app_store");
        if (object1 == null) {
            return;
        }
        appStoreBucket = object1.optString("bucket");
        appStoreJumpToStore = object1.optInt("jump_store");

        Editor editor = preferences.edit();
        editor.putString("app_store_bucket", appStoreBucket);
        editor.putInt("app_store_jump_to_store", appStoreJumpToStore);
        editor.apply();
    }

    public String getAppId(){
        return preferences.getString("appid", "");
    }

    public void setHomePopAdEnabled(boolean enabled) {
        preferences.edit().putInt("home_pop_ad", enabled? 1 : 0).apply();
    }

    public void setPullRefreshAdEnabled(boolean enabled) {
        preferences.edit().putInt("pull_refresh_ad", enabled ? 1 : 0).apply();
    }

    public final void setViewExposeTime(int viewExposeTime) {
        preferences.edit().putInt("view_expose_time", viewExposeTime).apply();
    }

    public void setPushSplash(float pb, String bucket, int sessionTime) {
        Editor editor = preferences.edit();
        pushSplashPb = pb;
        pushSplashBucket = bucket;
        pushSplashSessionTime = sessionTime;
        editor.putFloat("push_splash_pb", pb);
        editor.putString("push_splash_bucket", bucket);
        editor.putInt("push_splash_session_time", sessionTime);
        editor.apply();
    }

    public void setBlossomAdEnabled(boolean enabled) {
        preferences.edit().putInt("blossom_ad", enabled ? 1 : 0).apply();
    }

    public void setNewUiTheme(int theme) {
        preferences.edit().putInt("new_ui_theme", theme).apply();
    }

    public final void setNarrowLayout(int narrowLayout) {
        preferences.edit().putInt("narrowlayout", narrowLayout).apply();
    }

    public void setProfileInfo(JSONArray array) {
        // String.valueOf turns a null array into the text null, which isDownloadManagerEnabled
        // cannot parse as an array and so reads as false.
        preferences.edit().putString("profile_info", String.valueOf(array)).apply();
    }

    public void applyServerConfig(@NonNull JSONObject object) {
        JSONObject ad = object.optJSONObject("homePopAd");
        // A flag turns off only when its object is present and the value is explicitly 0. A
        // missing object or a missing key leaves the feature on; for example, {"homePopAd":{}}
        // stores 1.
        boolean enabled = ad == null || ad.optInt("homePopAdEnable", 1) != 0;
        setHomePopAdEnabled(enabled);

        ad = object.optJSONObject("pulltorefreshAd");
        enabled = ad == null || ad.optInt("pulltorefreshAdEnable", 1) != 0;
        setPullRefreshAdEnabled(enabled);

        ad = object.optJSONObject("blossomAd");
        enabled = ad == null || ad.optInt("blossomAdEnable", 1) != 0;
        setBlossomAdEnabled(enabled);

        ad = object.optJSONObject("NEWUITEST_NOV");
        // Without NEWUITEST_NOV the theme is reset to 0, and optInt with no default also gives 0
        // when ui is missing.
        setNewUiTheme(ad != null ? ad.optInt("ui") : 0);

        ad = object.optJSONObject("push_splash");
        if (ad != null) {
            // A push_splash object with no session_time stores 7200. When the object is absent,
            // the probability is reset to 0, the bucket to null and the session time to 0.
            setPushSplash((float) ad.optDouble("pb", 0.0), ad.optString("bucket", null),
                    ad.optInt("session_time", 7200));
        } else {
            setPushSplash(0.0f, null, 0);
        }
        applyAppStoreConfig(object);

        ad = object.optJSONObject("Related_narrow_layout");
        // Narrow layout stays 1 both when the object is absent and when its key is missing.
        setNarrowLayout(ad != null ? ad.optInt("narrowlayout", 1) : 1);
    }
}
