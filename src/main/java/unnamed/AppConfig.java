package unnamed;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.wellatro.news.data.UserDataCache;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Process-wide app configuration and page context. init() gives it the Application and the debug
 * switch; HipuApplication plugs in the group parser, card handler, channel and account listener.
 * The public fields are the current page/group context that screens write and that the loggers
 * and reporters read. It also builds the common JSON that most requests carry as body (device,
 * app and location info) and posts work to the main thread.
 */
public class AppConfig {
    public static volatile AppConfig instance;
    /** Whether the profile screen shows its alternate (festival) avatar icons. */
    public static boolean useAlternateIcons;

    public Application application;
    public boolean debug;
    public UserDataCache.GroupParser groupParser;
    public CardActionHandler2 cardHandler;
    public AccountChangeListener accountListener;
    public long initTime;
    public int bucketId;
    public int usagePeriodCount;
    public boolean experienceMode;
    public boolean launchedExternally;
    public boolean networkAvailable = true;
    /** Bumped whenever the user's address changes, so cached request bodies can be told apart. */
    public int addressVersion;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // ---- current page and group context, written by the screens, read by the loggers ----
    public String channel = "";
    public String groupId = "";
    public String groupFromId = "";
    public String groupName = "";
    public String groupType = "";
    public String mGroupId = "";
    public String currentGroupId = "";
    public String currentGroupFromId = "";
    public String currentFromId = "";
    public String currentCityId = "";
    public String currentChannelId = "";
    public String currentChannelFromId = "";
    public String currentPage = "";
    public String channelId = "";
    public String channelName = "";
    public String fromId = "";
    public String selfId = "";
    public String userGroup = "";
    public String listId = "";
    public String cityId = "";
    public String cityName = "";
    public String userId = "";
    public String userName = "";
    public String userType = "";
    public String userToken = "";
    public String token = "";
    public String utk = "";
    public String accountKey = "";
    public String deviceId = "";
    public String sessionId = "";
    public String sourceId = "";
    public String sourceName = "";
    public String mAppId = "";
    public String title = "";
    public String subtitle = "";
    public String page = "";
    public String referPage = "";
    public String sourcePage = "";
    public String sourceModule = "";
    public String sourceFrom = "";
    public String sourceDetail = "";
    public String pageSource = "";
    public String pageSourceId = "";
    public String pageSubSource = "";
    public String actionSource = "";
    public String launchSource = "";
    public String launchSourceDetail = "";
    public String upMethod = "";
    public String downMethod = "";
    public String logContext = "";
    public String logSubContext = "";
    public String primaryLogParam = "";
    public String secondaryLogParam = "";
    public String primaryLogValue = "";
    public String secondaryLogValue = "";
    public String reportTag = "";
    public String reportSubTag = "";
    public String detailNegativeListPvId = "";
    public String detailNegativeListItemId = "";
    /** Source page and module of a url card click (StockMarketCardView). */
    public String a = "";
    public String b = "";

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    public static AppConfig getConfig() {
        return getInstance();
    }

    public static AppConfig getAccount() {
        return getInstance();
    }

    public static AppConfig getCurrent() {
        return getInstance();
    }

    public static AppConfig getCurrentUser() {
        return getInstance();
    }

    public static AppConfig A() {
        return getInstance();
    }

    /**
     * The account whose groups are current; its id is the current group id.
     */
    public static CurrentAccount getCurrentAccount() {
        return new CurrentAccount(getInstance().currentGroupId);
    }

    /**
     * The key that the device-fingerprint agent starts with.
     */
    public static String getKey() {
        return DeviceInfoUtil2.getAppKey();
    }

    public AppConfig init(Application application, boolean debug) {
        this.application = application;
        this.debug = debug;
        return this;
    }

    // ---- plug-ins set by HipuApplication ----

    public void setChannelParser(UserDataCache.GroupParser parser) {
        this.groupParser = parser;
    }

    public UserDataCache.GroupParser getGroupParser() {
        return groupParser;
    }

    public void setCardHandler(CardActionHandler2 handler) {
        this.cardHandler = handler;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Keeps the app's account-switch handling and adds it to the account service's listeners
     * (if the service is registered already; else AppModuleInitializer adds it).
     */
    public void setAccountListener(AccountChangeListener listener) {
        this.accountListener = listener;
        LoginService service = ComponentRegistry.get(LoginService.class);
        if (service != null && listener != null) {
            service.saveProfile(listener);
        }
    }

    public void setInitTime(long time) {
        this.initTime = time;
    }

    // ---- context and threads ----

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    public Context getAppContext() {
        return application;
    }

    public Context getApplicationContext() {
        return application;
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Runs at once when already on the main thread, else posts it there.
     */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void onNetworkLost() {
        networkAvailable = false;
    }

    public void onNetworkRestored() {
        networkAvailable = true;
    }

    public void onAddressChanged() {
        addressVersion++;
    }

    /**
     * Forgets the current page, group and user context.
     */
    public void clear() {
        groupId = groupFromId = groupName = groupType = mGroupId = "";
        currentGroupId = currentGroupFromId = currentFromId = currentCityId = "";
        currentChannelId = currentChannelFromId = currentPage = "";
        channelId = channelName = fromId = listId = cityId = cityName = "";
        userId = userName = userType = userToken = token = utk = accountKey = "";
    }

    // ---- switches ----

    public boolean isDebug() {
        return debug;
    }

    public boolean isDebugMode() {
        return debug;
    }

    public boolean isDebugEnabled() {
        return debug || AppSettings.getInstance().isDebugMode();
    }

    public boolean isExperienceMode() {
        return experienceMode;
    }

    /**
     * Experience (guest browsing) mode is kept here for this run and in AppSettings for the next.
     */
    public void setExperienceMode(boolean experienceMode) {
        this.experienceMode = experienceMode;
        AppSettings.getInstance().setExperienceMode(experienceMode);
    }

    public void setBucketId(int bucketId) {
        this.bucketId = bucketId;
    }

    public void setLaunchedExternally(boolean launchedExternally) {
        this.launchedExternally = launchedExternally;
    }

    public int getUsagePeriodCount() {
        return usagePeriodCount;
    }

    public void setUsagePeriodCount(int count) {
        this.usagePeriodCount = count;
    }

    /**
     * The pre-release server counts as the test server.
     */
    public boolean isTestServer() {
        return "pre".equals(ServerConfig.getInstance().getServerTag());
    }

    public boolean isTestEnvironment() {
        return isTestServer();
    }

    /**
     * The clay (test) host serves the hot-ranking page on the test server.
     */
    public boolean useClayHost() {
        return isTestServer();
    }

    /**
     * With an API base set by the news.api.base property (a local test server) requests stay on
     * plain http; otherwise the config calls are forced to https.
     */
    public boolean isHttpsEnabled() {
        return System.getProperty("news.api.base") != null;
    }

    public boolean isPlainHttpAllowed() {
        return System.getProperty("news.api.base") != null;
    }

    public boolean isReportDisabled() {
        return experienceMode;
    }

    public boolean isWifiEnabled() {
        return AppSettings.getInstance().isDeviceInfoEnabled();
    }

    public boolean isBuoyShortLimit() {
        return bucketId != 0 && bucketId % 2 == 0;
    }

    public boolean isStatusBarRefreshEnabled() {
        return true;
    }

    // ---- account and device ----

    public boolean isLoggedIn() {
        return UserDataStore.getInstance().getAccount().isLoggedIn();
    }

    public String getAppId() {
        return "oppo";
    }

    public String getAppVersion() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public String getOrigin() {
        return channel;
    }

    public String getDeviceId() {
        return DeviceInfoUtil2.getDeviceId();
    }

    public String getDeviceToken() {
        return DeviceInfoUtil2.getDeviceId();
    }

    public boolean isPhoneStateAllowed() {
        return AppSettings.getInstance().isPrivacyAgreed() && application != null
                && application.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public String getAndroidId() {
        if (application == null || !AppSettings.getInstance().isPrivacyAgreed()) {
            return "";
        }
        String id = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The Wi-Fi MAC address as hex pairs, or "" when there is none or privacy is not agreed.
     */
    public String getMacId() {
        if (!AppSettings.getInstance().isPrivacyAgreed()) {
            return "";
        }
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName()) || ni.getHardwareAddress() == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte x : ni.getHardwareAddress()) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02x", x));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
        return "";
    }

    public String getPhoneNumber() {
        if (!isPhoneStateAllowed()) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getCurrentChannelId() {
        return currentChannelId;
    }

    public String getCurrentChannelName() {
        return channelName;
    }

    /**
     * The parser that turns the stored group JSON back into groups (the one set at start-up).
     */
    public UserDataCache.GroupParser getUserGroupConfig() {
        return groupParser;
    }

    // ---- request bodies ----

    /**
     * Common request JSON: app, device and location; the city (when given) and the list header
     * are added for the feed requests that ask for them.
     */
    public JSONObject buildRequestJson(String city, String header) {
        JSONObject json = new JSONObject();
        try {
            json.put("appid", getAppId());
            json.put("cv", getAppVersion());
            json.put("distribution", channel);
            json.put("platform", 1);
            json.put("deviceId", getDeviceId());
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("os", Build.VERSION.SDK_INT);
            json.put("groupId", currentGroupId);
            json.put("groupFromId", currentGroupFromId);
            json.put("addressVersion", addressVersion);
            if (!TextUtils.isEmpty(city)) {
                json.put("city", city);
            }
            if (!TextUtils.isEmpty(header)) {
                json.put("header", header);
            }
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
        return json;
    }

    public String buildDefaultBody() {
        return buildRequestJson(null, null).toString();
    }

    public String buildBody(ConfigBuilder builder) {
        return buildRequestJson(builder.getTitle(), builder.getFooter()).toString();
    }

    /**
     * Body of the ad requests: the common info plus whether ads are wanted and their source.
     */
    public String buildRequestBody(ConfigBuilder builder) {
        JSONObject json = buildRequestJson(builder.getTitle(), builder.getFooter());
        try {
            json.put("enabled", builder.isEnabled());
            if (!TextUtils.isEmpty(builder.getDescription())) {
                json.put("source", builder.getDescription());
            }
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
        return json.toString();
    }

    public String getRequestPayload() {
        return getAdClientInfo().toString();
    }

    public String getDefaultRequestBody() {
        return buildDefaultBody();
    }

    public String getRequestBody(String city) {
        return buildRequestJson(city, null).toString();
    }

    public String getCurrentSessionKey() {
        return buildDefaultBody();
    }

    public String getSessionKey(String city) {
        return getRequestBody(city);
    }

    public JSONObject getCommonParams() {
        return buildRequestJson(null, null);
    }

    public JSONObject getBaseRequestParams() {
        return buildRequestJson(null, null);
    }

    public JSONObject getRequestToken() {
        return buildRequestJson(null, null);
    }

    public JSONObject getRequestTag() {
        return buildRequestJson(null, null);
    }

    public JSONObject getCookie() {
        return buildRequestJson(null, null);
    }

    public JSONObject getUploadParams() {
        return buildRequestJson(null, null);
    }

    public JSONObject getClientInfo() {
        return buildRequestJson(null, null);
    }

    /**
     * Client info for the ad server: the common info plus the ids it targets by.
     */
    public JSONObject getAdClientInfo() {
        JSONObject json = buildRequestJson(null, null);
        try {
            json.put("androidId", getAndroidId());
            json.put("network", ConnectivityUtil.getNetworkType());
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
        return json;
    }

    /**
     * The current group, as the account's "id" names it.
     */
    public static class CurrentAccount {
        public final String id;

        public CurrentAccount(String id) {
            this.id = id;
        }
    }
}
