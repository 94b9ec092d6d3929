/*
 * Sends the open-app-log call and applies the server's startup configuration. The constructor adds
 * the query parameters up front: device details, app version and user ids read from
 * AppDataManager, the push name, feature flags and config versions. parseResponse then reads the
 * JSON reply one section at a time and hands each part to an app-wide singleton such as
 * AppDataManager, AppSettings, AdConfig or LocalDiversionConfig, so the reply takes effect only
 * through those stored settings and serverTime. Sections differ when absent: some are reset to
 * off, empty or null, others keep their earlier values, and a null reply changes nothing. Most of
 * the local pop settings are applied later, on a task handed to ThreadUtil.execute.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.localapp.config.PopConfig;
import com.wellatro.news.ui.newslist.data.FMCategoryCard;
import com.wellatro.news.util.SchemeUtil;
import com.wellatro.news.util.fetchnews.ThirdServiceBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handle open-app-log request
 *
 */
public class AppConfigRequest extends BaseApiTask {

    /**
     * Stays 0 until a reply carries a positive "systime". It then holds the value from
     * DateUtils.parseSystemTime, and the same value goes to UserDataStore.setDiffTime.
     */
    public long serverTime;

    /**
     * Every value here is read from its singleton once, when the task is constructed, so ids and
     * config versions reflect the state at that moment.
     */
    public AppConfigRequest(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("proxy/open-app-log");
        taskName = "open-app-log";
        apiUrlBuilder.putParam("appid", "YOUR_APP_ID");
        apiUrlBuilder.putParam("deviceid", DeviceInfoUtil2.getAppKey());
        apiUrlBuilder.putParam("deviceName", Build.MODEL);
        apiUrlBuilder.putParam("deviceBrand", Build.BRAND);
        apiUrlBuilder.putParam("os", Build.VERSION.SDK_INT);
        apiUrlBuilder.putParam("gitsha", "b96519b7b0");
        final AppDataManager appDataManager = AppDataManager.getInstance();
        apiUrlBuilder.putParam("cv", appDataManager.getAppVersion());
        apiUrlBuilder.putParam("aid", appDataManager.getUserId());
        apiUrlBuilder.putParam("fid", appDataManager.getMessageId());
        apiUrlBuilder.putParam("nid", appDataManager.getChannelId());
        apiUrlBuilder.putParam("push", PushManager2.getInstance().getPushName());
        apiUrlBuilder.putParam("splash_config", 1);
        // The fake_date parameter is added only when AppFlags is enabled and a non-empty fake date
        // is stored. Otherwise the request has no fake_date key at all.
        if (AppFlags.isEnabled() && !TextUtils.isEmpty(AppSettings.getInstance().getFakeDate())) {
            apiUrlBuilder.putParam("fake_date", AppSettings.getInstance().getFakeDate());
        }
        apiUrlBuilder.putParam("atid", appDataManager.getGroupId());
        // Sends WebAppManager's current config version. The reply's "hbpack" section is later
        // passed to WebAppManager.checkUpdate.
        apiUrlBuilder.putParam("hid", WebAppManager.getInstance().getConfigVersion());
        apiUrlBuilder.putParam("imei", DeviceInfoUtil2.getRegionCode());
        apiUrlBuilder.putParam("wid", WidUtils.getWid());
        apiUrlBuilder.putParam("userRiseCS", AppSettings.getInstance().getUserRiseCs());
        // These flags are always sent as true. The reply sections "test_drive", "special_selling"
        // and "yidianhao" are read in parseResponse.
        apiUrlBuilder.putParam("test_drive", true);
        apiUrlBuilder.putParam("special_selling", true);
        apiUrlBuilder.putParam("yidianhao", true);
        apiUrlBuilder.putParam("lx", true);

        if (!AppConfig.getInstance().isHttpsEnabled()) {
            apiUrlBuilder.forceHttps = true;
        }
        // The reply's "task_center" section is parsed near the end of parseResponse.
        apiUrlBuilder.putParam("task_center_allow", AppDataManager.getInstance().isTaskAllowed());
        apiUrlBuilder.putParam("task_center_silent_allow", AppDataManager.getInstance().isDrawerVisible());
    }

    public long getServerTime() {
        return serverTime;
    }

    @Override
    public void parseResponse(JSONObject json) {
        // For a null reply, a "noBottomGroup" event with reason "json==null" is logged only when
        // SwitchFlag is on and the account's userId is not -1. The method then returns and leaves
        // all stored config untouched.
        if (json == null) {
            if (SwitchFlag.isEnabled() && UserDataStore.getInstance().getAccount().userId != -1) {
                HashMap<String, String> map = new HashMap<>();
                map.put("userid", String.valueOf(UserDataStore.getInstance().getAccount().userId));
                map.put("reason", "json==null");
                AnalyticsReporter.reportEventWithParams(ContextHolder4.getContext(), "noBottomGroup", map);
            }
            return;
        }
        final AppDataManager appDataManager = AppDataManager.getInstance();

        final JSONObject confetti = json.optJSONObject("checkin_activity");
        // Enabled only when "checkin_activity" exists and its checkin_entrance is 1. A missing
        // object, or any other value (optInt defaults to 0), disables it.
        PromotionManager.setPromotionEnabled(confetti != null && confetti.optInt("checkin_entrance", 0) == 1);

        TacitManager.applyConfig(json);

        // new theme
        JSONObject newTheme = json.optJSONObject("newtheme");
        if (newTheme != null) {
            // Missing fields become 0 from optInt or "" from optString, so a partial "newtheme"
            // object overwrites old values with these defaults. If the whole object is missing,
            // nothing is changed.
            appDataManager.setFestivalSkin(newTheme.optInt("enable"),
                    newTheme.optInt("startTime"), newTheme.optInt("endTime"), newTheme.optString("themeType"));
            appDataManager.setTabBarColors(newTheme.optString("tabBarTextColorSelect"), newTheme.optString("tabBarTextcolorNoselect"), newTheme.optString("tabBarBgColor"),
                    newTheme.optString("searchBgImageNormal"), newTheme.optString("title"), newTheme.optString("screenShotImage"), newTheme.optString("refreshIcon"));
        }
        // app icon theme
        JSONObject iconTheme = json.optJSONObject("appicon");
        if (iconTheme != null) {
            appDataManager.setIconConfig(iconTheme.optString("iconType"), iconTheme.optInt("enable"),
                    iconTheme.optInt("startTime"), iconTheme.optInt("endTime"));
        }
        FirecrackerConfig.load(json);

        //pop window
        HomePopWindowManager.getInstance().setConfig(json.optJSONObject("homepage_pop_window"));

        // The tab list is replaced only when the array is present. When it is missing, the same
        // "noBottomGroup" event is logged with reason "bottom_bar_entry==null", and the old tab
        // list stays.
        JSONArray entries = json.optJSONArray("bottom_bar_entry");
        if (entries != null) {
            appDataManager.updateTabList(entries, ContextHolder4.getContext());
        } else {
            if (SwitchFlag.isEnabled() && UserDataStore.getInstance().getAccount().userId != -1) {
                HashMap<String, String> map = new HashMap<>();
                map.put("userid", String.valueOf(UserDataStore.getInstance().getAccount().userId));
                map.put("reason", "bottom_bar_entry==null");
                AnalyticsReporter.reportEventWithParams(ContextHolder4.getContext(), "noBottomGroup", map);
            }
        }

        // This may be null. It is passed as-is to both ProfileLineManager and AdConfig.
        JSONArray lines = json.optJSONArray("my_page_entry");

        // personal center
        ProfileLineManager.getInstance().saveLines(lines);

        AdConfig.getInstance().setProfileInfo(lines);

        // A missing, zero or negative "systime" leaves serverTime and the stored diff time
        // unchanged.
        long systemTime = JsonUtils.optLong(json, "systime", 0);
        if (systemTime > 0) {
            serverTime = DateUtils.parseSystemTime(systemTime);
            UserDataStore.setDiffTime(serverTime);
        }

        JSONObject client = json.optJSONObject("client");
        if (client != null) {
            // Example: num 3 gives true. A num of 0, a negative num, or a missing num gives false.
            appDataManager.setHasNewVersion(client.optInt("num") > 0);
        }

        JSONObject activity = json.optJSONObject("activity");
        if (activity != null) {
            appDataManager.setNewActivity(activity.optInt("num"), activity.optString("name"));
        }

        JSONObject message = json.optJSONObject("message");
        if (message != null) {
            appDataManager.setNewMessageCount(message.optInt("num"));
        }

        JSONObject feedback = json.optJSONObject("feedback");
        if (feedback != null) {
            appDataManager.setNewFeedbackCount(feedback.optInt("num"));
        }

        JSONObject navigator = json.optJSONObject("navigator");
        if (navigator != null) {
            int navigatorNum = navigator.optInt("num");
            // The channel id is updated only when num is non-zero and name is non-empty. For
            // example, {"num":1,"name":""} changes nothing.
            if (navigatorNum != 0 && !TextUtils.isEmpty(navigator.optString("name"))) {
                appDataManager.setUpdatedChannelId(navigator.optString("name"));
            }
        }

        JSONObject apptab = json.optJSONObject("apptab");
        if (apptab != null) {
            int appTabNum = apptab.optInt("num");
            if (appTabNum != 0 && !TextUtils.isEmpty(apptab.optString("name"))) {
                appDataManager.setAppGroupId(apptab.optString("name"));
            }
        }

        JSONObject testDriver = json.optJSONObject("test_drive");
        if (testDriver != null) {
            appDataManager.setTestDrive(testDriver.optBoolean("on"), testDriver.optString("url"));
        }

        JSONObject specialSelling = json.optJSONObject("special_selling");
        if (specialSelling != null) {
            appDataManager.setSpecialSelling(specialSelling.optBoolean("on"),
                    specialSelling.optString("url"), specialSelling.optInt("ts"));
        }

        JSONObject yidianhao = json.optJSONObject("yidianhao");
        if (yidianhao != null) {
            appDataManager.setYidianhao(yidianhao.optBoolean("on"), yidianhao.optString("url"));
        }

        // A missing "lx_wallet" explicitly resets the setting to off with an empty url. A missing
        // test_drive, special_selling, yidianhao or lx_plan keeps its previous state instead.
        JSONObject wallet = json.optJSONObject("lx_wallet");
        if (wallet != null) {
            appDataManager.setPocket(wallet.optBoolean("on"), wallet.optString("url"));
        } else {
            appDataManager.setPocket(false, "");
        }

        JSONObject lx_plan = json.optJSONObject("lx_plan");
        if (lx_plan != null) {
            appDataManager.setRichman(lx_plan.optBoolean("on"), lx_plan.optString("url"));
        }

        // Defaults to false when the key is missing.
        appDataManager.setEnable4gGif(json.optBoolean("4g_gif_enable", false));

        JSONObject grayTheme = json.optJSONObject("graytheme");
        if (grayTheme != null) {
            // When "graytheme" is missing, 0 and 0 are stored instead of the previous range.
            appDataManager.setBadgeCounts(grayTheme.optInt("startTime"), grayTheme.optInt("endTime"));
        } else {
            appDataManager.setBadgeCounts(0, 0);
        }

        // BrandAd parsed here
        AdConfig.getInstance().applyRemoteConfig(json);

        JSONObject marketHongBao = json.optJSONObject("marketHongBao");
        if (marketHongBao != null) {
            // The -1 defaults mark a missing time. getString throws when "icon" or "url" is
            // missing, and the catch nulls both, so the check below fails.
            long startTime = 0, endTime = 0;
            String icon = null, url = null;
            try {
                startTime = JsonUtils.optLong(marketHongBao, "startTime", -1);
                endTime = JsonUtils.optLong(marketHongBao, "endTime", -1);
                icon = marketHongBao.getString("icon");
                url = marketHongBao.getString("url");
            } catch (JSONException e) {
                icon = null;
                url = null;
            }
            // The card is preloaded only when icon and url are non-empty, both times are present,
            // and the day-start value from DateUtils.getDayStart falls inside [startTime*1000,
            // endTime*1000]. The server times are in seconds and are scaled to milliseconds. Only
            // that day-start value is compared, not the current moment.
            boolean b = !TextUtils.isEmpty(icon) && !TextUtils.isEmpty(url) &&
                    startTime != -1 && endTime != -1;
            if (b) {
                long dayStart = DateUtils.getDayStart(System.currentTimeMillis());
                b = dayStart >= startTime * 1000 && dayStart <= endTime * 1000;
            }
            if (b) {
                AdvertisementCard card = new AdvertisementCard();
                // Every card built here gets this same fixed aid.
                card.setAid(8080808081L);
                card.setImageUrl(icon);
                card.setClickUrl(url);
                BuoyAdManager.getInstance().preloadAd(card);
            }
        }

        UrlListHolder.getInstance().loadUrls(json.optJSONObject("install_config"));

        WebAppManager.getInstance().checkUpdate(json.optJSONObject("hbpack"));

        // Each entry gets a new PluginInfo2, and only entries whose parseJson returns true are
        // stored, keyed by their name. downloadPendingPlugins runs even when "plugins" is missing.
        JSONArray pluginArray = json.optJSONArray("plugins");
        if (pluginArray != null) {
            for (int i = 0; i < pluginArray.length(); i++) {
                PluginInfo2 pi = new PluginInfo2();
                if (pi.parseJson(pluginArray.optJSONObject(i))) {
                    PluginManager2.getInstance().putPlugin(pi.name, pi);
                }
            }
        }

        PluginManager2.getInstance().downloadPendingPlugins();

        // All three white lists below are always replaced. A missing array stores an empty set,
        // and duplicate entries collapse into one.
        JSONArray schemeList = json.optJSONArray("scheme_white_list");
        HashSet<String> whiteList = new HashSet<>();
        if (schemeList != null) {
            for (int i = 0; i < schemeList.length(); i++) {
                whiteList.add(schemeList.optString(i));
            }
        }
        AdGlobalPreferences.getInstance().setWhiteList(whiteList);

        JSONArray webUrlList = json.optJSONArray("h5_white_list");
        HashSet<String> h5WhiteList = new HashSet<>();
        if (webUrlList != null) {
            for (int i = 0; i < webUrlList.length(); i++) {
                h5WhiteList.add(webUrlList.optString(i));
            }
        }
        AppSettings.getInstance().setH5WhiteList(h5WhiteList);

        JSONArray docUrlList = json.optJSONArray("doc_white_list");
        HashSet<String> docUrlWhiteList = new HashSet<>();
        if (docUrlList != null) {
            for (int i = 0; i < docUrlList.length(); i++) {
                docUrlWhiteList.add(docUrlList.optString(i));
            }
        }
        AppSettings.getInstance().setDocWhiteList(docUrlWhiteList);

        // Stored as raw JSON text only when present. Otherwise the previous reasons are kept.
        JSONArray dislikeReasons = json.optJSONArray("system_dislike_reasons");
        if (dislikeReasons != null) {
            AppSettings.getInstance().setSystemDislikeReasons(dislikeReasons.toString());
        }

        // The flag defaults to false when the key is missing.
        boolean useRealtimeUserId = json.optBoolean("enable_realtime_userid", false);
        setDebugMode(useRealtimeUserId);

        JSONArray third_services = json.optJSONArray("third_services");
        if (third_services != null) {
            // The anonymous TypeToken subclass keeps the generic ArrayList<ThirdServiceBean> type
            // at runtime, so the type passed to fromJson2 carries the element type. The cast that
            // follows is unchecked.
            Type type = new TypeToken<ArrayList<ThirdServiceBean>>() {
            }.getType();
            ArrayList<ThirdServiceBean> thirdServiceBeanArrayList = (ArrayList<ThirdServiceBean>) JsonUtils.fromJson2(third_services.toString(), type);
            ThirdServiceListHandler.handleServiceList(thirdServiceBeanArrayList);
        }

        ExperimentConfig.getInstance().setEnabled(json.optBoolean("ifolder", false));

        String prizeOfCheckin = json.optString("checkin_prize");
        if (!TextUtils.isEmpty(prizeOfCheckin)) {
            // Splits on either an ASCII comma or a full-width comma. String.split drops trailing
            // empty parts, so "1,2,3,4,5,6," yields six parts and is ignored. Only exactly seven
            // parts are applied.
            String[] split = prizeOfCheckin.split("[,，]");
            if (split.length == 7) {
                CoinManager coinManager = UserDataStore.getInstance().getDataStore();
                // Each part i goes to coin item i, so getCoinItems must hold at least seven items.
                // Saving the data and calling notifyStart happen only after all seven are
                // delivered.
                List<StatusSink> sinks = coinManager.getCoinItems();
                for (int i = 0; i < split.length; i++) {
                    sinks.get(i).onMessage(split[i]);
                }
                CoinManager.saveCoinData(split);
                coinManager.notifyStart();
            }
        }
        // Defaults to false when "enable_point" is missing.
        UserDataStore.getInstance().getDataStore().setPending(json.optBoolean("enable_point"));

        SchemeUtil.loadHapAppIds(json.optJSONArray("hap_apps"));
        appDataManager.setReportAwardShow(json.optBoolean("enable_dislike_prize", false));

        JSONObject safeModeObj = json.optJSONObject("android_safe_mode");
        // Safe mode is true only when the object exists and its "enable" is true.
        appDataManager.setSafetyMode(safeModeObj != null && safeModeObj.optBoolean("enable"));

        //save fm category(fm频道)
        JSONArray fmCategoryArray = json.optJSONArray("fm_category");
        // When "fm_category" is present, the shared card list is emptied and then refilled with
        // the entries whose parse returns true. A missing array keeps the old list.
        if (fmCategoryArray != null) {
            if (appDataManager.getCardList().size() > 0) {
                appDataManager.getCardList().clear();
            }
            for (int i = 0; i < fmCategoryArray.length(); i++) {
                FMCategoryCard fmCard = new FMCategoryCard();
                if (fmCard.parse(fmCategoryArray.optJSONObject(i))) {
                    appDataManager.getCardList().add(fmCard);
                }
            }
        }

        final JSONObject groupConfig = json.optJSONObject("group_config");
        if (groupConfig != null) {
            // A missing "group_config" marks the config as absent. A present one does not clear
            // that mark here.
            FeatureConfigManager.getInstance().applyGroupConfig(groupConfig);
        } else {
            AppSettings.getInstance().setGroupConfigAbsent(true);
        }

        // Always called, with 0 when the key is missing.
        int increaseCount = json.optInt("number_showpush_increase", 0);
        SessionState.onIndexChanged(increaseCount);

        //节假日刷新图背景设置
        JSONObject refreshObject = json.optJSONObject("festival_refresh_image");
        if (refreshObject != null) {
            // Missing times read as 0 and missing sizes or counts as 0. The config is saved before
            // downloadImages is called.
            FestivalHeaderConfig config = FestivalHeaderConfig.getInstance();
            config.setImageUrls(JsonUtils.toStringArray(refreshObject.optJSONArray("image_url")));
            config.setStartTime(refreshObject.optLong("startTime"));
            config.setEndTime(refreshObject.optLong("endTime"));
            config.setMaxShowCount(refreshObject.optInt("exposeCount"));
            config.setImageWidth(refreshObject.optInt("image_width"));
            config.setImageHeight(refreshObject.optInt("image_height"));
            config.save();
            config.downloadImages();
        }

        // 本地弹窗
        JSONObject localPopConfigObj = json.optJSONObject("local_pop_config");
        if (localPopConfigObj != null) {
            // These values are read on the calling thread. The photo wall url and resetPopState
            // take effect at once, while the other settings are applied later on the ThreadUtil
            // task. Right after parseResponse, a reader may therefore see the new url with the old
            // limits.
            final int popMaxNum = localPopConfigObj.optInt("pop_max_num", 0);
            final int continuousCloseMaxNum = localPopConfigObj.optInt("continuous_close_max_num", 0);
            String photoWallUrl = localPopConfigObj.optString("photo_wall_url");
            LocalDiversionConfig.getInstance().setPhotoWallUrl(photoWallUrl);

            // Each PopConfig is built by Gson from its JSON text. It stays null when box_config or
            // its "channel"/"doc" object is missing, and that null is passed on.
            PopConfig channelConfigResponse = null;
            PopConfig docConfigResponse = null;
            JSONObject localPopConfigResponse = localPopConfigObj.optJSONObject("box_config");
            if (localPopConfigResponse != null) {
                JSONObject channelConfigResponseJSONObject = localPopConfigResponse.optJSONObject("channel");
                if (channelConfigResponseJSONObject != null) {
                    Gson gson = new Gson();
                    channelConfigResponse = gson.fromJson(channelConfigResponseJSONObject.toString(), PopConfig.class);
                }
                JSONObject docConfigResponseJSONObject = localPopConfigResponse.optJSONObject("doc");
                if (docConfigResponseJSONObject != null) {
                    Gson gson = new Gson();
                    docConfigResponse = gson.fromJson(docConfigResponseJSONObject.toString(), PopConfig.class);
                }
            }

            // The list stays null when the array is absent, which is distinct from an empty list
            // when the reply sends [].
            final List<String> channelBlackList;
            JSONArray channelBlackListResponse = localPopConfigObj.optJSONArray("channel_black_list");
            if (channelBlackListResponse != null) {
                int length = channelBlackListResponse.length();
                channelBlackList = new ArrayList<>(length);
                for (int i = 0; i < length; ++i) {
                    String channel = channelBlackListResponse.optString(i);
                    channelBlackList.add(channel);
                }
            } else {
                channelBlackList = null;
            }

            // A missing "enable_close" counts as false, which also triggers resetPopState.
            final boolean enableClose = localPopConfigObj.optBoolean("enable_close", Boolean.FALSE);
            if (!enableClose) {
                AppSettings.getInstance().resetPopState();
            }

            // The anonymous Runnable can capture only final or effectively final locals, so the
            // reassigned configs are copied into these finals.
            final PopConfig capturedChannelConfig = channelConfigResponse;
            final PopConfig capturedDocConfig = docConfigResponse;
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    LocalDiversionConfig manager = LocalDiversionConfig.getInstance();
                    manager.setPopMaxNum(popMaxNum);
                    manager.setContinuousCloseMaxNum(continuousCloseMaxNum);
                    manager.setChannelConfig(capturedChannelConfig);
                    manager.setDocConfig(capturedDocConfig);
                    manager.setChannelBlackList(channelBlackList);
                    manager.setEnableClose(enableClose);
                }
            });
        }

        JSONObject appPopupObj = json.optJSONObject("app_popup_config");
        if (appPopupObj != null) {
            // "image" is stored as the event name, "config_id" as the id, "popupFreq" (default 1)
            // as the priority, "action" as the group and "actionParams" as the extras.
            ReportEvent appPopupConfig = new ReportEvent();
            appPopupConfig.setEventName(appPopupObj.optString("image"));
            appPopupConfig.setEventId(appPopupObj.optString("config_id"));
            appPopupConfig.setPriority(appPopupObj.optInt("popupFreq", 1));
            appPopupConfig.setEventGroup(appPopupObj.optString("action"));
            appPopupConfig.setExtras(appPopupObj.optJSONObject("actionParams"));
            JSONObject validTime = appPopupObj.optJSONObject("validTime");
            // Without "validTime", the start and end times are left unset on the event.
            if (validTime != null) {
                appPopupConfig.setStartTime(validTime.optLong("startTime"));
                appPopupConfig.setEndTime(validTime.optLong("endTime"));
            }
            AppDataManager.getInstance().setTabStyle(appPopupConfig);
        } else {
            //该字段为空时需要把缓存设为null
            AppDataManager.getInstance().setTabStyle(null);
        }

        //推送弹窗配置
        JSONArray pushPopupArray = json.optJSONArray("push_popup_config");
        if (pushPopupArray != null) {
            // Stored as JSON text. When the array is missing, "" is stored.
            UserPreferences.getInstance().setPushConfigJson(pushPopupArray.toString());
        } else {
            UserPreferences.getInstance().setPushConfigJson("");
        }

        if (json.has("is_check_pro")) {
            // Applied only when the key exists. Only 1 gives true, but a value optInt cannot
            // convert, such as "abc", falls back to 1 and also gives true.
            AppSettings.getInstance().setCheckPro(json.optInt("is_check_pro", 1) == 1);
        }

        if (json.has("open_mimeng_ad_solution")) {
            // Applied only when the key exists. A value optBoolean cannot read as a boolean falls
            // back to true.
            AppSettings.getInstance().setMimengAdSolution(json.optBoolean("open_mimeng_ad_solution", true));
        }

        if (json.has("mimeng_delay_time")) {
            // Applied only when the key exists. A value that cannot be converted to an int falls
            // back to 300.
            AppSettings.getInstance().setMimengDelayTime(json.optInt("mimeng_delay_time", 300));
        }


        // lbs tier defaults to 2
        if (json.has("lbs_tier")) {
            // An explicit 0, or any value optInt cannot convert, becomes 2. An absent key leaves
            // the stored tier untouched.
            int lbsTier = json.optInt("lbs_tier");
            if (lbsTier == 0) {
                lbsTier = 2;
            }
            AppSettings.getInstance().setLbsTier(lbsTier);
        }

        final JSONObject findmeObj = json.optJSONObject("find_me");
        if (findmeObj != null) {
            String startTime = findmeObj.optString("start_time");
            String endTime = findmeObj.optString("end_time");
            int userStatus = findmeObj.optInt("user_status");
            String userStartTime = findmeObj.optString("user_start_time");
            String userEndTime = findmeObj.optString("user_end_time");
            boolean isAllow = findmeObj.optBoolean("is_allow");
            String pageUrl = findmeObj.optString("page_url");
            String searchBarIcon = findmeObj.optString("search_bar_icon");
            String contentIcon = findmeObj.optString("content_icon");
            int withdrawalMoney = findmeObj.optInt("withdrawal_money");
            int status = findmeObj.optInt("status");
            JSONArray wordDictionary = findmeObj.optJSONArray("word_dictionary");
            // A missing dictionary is stored as the text "[]" rather than null.
            if (wordDictionary == null) {
                wordDictionary = new JSONArray();
            }

            AppDataManager.getInstance().setRedPacketConfig(startTime, endTime, userStatus, userStartTime, userEndTime, isAllow, pageUrl, searchBarIcon
                    , contentIcon, withdrawalMoney, wordDictionary.toString(), status);
        }
        final JSONObject taskCenterObj = json.optJSONObject("task_center");
        // A missing "task_center" keeps the previous task config.
        if (taskCenterObj != null) {
            String activity_code = taskCenterObj.optString("activity_code");
            String start_time = taskCenterObj.optString("start_time");
            String end_time = taskCenterObj.optString("end_time");
            int status = taskCenterObj.optInt("status");
            boolean is_allow = taskCenterObj.optBoolean("is_allow");
            String page_url = taskCenterObj.optString("page_url");
            boolean is_allow_receive_new_gift = taskCenterObj.optBoolean("is_allow_receive_new_gift");
            boolean is_allow_recall_gift = taskCenterObj.optBoolean("is_allow_recall_gift");
            AppDataManager.getInstance().setTaskConfig(activity_code, start_time, end_time, status, is_allow, page_url, is_allow_receive_new_gift, is_allow_recall_gift);
        }
        // 用户的活跃度
        final int userActivityState = json.optInt("user_activity_state");
        // Always written, and 0 when the key is missing.
        AppSettings.getInstance().setUserActivityState(userActivityState);
    }
}
