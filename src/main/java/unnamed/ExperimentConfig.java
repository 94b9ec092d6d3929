/*
 * Turns an experiment JSON payload into flags stored in the "experiment_config" preferences. Some
 * flags are also pushed straight into other components: AdConfig, PlaybackManager,
 * NetQualityMonitor2, NetworkLogger and the EventBus. applyExperimentConfig is the entry point: it
 * rejects null, fills one shared editor with top-level keys, then calls the per-experiment apply
 * methods, most of which commit through their own editor. The shared editor is applied in a
 * finally block, so writes made before an exception survive. The instance is shared through
 * getInstance, and the fields rebootInterest and webviewResPreload keep the last values seen
 * across calls.
 */
package unnamed;

import android.content.SharedPreferences;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.news.util.TipsImagesProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ExperimentConfig {

    /**
     * Flag set and read only through setEnabled and isEnabled; no other method here consults it.
     */
    public boolean enabled;


    public final SharedPreferences prefs;

    /**
     * Last reboot value read by applyRebootInterestChoice; it stays unchanged when a payload has
     * no reboot_interest_choice object.
     */
    public int rebootInterest;
    /**
     * Keeps its previous value when a payload lacks webview_res_preload, so an earlier nonzero
     * value still triggers preloading on later calls.
     */
    public volatile int webviewResPreload;
    public static final String TAG = "i06";



    public static volatile ExperimentConfig instance;

    public ExperimentConfig() {
        // 回调对象只被创建，不被保存
        new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {

                // Marked as run before any success check, so a failed request also counts as a
                // completed update.
                RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.ABTEST_UPDATE);

                // Assumes every task reaching this callback is a ConfigAbTestRequest; any other
                // type would throw ClassCastException.
                ConfigAbTestRequest updateTask = (ConfigAbTestRequest) task;
                // Config is applied only when both the task and the API response report success;
                // otherwise the stored values stay as they were.
                if (task.getResult().isSuccess() && updateTask.getApiResult().isSuccess()) {
                    JSONObject result = updateTask.getApiResult().getData();
                    applyExperimentConfig(result);
                }
            }
        };
        prefs = ContextHolder4.getPreferences("experiment_config");
    }

    /**
     * Double-checked locking over the volatile instance field, so concurrent first calls still
     * build at most one instance.
     */
    public static ExperimentConfig getInstance() {
        if (instance == null) {
            synchronized (ExperimentConfig.class) {
                if (instance == null) {
                    instance = new ExperimentConfig();
                }
            }
        }
        return instance;

    }

    /**
     * Each setter commits its own single-key edit at once through apply.
     */
    public void setDiscoverTab(int isDiscoveryTab){
        LogUtils.verbose(TAG, "setIsDiscoveryTab=" + isDiscoveryTab);
        prefs.edit().putInt("discover", isDiscoveryTab).apply();
    }
    public void setLongtengEnable(int isLongtengEnable){
        prefs.edit().putInt("longteng_enable", isLongtengEnable).apply();
    }
    public void setVideoContinue(int isVideoDone){
        prefs.edit().putInt("video_continue", isVideoDone).apply();
    }
    public void setTabYoukuDeeplink(int youkuDeeplink) {
        prefs.edit().putInt("tab_youku_deeplink", youkuDeeplink).apply();
    }

    /**
     * Stores the privacy value only when its object is present, so a payload without it keeps the
     * last stored value. A present object without the key stores 0.
     */
    public final void applyXiaomiPrivacy(JSONObject result) {
        if (result == null) {
            return;
        }
        JSONObject xiaomiJSONObject = result.optJSONObject("xiaomi_privacy");
        if (xiaomiJSONObject != null) {
            int open = xiaomiJSONObject.optInt("privacy");
            prefs.edit().putInt("xiaomiPrivacy", open).apply();
        }
    }

    /**
     * Same pattern as the privacy flag: an absent object leaves the stored value, and a present
     * object without alert stores 0.
     */
    public final void applySystemAlert(JSONObject result) {
        if (result == null) {
            return;
        }
        JSONObject systemAlertJSONObject = result.optJSONObject("system_alert");
        if (systemAlertJSONObject != null) {
            int open = systemAlertJSONObject.optInt("alert");
            prefs.edit().putInt("systemPermission", open).apply();
        }
    }

    /**
     * Unlike the two methods above, result must be non-null here (applyExperimentConfig guarantees
     * this). The value is always rewritten, with 0 when refresh_notification is absent.
     */
    public final void applyRefreshNotification(JSONObject result) {
        JSONObject refreshNotificationJSONObject = result.optJSONObject("refresh_notification");
        int refresh = 0;
        if (refreshNotificationJSONObject != null) {
            refresh = refreshNotificationJSONObject.optInt("refresh");
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("refresh_notification", refresh);
        editor.apply();

    }


    /**
     * Always rewrites the stored flag through its setter, with 0 when the object or its key is
     * missing.
     */
    public final void applyTabYoukuDeeplink(JSONObject result) {
        JSONObject tabYoukuDeeplinkJSON = result.optJSONObject("tab_youku_deeplink");
        int tabYoukuDeeplink = 0;
        if (tabYoukuDeeplinkJSON != null) {
            tabYoukuDeeplink = tabYoukuDeeplinkJSON.optInt("youkudeeplink");
        }
        setTabYoukuDeeplink(tabYoukuDeeplink);
    }

    /**
     * Defaults to 3 only when the object is absent; a present object without config yields
     * optInt's 0.
     */
    public final void applyRelatedDocControl(JSONObject result) {
        JSONObject relatedDocControlJSON = result.optJSONObject("related_doc_control");
        int relatedDocControl = 3;
        if (relatedDocControlJSON != null) {
            relatedDocControl = relatedDocControlJSON.optInt("config");

        }
        setRelatedDocControl(relatedDocControl);
    }

    /**
     * Writes only when the object exists and defaults a missing key to 0. The next four methods,
     * down to applyPictureLoadReport, follow the same shape.
     */
    public final void applyInnerLinkStyle(JSONObject result) {
        JSONObject innerLinkStyleJSON = result.optJSONObject("inner_link_style");
        if (innerLinkStyleJSON != null) {
            int innerLinkStyle = innerLinkStyleJSON.optInt("link_style", 0);
            prefs.edit().putInt("link_style", innerLinkStyle).apply();
        }
    }

    public final void applyTabMiniAutoplay(JSONObject result) {
        JSONObject miniAutoPlayJSON = result.optJSONObject("tab_mini_autoplay");
        if (miniAutoPlayJSON != null) {
            int miniAutoPlay = miniAutoPlayJSON.optInt("mini_autoplay", 0);
            prefs.edit().putInt("mini_autoplay", miniAutoPlay).apply();
        }
    }

    public final void applyInlineAutoPlay(JSONObject result) {
        JSONObject inlineAutoPlayJSON = result.optJSONObject("inline_auto_play");
        if (inlineAutoPlayJSON != null) {
            int inlineAutoPlay = inlineAutoPlayJSON.optInt("autoplay", 0);
            prefs.edit().putInt("autoplay", inlineAutoPlay).apply();
        }
    }

    public final void applyHomepageSilentPlay(JSONObject result) {
        JSONObject homepageSilentPlayJSON = result.optJSONObject("homepage_silent_play");
        if (homepageSilentPlayJSON != null) {
            int silenceSwitch = homepageSilentPlayJSON.optInt("silent", 0);
            prefs.edit().putInt("silent", silenceSwitch).apply();
        }
    }

    public final void applyPictureLoadReport(JSONObject result) {
        JSONObject pictureLoadReportJSON = result.optJSONObject("picture_load_report");
        if (pictureLoadReportJSON != null) {
            int pictureLoadReport = pictureLoadReportJSON.optInt("picture_load_report", 0);
            prefs.edit().putInt("picture_load_report", pictureLoadReport).apply();
        }
    }



    /**
     * Stores "none" only when the object is absent; an object without mode stores optString's own
     * fallback instead.
     */
    public final void applyApiHot2Homepage(JSONObject result) {
        JSONObject modeObj = result.optJSONObject("apiHot2Homepage");
        String nucketHotHomepage = "none";
        if (modeObj != null) {
            nucketHotHomepage = modeObj.optString("mode");
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("nucket_api_hot_homepage", nucketHotHomepage);
        editor.apply();

        // The tips manager is notified after the new mode is written, and receives the
        // HotModeConfig experiment looked up in ServiceLocator.
        PopularChannelTipsManager.onConfigChanged(ServiceLocator.getInstance()
                .getExperiment(HotModeConfig.class));

    }

    /**
     * A missing object stores 0; the value goes under a preferences key different from the JSON
     * key.
     */
    public final void applyNewsfeedCommentCard(JSONObject result) {
        JSONObject commentCardJSON = result.optJSONObject("newsfeed_comment_card");
        int comment = 0;
        if (commentCardJSON != null) {
            comment = commentCardJSON.optInt("comment");
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("oppo_recommend_shenping", comment);
        editor.apply();
    }

    /**
     * Enabled only when config is exactly 1; the flag is saved and then pushed to PlaybackManager.
     */
    public final void applyXunleiPlayerTest(JSONObject result) {
        JSONObject xunleiPlayerJson = result.optJSONObject("xunlei_player_test");
        SharedPreferences.Editor editor = prefs.edit();
        boolean enabled = false;
        if(xunleiPlayerJson != null) {
            int config = xunleiPlayerJson.optInt("config");
            if (config == 1) {
                enabled = true;
            }
        }
        editor.putBoolean("xyvodsdk_enable", enabled);
        editor.apply();

        PlaybackManager.getInstance().setEnabled(enabled);

    }
    /**
     * Same rule as the player test: config 1 enables, while any other value or a missing object
     * disables. NetQualityMonitor2 is updated after the save.
     */
    public final void applyRxNetTest(JSONObject result) {
        JSONObject rxNetTestJson = result.optJSONObject("rx_net_test");
        SharedPreferences.Editor editor = prefs.edit();
        boolean enabled;
        if (rxNetTestJson != null) {
            int config = rxNetTestJson.optInt("config");
            enabled = config==1;
        }else {
            enabled = false;
        }
        editor.putBoolean("key_rxnet_enable", enabled);
        editor.apply();
        NetQualityMonitor2.setEnabled(enabled);
    }

    /**
     * The default of 1 applies only to a missing object; a present object without count_down gives
     * 0.
     */
    public final void applyVideoPlayTest(JSONObject result) {
        JSONObject videoPlayTestJSON = result.optJSONObject("video_play_test");
        int videoPlayTest = 1;
        if (videoPlayTestJSON != null) {
            videoPlayTest = videoPlayTestJSON.optInt("count_down");
        }
        setVideoContinue(videoPlayTest);
    }

    /**
     * Writes nothing to prefs. A reboot value of 1 triggers an interest-card check, and the field
     * keeps the value for later reads.
     */
    public final void applyRebootInterestChoice(final JSONObject result) {
        if (result == null) {
            return;
        }
        JSONObject rebootInterestChoiceJSON = result.optJSONObject("reboot_interest_choice");
        if (rebootInterestChoiceJSON != null) {
            rebootInterest = rebootInterestChoiceJSON.optInt("reboot");
            if (rebootInterest == 1) {
                InterestConfigManager.getInstance().checkInterestCards();
            }
        }
    }

    /**
     * A missing object resets all three stored values to 0, which also means saveSplashInterest
     * skips its card check.
     */
    public final void applySplashInterestChoice(final JSONObject result) {
        JSONObject splashInterestChoiceJSON = result.optJSONObject("splash_interest_choice");
        int  enable = 0, deeplinkFirst = 0, uiType = 0;
        if (splashInterestChoiceJSON != null) {
             enable = splashInterestChoiceJSON.optInt("enable");
             deeplinkFirst = splashInterestChoiceJSON.optInt("deeplinkFirst");
             uiType = splashInterestChoiceJSON.optInt("ui_type");
        }
        saveSplashInterest(deeplinkFirst, enable, uiType);
    }


    public final void applyPlaceholder(JSONObject result) {
    }


    /**
     * Each of the four flags is true only when its object holds the same-named key equal to 1.
     * Example: barEnable_app 1 with the others 0 gives hideBottomBar false and
     * useDefaultBottomBarName true. Adding barUnable_lapp 1 turns that into true and false,
     * whatever the enable flags say.
     */
    public final void applyBarEnable(JSONObject result) {
        boolean barEnable_app = false;
        JSONObject jsonObject = result.optJSONObject("barEnable_app");
        if (jsonObject != null) {
            barEnable_app = jsonObject.optInt("barEnable_app") == 1;
        }
        boolean barEnable_lapp = false;
        jsonObject = result.optJSONObject("barEnable_lapp");
        if (jsonObject != null) {
            barEnable_lapp = jsonObject.optInt("barEnable_lapp") == 1;
        }
        boolean barUnable_app = false;
        jsonObject = result.optJSONObject("barUnable_app");
        if (jsonObject != null) {
            barUnable_app = jsonObject.optInt("barUnable_app") == 1;
        }
        boolean barUnable_lapp = false;
        jsonObject = result.optJSONObject("barUnable_lapp");
        if (jsonObject != null) {
            barUnable_lapp = jsonObject.optInt("barUnable_lapp") == 1;
        }
        boolean hideBottomBar = barUnable_app || barUnable_lapp;
        // 后出现的开关覆盖前面的结果
        boolean useDefaultBottomBarName = barEnable_app && !barEnable_lapp;
        if (barUnable_app) {
            useDefaultBottomBarName = true;
        }
        if (barUnable_lapp) {
            useDefaultBottomBarName = false;
        }
        // Subscribers receive both values inside the event itself; the prefs are written only
        // after the post.
        BooleanPairEvent event = new BooleanPairEvent(hideBottomBar, useDefaultBottomBarName);
        EventBus.getDefault().post(event);
        prefs.edit().putBoolean("hide_bottom_bar", hideBottomBar)
                .apply();
        prefs.edit().putBoolean("use_default_bottom_bar_name", useDefaultBottomBarName)
                .apply();
    }


    /**
     * Parameters come in the order deeplinkFirst, enable, uiType. Interest cards are checked only
     * when enable is nonzero and uiType is 5, 6 or 7. For example, enable 1 with uiType 4 saves
     * the values but checks nothing.
     */
    public final void saveSplashInterest(int deeplinkFirst, int enable, int uiType) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("splash_interest_enable", enable);
        editor.putInt("deep_link_first", deeplinkFirst);
        editor.putInt("ui_type", uiType);
        editor.apply();
        if(enable != 0) {
            if(uiType == 5 || uiType == 6 || uiType == 7) {
                InterestConfigManager.getInstance().checkInterestCards();
            }
        }
    }



    /**
     * Only a present Discover_default object updates the tab value; otherwise the stored value
     * remains.
     */
    public final void applyDiscoverDefault(JSONObject result) {
        if (result == null) {
            return;
        }
        JSONObject discoverDefaultJSONObject = result.optJSONObject("Discover_default");
        if (discoverDefaultJSONObject != null) {
            setDiscoverTab(discoverDefaultJSONObject.optInt("discover"));
        }
    }

    /**
     * Same presence rule applies to the open flag inside longtong_test.
     */
    public final void applyLongtongTest(JSONObject result) {
        if (result == null) {
            return;
        }
        JSONObject longtongTestJSONObject = result.optJSONObject("longtong_test");
        if (longtongTestJSONObject != null) {
            setLongtengEnable(longtongTestJSONObject.optInt("open"));
        }
    }

    /**
     * An on value of 1 stores true and enables NetworkLogger. Any other value stores false but
     * leaves the logger's current state as it is.
     */
    public final void applyClientLogReportSwitch(JSONObject result) {
        if (result == null) {
            return;
        }
        JSONObject clientLogReportSwitchJSONObject = result.optJSONObject("client_log_report_switch");
        if (clientLogReportSwitchJSONObject != null) {
            boolean clientLogReportSwitch = clientLogReportSwitchJSONObject.optInt("on") == 1;
            prefs.edit().putBoolean("client_log_report_switch", clientLogReportSwitch).apply();
            if (clientLogReportSwitch) {
                NetworkLogger.getInstance().setEnabled(true);
            }
        }
    }


    /**
     * Top-level experiments go into the shared editor, while the apply methods called near the end
     * write through their own editors. Because the shared editor is applied in finally, values put
     * before an exception are still saved, and the steps after the throw are skipped.
     */
    public void applyExperimentConfig(JSONObject result) {
        if (result == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        try {
            boolean usingTingyun, usingKuwo;
            // -1 marks a payload without bucket_id; it is stored and passed to AppConfig
            // unchanged.
            int bucketId = result.optInt("bucket_id", -1);
            editor.putInt("bucket_id", bucketId);
            AppConfig.getInstance().setBucketId(bucketId);

            JSONObject tingyunObj = result.optJSONObject("tingyun");
            usingTingyun = false;
            if (tingyunObj != null) {
                // Only an enable key equal to 1 turns this on; it is stored as 1 or 0.
                usingTingyun = tingyunObj.optInt("tingyunEnable", 0) == 1;
            }
            editor.putInt("using_tingyun", usingTingyun ? 1 : 0);
            JSONObject badgerObj = result.optJSONObject("fake_redpoint");
            // fake_redpoint and messagetoast_test are written only when their objects exist, so
            // older stored values persist otherwise.
            if (badgerObj != null) {
                editor.putInt("show_badger", badgerObj.optInt("fake_redpoint", 0));
            }

            JSONObject toastObj = result.optJSONObject("messagetoast_test");
            if (toastObj != null) {
                editor.putInt("key_bucket_message_toast", toastObj.optInt("messagetoast_test", 0));
            }
            JSONObject kuwoObj = result.optJSONObject("kuwo");  //默认是开
            usingKuwo = true;
            if (kuwoObj != null) {
                // Only a disable value of exactly 1 turns this off; a missing object or key leaves
                // it on.
                usingKuwo = kuwoObj.optInt("kuwoDisable", 0) != 1;
            }
            editor.putInt("using_kuwo", usingKuwo ? 1 : 0);

            //默认开
            JSONObject homePopJSON = result.optJSONObject("homePopAd");
            boolean homePopAdEnable = true;
            if (homePopJSON != null) {
                // The key default of 1 keeps a present object without the key enabled. Only an
                // explicit 0 disables; any other number, such as 2, enables.
                homePopAdEnable = homePopJSON.optInt("homePopAdEnable", 1) != 0;
            }
            AdConfig.getInstance().setHomePopAdEnabled(homePopAdEnable);

            //默认开
            JSONObject pullToRefreshAdJSON = result.optJSONObject("pulltorefreshAd");
            boolean pullToRefreshAdEnabled = true;
            if (pullToRefreshAdJSON != null) {
                // Same rule as the home pop ad: only an explicit 0 disables.
                pullToRefreshAdEnabled = pullToRefreshAdJSON.optInt("pulltorefreshAdEnable", 1) != 0;
            }
            AdConfig.getInstance().setPullRefreshAdEnabled(pullToRefreshAdEnabled);

            JSONObject GBLSAdJSON = result.optJSONObject("GBLS");
            if(GBLSAdJSON!=null){
                GBLSAdJSON.optInt("enable", 1);
            }
            //默认开
            JSONObject blossomAdJSON = result.optJSONObject("blossomAd");
            boolean blossomAdEnable = true;
            if (blossomAdJSON != null) {
                // Same rule again: a missing object or key enables, and only 0 disables.
                blossomAdEnable = blossomAdJSON.optInt("blossomAdEnable", 1) != 0;
            }
            AdConfig.getInstance().setBlossomAdEnabled(blossomAdEnable);

            JSONObject relateddocJSON = result.optJSONObject("relateddoc");
            int relateddoc = 2;
            if (relateddocJSON != null) {
                // 2 is used both when the object is absent and when it lacks the relateddoc key.
                relateddoc = relateddocJSON.optInt("relateddoc", 2);
            }
            editor.putInt("relateddoc", relateddoc);

            JSONObject residentJSON = result.optJSONObject("resident_notification_bar");
            int resident = 0;
            if (residentJSON != null) {
                resident = residentJSON.optInt("resident", 0);
            }
            editor.putInt("resident", resident);

            // OPPO 实验
            JSONObject oppoDesktopMark = result.optJSONObject("oppo_desktop_mark");
            int oppoDesktopMarkValue;
            if(oppoDesktopMark!=null){
                // A present object without open_mark uses the default delay constant, while an
                // absent object stores the separate no-experiment constant.
                oppoDesktopMarkValue = oppoDesktopMark.optInt("open_mark", OppoBadgeConfig.DEFAULT_DELAY_TIME);
            }else{
                oppoDesktopMarkValue = OppoBadgeConfig.NO_EXPERIMENT_DELAY_TIME;
            }
            editor.putInt("oppo_badge_delay_time", oppoDesktopMarkValue);

            JSONObject themTypeJSON = result.optJSONObject("themeType");
            if (themTypeJSON != null) {
                //0代表关闭,1代表开启
                int value = themTypeJSON.optInt("enable", 0);
                String mTheme =  themTypeJSON.optString("themeType");
                // Stored as 1 only when enable is 1 and themeType is "default_red". For example,
                // enable 1 with themeType "blue" stores 0.
                editor.putInt("theme_type", value == 1 && "default_red".equals(mTheme) ? 1 : 0);
            } else {
                editor.putInt("theme_type", 0);
            }

            JSONObject newuiJSON = result.optJSONObject("NEWUITEST_NOV");
            int newuiJSONInt = 0;
            if (newuiJSON != null) {
                newuiJSONInt = newuiJSON.optInt("ui");
            }
            editor.putInt("NEWUITEST_NOV", newuiJSONInt);
            // The ui value is both saved and forwarded to AdConfig; it is 0 when the object is
            // absent.
            AdConfig.getInstance().setNewUiTheme(newuiJSONInt);

            JSONObject commentOrderObj = result.optJSONObject("comment_order");
            int commentOrder = 2;
            if (commentOrderObj != null) {
                // 2 applies only when comment_order is missing; a present object without order
                // stores 0.
                commentOrder = commentOrderObj.optInt("order");
            }
            editor.putInt("comment_order", commentOrder);

            JSONObject contentPreloadObj = result.optJSONObject("content_preload");
            if (contentPreloadObj != null) {
                contentPreloadObj.optInt("preload", 0);
            }

            // webview静态资源预加载
            JSONObject webviewResPreloadObj = result.optJSONObject("webview_res_preload");
            if (webviewResPreloadObj != null) {
                webviewResPreload = webviewResPreloadObj.optInt("preload", 0);
            }
            // Checks the field rather than the local object, so a value kept from an earlier
            // payload still triggers preloading.
            if (webviewResPreload != 0) {
                preloadResources();
            }


            JSONObject bubbles_a = null;
            JSONObject bubbles_b = null;
            int configType = 0;
            bubbles_a = result.optJSONObject("bubbles_a");
            bubbles_b = result.optJSONObject("bubbles_b");
            try {
                // bubbles_a is chosen only when its enable is exactly 1. getInt throws when enable
                // is missing or not numeric, which also falls back to bubbles_b. Example:
                // {"enable":0} or {} in bubbles_a selects bubbles_b.
                if(bubbles_a != null && bubbles_a.getInt("enable") == 1) {
                    configType = 0;
                }else {
                    configType = 1;
                }
            }catch (JSONException e){
                configType = 1;
            }
            JSONObject bubbleObj = configType == 0? bubbles_a:bubbles_b;
            // A null selection, for instance a missing bubbles_b, is ignored by applyBubbleTips.
            applyBubbleTips(bubbleObj);
            applyBarEnable(result);
            // prefetch, content_ad and search_experience are read from a nested result object when
            // present, otherwise from the top level, each defaulting to 0.
            JSONObject resultObject = result.optJSONObject("result");
            if (resultObject != null) {
                Logger.info(TAG, "experiment config = " + resultObject);
                int prefetch = resultObject.optInt("prefetch", 0);
                int contentAd = resultObject.optInt("content_ad", 0);
                int searchExperience = resultObject.optInt("search_experience", 0);
                editor.putInt("smart_prefetch", prefetch).
                        putInt("content_ad", contentAd).putInt("search_experience", searchExperience);
            } else {
                int prefetch = result.optInt("prefetch", 0);
                int contentAd = result.optInt("content_ad", 0);
                int searchExperience = result.optInt("search_experience", 0);
                editor.putInt("smart_prefetch", prefetch).
                        putInt("content_ad", contentAd).putInt("search_experience", searchExperience);
            }

            JSONObject pushSplashObj = result.optJSONObject("push_splash");
            if (pushSplashObj != null) {
                // Inside a present object, missing pb, bucket and session_time default to 0.0,
                // null and 7200. An absent object passes 0.0, null and 0, so the session time
                // differs between the two cases.
                float probability = (float) pushSplashObj.optDouble("pb", 0.0);
                String bucket = pushSplashObj.optString("bucket", null);
                int sessionTime = pushSplashObj.optInt("session_time", 7200);
                AdConfig.getInstance().setPushSplash(probability, bucket, sessionTime);
            } else {
                AdConfig.getInstance().setPushSplash(0.0F, null, 0);
            }

            AdConfig.getInstance().applyAppStoreConfig(result);
            applySplashInterestChoice(result);
            // Runs after the splash choice, so an enabled splash with uiType 5 to 7 and a reboot
            // value of 1 each trigger their own card check.
            applyRebootInterestChoice(result);

            applyXunleiPlayerTest(result);
            applyNewsfeedCommentCard(result);
            applyClientLogReportSwitch(result);
            applyPlaceholder(result);
            applyApiHot2Homepage(result);
            applyVideoPlayTest(result);
            applyRelatedDocControl(result);
            applyInlineAutoPlay(result);
            applyHomepageSilentPlay(result);
            applyInnerLinkStyle(result);
            applyDiscoverDefault(result);
            applyLongtongTest(result);
            applyRxNetTest(result);
            applyTabYoukuDeeplink(result);
            applyTabMiniAutoplay(result);
            applyPictureLoadReport(result);
            applyRefreshNotification(result);
            //小米隐私实验
            applyXiaomiPrivacy(result);
            applySystemAlert(result);
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            editor.apply();
        }
    }

    /**
     * Parses a fixed inline manifest of three resources, each with url, contentType, info and
     * version. It then hands the manifest to WebViewResourceManager on the io scheduler, so the
     * sync runs off the calling thread.
     */
    public final void preloadResources() {
        JSONObject resources = null;
        final String str = "{\n" +
                "  \"resources\": [\n" +
                "    {\n" +
                "      \"url\": \"https://static.newsclient.example/apps/ant_media_v1.0.0.5/main.js\",\n" +
                "      \"contentType\": \"application/javascript\",\n" +
                "      \"info\": \"新闻客户端的主js\",\n" +
                "      \"version\": \"2019-01-15\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"url\": \"https://static.newsclient.example/apps/ant_media_v1.0.0.5/main.css\",\n" +
                "      \"contentType\": \"text/css\",\n" +
                "      \"info\": \"新闻客户端的主css\",\n" +
                "      \"version\": \"2019-01-15\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"url\": \"https://cdn.partnersite.example/resource/js/base_mobile.js\",\n" +
                "      \"contentType\": \"application/javascript\",\n" +
                "      \"info\": \"合作站点的主js\",\n" +
                "      \"version\": \"2019-01-15\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        try {
            resources = new JSONObject(str);
        } catch (JSONException e) {
            // ignored.
        }
        // A parse failure leaves resources null and skips the sync entirely.
        if (resources != null) {
            final JSONObject finalResources = resources;
            Observable.just(1)
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            WebViewResourceManager.getInstance().syncResources(finalResources);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    public void setRelatedDocControl(int relatedDocControl) {
        prefs.edit().putInt("related_doc_control", relatedDocControl).apply();
    }

    /**
     * Each tip image is downloaded only while its tip has not been shown: bubble05 feeds the
     * search tip and bubble06 the user-following hint. Any exception is logged rather than thrown.
     */
    public final void applyBubbleTips(JSONObject bubbleObj) {
        if(bubbleObj == null) return;
        try{
            String url;
            if(!PopupTipsManager.getInstance().hasSearchTip()){
                url = bubbleObj.optString("bubble05");
                TipsImagesProvider.getInstance().downloadAndSetImage(TipsImagesProvider.TipImagePosition.SearchTip, url);
            }

            if(!PopupTipsManager.getInstance().hasUserFollowingHintShown()){
                url = bubbleObj.optString("bubble06");
                TipsImagesProvider.getInstance().downloadAndSetImage(TipsImagesProvider.TipImagePosition.UserFollowing,url);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
