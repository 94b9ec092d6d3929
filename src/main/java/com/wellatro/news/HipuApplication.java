/*
 * Runs the process-wide start-up and keeps app-wide state for the Android application that
 * delegates to this singleton. initWithContext detects the process type and builds the dependency
 * component. initApp reads ProcessDetector.processType and branches on it: the full service setup
 * runs for a few types, and only push, fetch or SDK start-up runs for others. NetworkChangedTask,
 * registered during that setup, reacts to connectivity changes by reloading user info and calling
 * startRetryRequests. That in turn replays stored operations through PendingRecordSync. The public
 * fields hold plain, unsynchronized UI, night-mode and video state that screens read and write
 * through getInstance().
 */
package com.wellatro.news;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.util.Log;

import com.huawei.hms.push.HmsMessaging;
import com.nearme.mcs.util.StartTask;
import com.oppo.news.R;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.wellatro.jayray.crashcatcher.CrashHandleActivity;
import com.wellatro.ad.ui.splash.AdSplashScreenUIData;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.multidex.MultidexErector;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.push.mob.MobPushDelegateKt;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.news.util.fetchnews.NewsFetchService;
import com.wellatro.video.VideoManager;
import com.wellatro.yddownload.download.YDDownloadManager;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

import unnamed.VideoSettings;
import unnamed.HipuReceiver;
import unnamed.NightModePrefs;
import unnamed.ModuleLifecycleDispatcher;
import unnamed.ViewParserFactory;
import unnamed.ConnectionTaskManager;
import unnamed.FontSizeManager;
import unnamed.CardData;
import unnamed.StatusBarUtils;
import unnamed.SystemFlagManager;
import unnamed.BaseParserFactory;
import unnamed.SessionState;
import unnamed.PluginManager2;
import unnamed.ChameleonParserFactory;
import unnamed.AppConfig;
import unnamed.FlagListener;
import unnamed.BaseAppConfig;
import unnamed.GuestIdentity;
import unnamed.ConnectivityUtil;
import unnamed.ComponentRegistry;
import unnamed.AppHelper;
import unnamed.OppoAppConfig;
import unnamed.ChameleonApi;
import unnamed.PreferenceStore;
import unnamed.TitledItem;
import unnamed.ImageLoaderConfig;
import unnamed.RouterHelper;
import unnamed.UserDataStore;
import unnamed.DelayedTask;
import unnamed.WifiChangeNotifier;
import unnamed.AppSettings;
import unnamed.OfflineLogConfig;
import unnamed.ChannelQuery;
import unnamed.TimeSource;
import unnamed.FlagEvent;
import unnamed.AppLifecycleRegistrar;
import unnamed.Chameleon;
import unnamed.DebugConfig;
import unnamed.DataProviderImpl;
import unnamed.ClientUpdateManager;
import unnamed.BitmapReportCache;
import unnamed.PopupViewContract;
import unnamed.LogReporter;
import unnamed.AppComponent;
import unnamed.PathConfig;
import unnamed.DataRecord;
import unnamed.DataProviderKey;
import unnamed.MessageHandler;
import unnamed.PluginHelper;
import unnamed.AdExposureReporter;
import unnamed.AppFlags;
import unnamed.PlayerStateEvent;
import com.wellatro.chameleon.ListenerRegistry;
import unnamed.ColorSource;
import unnamed.SplashAdReporter;
import unnamed.AppConfig2;
import unnamed.NetworkStatsReporter;
import unnamed.UserChannelParser;
import unnamed.AdvertisementModule;
import unnamed.LayoutAttributeRegistry;
import unnamed.AdSplashCallbacks;
import unnamed.ActivityManagerHook;
import unnamed.PictureLoadReporter;
import unnamed.ShapeParserFactory;
import unnamed.SkinManager;
import unnamed.ProfileIconUtils;
import unnamed.AdClickListener;
import unnamed.WidgetSetterRegistry;
import unnamed.LoginService;
import unnamed.PackageUtil;
import unnamed.ReportLogger;
import unnamed.AppConfigRequest;
import unnamed.ViewHolderKey;
import unnamed.ContextHolder4;
import unnamed.DateUtils;
import unnamed.OfflineLogScheduler;
import unnamed.PendingRecordTask;
import unnamed.GuestEnterReporter;
import unnamed.ViewHolderFactory;
import unnamed.PushHelper;
import unnamed.AppEventRegistry;
import unnamed.NamedImageConfig;
import unnamed.FileCacheUtil;
import unnamed.DarkModeManager;
import unnamed.DownloadManager;
import unnamed.ExecutorManager;
import unnamed.UmengInitializer;
import unnamed.BindingRegistry;
import unnamed.PushHelper2;
import unnamed.ThreadUtil;
import unnamed.DrawableProvider;
import unnamed.NightModeHelper;
import unnamed.ProcessorRegistry;
import unnamed.NewsApiRequests;
import unnamed.DrawableProvider2;
import unnamed.DeviceInfoUtil2;
import unnamed.DrawableParserFactory;
import unnamed.CardActionHandler4;
import unnamed.ChannelUtils;
import unnamed.ProcessDetector;
import unnamed.TextParserFactory;
import unnamed.ChameleonJsService;
import unnamed.SendOfflineLogHelper;
import unnamed.PopupViewFactory;
import unnamed.PermissionStrategyFactory;
import unnamed.LogUtils3;
import unnamed.RomUtil;
import unnamed.AccountChangeListener;
import unnamed.TitleCheckFilter;
import unnamed.AnalyticsReporter;
import unnamed.FeatureFlags;
import unnamed.UmengPushDelegate;
import unnamed.ModuleRegistry2;
import unnamed.BasePushTokenProvider;
import unnamed.PushIdProvider;
import unnamed.RequestFactory2;
import unnamed.AppModule;
import unnamed.ProfileFeedLauncher;
import unnamed.AppInitializer3;
import unnamed.AppDataManager;
import unnamed.AdConfig;
import unnamed.TaskCallback;
import unnamed.SettingIntProvider;
import unnamed.ThreadPool;
import unnamed.FeatureFlags2;
import unnamed.WidgetParserFactory;
import unnamed.UgcDeviceManager;
import unnamed.AppInfoProvider;

/**
 * A lazily created singleton rather than an Application subclass: it reaches the platform through
 * getApplication(), which returns WellatroApplication's Application, and is driven by that class's
 * lifecycle calls.
 */
public class HipuApplication {
    /**
     * Created by the first getInstance() call and kept for the life of the process.
     */
    public static HipuApplication instance;
    /**
     * Replays operations queued in the database; startRetryRequests starts it after the
     * failed-request retry.
     */
    public final PendingRecordSync pendingSync;
    /**
     * Receives the finished AppConfigRequest dispatched by loadUserInfoAsync and runs the client
     * update check from it.
     */
    public final AccountLoadListener accountListener;
    /**
     * Refresh count of the home screen: incrementCount raises it, and onHomeDestroyed sets it back
     * to 0.
     */
    public int counter;
    /**
     * Wall-clock milliseconds when the full main-process setup in initApp began; it stays 0 in
     * processes that skip that branch.
     */
    public long launchTime;
    /**
     * Forwards application lifecycle events to modules. The memory and configuration callbacks
     * check it for null before dispatching, but initApp calls it directly once past the debug-mode
     * return.
     */
    public ModuleLifecycleDispatcher lifecycleDelegate;
    /**
     * Built and initialized by initChameleon; null until then, so getPluginHost returns null
     * before that step.
     */
    public Chameleon pluginHost;
    /**
     * Called with the result of the update check that AccountLoadListener starts; its rules are
     * set in the constructor.
     */
    public final ClientUpdateManager.UpdateCallback userInfoListener;
    /**
     * Whether the night theme is on; read by views that pick day or night colours, set by the
     * night-mode switches.
     */
    public boolean nightMode;
    /** Flipped by each night-mode switch; screens compare it to redraw once per switch. */
    public boolean nightModeToggled;
    /** Set when the night mode was switched while a screen was away; that screen re-themes on return. */
    public boolean nightModeSwitched;
    /** Screen size in pixels, taken from the display metrics at start and on configuration changes. */
    public int screenWidth;
    public int screenHeight;
    /** The orange-styled dialogs (share picker, rating, shortcut prompts) instead of the plain ones. */
    public boolean useOrangeUI;
    /** The share picker offers "report" as well. */
    public boolean reportEnabled;
    /** Swipe-to-go-back on article pages. */
    public boolean swipeBackEnabled;
    /** Unread badges of the profile tab: messages, notifications and notices. */
    public boolean hasNewMessage;
    public boolean hasNewNotify;
    public boolean hasNewNotice;
    /** A pending account re-check after an Oppo-account jump, and a pending account refresh. */
    public boolean oppoAccountCheckPending;
    public boolean accountRefreshPending;
    /** The swipe hint was shown once in this run. */
    public boolean swipeTipShown;
    /** Time of the last push received (ms), to throttle push-driven refreshes. */
    public long lastRecvPushTime;
    /** Where the current article click came from (page and id), handed on to the article card. */
    public String clickFrom;
    public String clickFromId;
    /** Source of the list currently shown (id, name, type), reported with card clicks. */
    public String currentSourceId;
    public String currentSourceName;
    public int currentSourceType;
    /** Source of the last opened list (id and tag), copied onto related-channel cards. */
    public String lastSourceId;
    public String lastSourceTag;
    /** The article handed to the comment page (taken and cleared there). */
    public CardData commentNewsData;
    /** Last document disliked / deleted, for the list to drop on return. */
    public String dislikedDocId;
    public String deletedDocId;
    /** Inline video state shared by the players and the screens hosting them. */
    public boolean videoActive;
    public boolean videoPlaying;
    public boolean videoFullScreen;
    public boolean videoFullScreenToggled;
    public boolean resumeFullScreen;
    public boolean videoPausedInBackground;
    public boolean videoInterrupted;
    public boolean videoPositionLocked;
    public boolean keepVideoPlaying;
    public boolean keepVideoOnPause;
    /** The user allowed video on mobile data in this run. */
    public boolean allowPlayWithoutWifi;
    /**
     * Bound to the main looper, so postToMainThread reaches the UI thread whichever thread calls
     * it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered with ConnectivityUtil in initApp and run on connectivity changes. The work is
     * ordered from cheap to costly, and the account check cuts off the latter part for unverified
     * users.
     */
    public static class NetworkChangedTask implements Runnable {
        public NetworkChangedTask() {
        }

        @Override
        public void run() {
            ReportLogger.logDebug("NetWorkChangedListener");
            // Without a network only AppConfig is told, and nothing is flushed or retried.
            if (!ConnectivityUtil.isNetworkAvailable()) {
                AppConfig.getInstance().onNetworkLost();
                return;
            }
            AppConfig.getInstance().onNetworkRestored();
            // Pending logs are flushed and user info is reloaded for every user once the network
            // is back, before the verified-account check below.
            LogReporter.getInstance().flushPendingLogs();
            HipuApplication.getInstance().loadUserInfoAsync();
            // Guests (no verified account) stop here, so the video, download, plugin and retry
            // steps below run only for verified accounts.
            if (!UserDataStore.getInstance().isAccountVerified()) {
                ReportLogger.log("NetWorkChangedListener");
                return;
            }
            int networkType = ConnectivityUtil.getConnectionType();
            // Any connection other than Wi-Fi or Ethernet, such as mobile data, shows video covers
            // again. When ProfileIconUtils.displayMode is 1 (the "loading_image" preference read
            // in initLaunchConfig), a PlayerStateEvent is also posted.
            if (networkType != ConnectivityManager.TYPE_WIFI && networkType != ConnectivityManager.TYPE_ETHERNET) {
                VideoManager.getInstance().setCoverHidden(false);
                if (ProfileIconUtils.displayMode == 1) {
                    EventBus.getDefault().post(new PlayerStateEvent());
                }
            }
            // Ethernet passes false here, because only TYPE_WIFI counts as Wi-Fi for this
            // notifier.
            WifiChangeNotifier.getInstance().notifyWifiChange(networkType == ConnectivityManager.TYPE_WIFI);
            DownloadManager.getInstance().onNetworkChanged();
            PluginManager2.getInstance().cancelPendingDownloads();
            ConnectionTaskManager.getInstance().refresh();
            // The retry starts network requests and database reads, so it is moved off the thread
            // that delivered the change.
            ThreadUtil.executeAsync(new Runnable() {
                @Override
                public void run() {
                    HipuApplication.getInstance().startRetryRequests();
                }
            });
            ReportLogger.log("NetWorkChangedListener");
        }
    }

    /**
     * Replays operations stored in the database. syncing blocks overlapping runs, and pendingCount
     * holds how many dispatched records have not reported back yet. A five-minute timer clears
     * both, so a task that never calls back cannot keep syncing true for good.
     */
    public static class PendingRecordSync implements TaskCallback<PendingRecordTask> {
        public final Handler handler;
        public final AtomicInteger pendingCount;
        public final Runnable resetPendingTask;
        public volatile boolean syncing;

        public PendingRecordSync() {
            this.pendingCount = new AtomicInteger(0);
            // The no-argument Handler binds to the looper of the constructing thread, which is
            // whichever thread first calls HipuApplication.getInstance(); that thread must have a
            // looper.
            this.handler = new Handler();
            this.resetPendingTask = new Runnable() {
                @Override
                public void run() {
                    PendingRecordSync.this.pendingCount.set(0);
                    PendingRecordSync.this.syncing = false;
                }
            };
        }

        /**
         * Throttled by RefreshControlUtil for EXECUTE_PENDING_OPERATION. It is synchronized so
         * that checking and setting syncing happen as one step between callers.
         */
        public synchronized void startPendingSync() {
            if (!RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.EXECUTE_PENDING_OPERATION, true)) {
                return;
            }
            if (this.syncing) {
                return;
            }
            // Set before the background job is queued, so a second call made while the job waits
            // returns at the check above.
            this.syncing = true;
            ThreadUtil.executeAsync(new Runnable() {
                @Override
                public void run() {
                    // Records the run time that the throttle check above compares against on later
                    // calls.
                    RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.EXECUTE_PENDING_OPERATION);
                    List<DataRecord> records = HipuDBUtil.getPendingOperations();
                    // A null or empty table clears syncing right away, because no task will call
                    // back to clear it.
                    if (records == null || records.size() < 1) {
                        PendingRecordSync.this.syncing = false;
                        return;
                    }
                    // The count is set before any dispatch, so every callback has something to
                    // decrement. For example, 3 records give a count of 3, and the third finished
                    // task brings it to 0 and clears syncing.
                    PendingRecordSync.this.setPendingCount(records.size());
                    for (DataRecord rec : records) {
                        new PendingRecordTask(rec, PendingRecordSync.this).dispatch();
                    }
                }
            });
        }

        /**
         * Each call sets the count and restarts the reset timer at 300000 ms (5 minutes), dropping
         * any earlier scheduled reset.
         */
        public void setPendingCount(int count) {
            this.pendingCount.set(count);
            this.handler.removeCallbacks(this.resetPendingTask);
            this.handler.postDelayed(this.resetPendingTask, 300000);
        }

        @Override
        public void onTaskFinished(final PendingRecordTask n) {
            // The database delete or retry runs on a worker thread instead of the thread that
            // reports the finished task.
            ThreadUtil.executeAsync(new Runnable() {
                @Override
                public void run() {
                    // A replayed operation that succeeded leaves the table; a failed one counts a
                    // retry (and is dropped after too many). The row id is the record's type.
                    // Each finished record lowers the pending count by one, whichever branch ran.
                    if (n.getApiResult() != null && n.getApiResult().isSuccess()) {
                        HipuDBUtil.deletePendingOperationById(n.getRecord().type);
                    } else {
                        HipuDBUtil.retryPendingOperation(n.getRecord().type);
                    }
                    PendingRecordSync.this.decrementPending();
                }
            });
        }

        /**
         * The > 0 guard makes a callback arriving after the five-minute reset a no-op, so the
         * count does not go below 0. Reaching 0 cancels the timer and clears syncing, so the next
         * startPendingSync may run.
         */
        public final void decrementPending() {
            if (this.pendingCount.get() > 0) {
                if (this.pendingCount.decrementAndGet() <= 0) {
                    this.handler.removeCallbacks(this.resetPendingTask);
                    this.syncing = false;
                }
            }
        }
    }

    /**
     * Non-static because it reads the outer instance's userInfoListener.
     */
    public class AccountLoadListener implements TaskCallback<AppConfigRequest> {
        public AccountLoadListener() {
        }

        @Override
        public void onTaskFinished(AppConfigRequest task) {
            // Stores the server time from the response in the user store before the update check
            // is queued.
            UserDataStore.getInstance().lastDiffTime = task.getServerTime();
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    // The check reports to userInfoListener, whose onUpdateAvailable decides
                    // whether the offered version is recorded.
                    new ClientUpdateManager(HipuApplication.getInstance().getApplication(),
                            HipuApplication.this.userInfoListener, false, true).checkUpdate();
                }
            });
        }
    }

    /**
     * Swallows DeadSystemException on API 24 and above.
     */
    public static class MyInstrumentation extends Instrumentation {
        /**
         * Returning true tells the framework the exception was handled, so it is not rethrown.
         */
        @Override
        public boolean onException(Object obj, Throwable e) {
            // The match is on the throwable's toString text, so any throwable whose description
            // contains that name is swallowed on API 24+. Every other case goes to the default
            // handling.
            if (Build.VERSION.SDK_INT < 24 || !e.toString().contains("DeadSystemException")) {
                return super.onException(obj, e);
            }
            return true;
        }
    }

    /**
     * True for processType values of 0 or below, 1, 4, 11 and 12. It gates the plugin release and
     * init and the forwarding of configuration changes. initApp's full setup uses the narrower set
     * of 0 or below, 1 and 4.
     */
    public static boolean isMainProcessType() {
        int pt = ProcessDetector.processType;
        return pt <= 0 || pt == 1 || pt == 4 || pt == 11 || pt == 12;
    }

    /**
     * A flag of -1 is treated as unset and replaced by 1. Any other stored value is left alone.
     */
    public static void ensureDefaultSetting() {
        if (SystemFlagManager.getInstance().getFlag() == -1) {
            SystemFlagManager.getInstance().setFlag(1);
        }
    }

    /**
     * Drops a stored account that matches the fixed user-name prefixes or the fixed id with
     * account type 0. It resets the user store, clears the account, discards queued logs and
     * clears the guest name. initAfterLaunch calls it right after restoring the account and before
     * checking whether the account is verified.
     */
    public static void clearInvalidAccount() {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        if ((account.userName != null && (account.userName.startsWith("HG_020000000000") || (account.userName.startsWith("HG_1000000")))) ||
                (account.accountType == 0 && account.userId == 385806)) {
            UserDataStore.resetInstance();
            UserDataStore.getInstance().setAccount((HipuAccount) null);
            LogReporter.getInstance().clearPendingLogs();
            GuestIdentity.clearGuestName();
        }
    }

    /**
     * Static accessor that lets anonymous inner classes such as the one in loadUserInfoAsync reach
     * the listener field.
     */
    public static AccountLoadListener getAccountListener(HipuApplication instance) {
        return instance.accountListener;
    }

    public static ClientUpdateManager.UpdateCallback getUserInfoListener(HipuApplication instance) {
        return instance.userInfoListener;
    }

    /**
     * Restores the saved account, drops invalid ones, then branches on verification. An unverified
     * user gets login state and user data reset, login type 1, a guest-enter report, the default
     * flag and a guest login tagged with the APPLICATION position, and the guest login time is
     * recorded. A verified user with fine-location permission triggers a channel reload; a
     * verified user without it gets nothing here.
     */
    public static void initAfterLaunch() {
        UserDataStore.restoreAccountData();
        clearInvalidAccount();
        if (!UserDataStore.getInstance().isAccountVerified()) {
            AppSettings.getInstance().resetLoginState();
            AppSettings.getInstance().resetUserData();
            AppSettings.getInstance().setLoginType(1);
            GuestEnterReporter.reportSimpleAction();
            ensureDefaultSetting();
            ComponentRegistry.get(LoginService.class).login(
                    new ChannelQuery(true, "", 5, GuestLoginPosition.APPLICATION.getPosition()), null, null);
            PopupTipsManager.getInstance().setGuestLoginTime(System.currentTimeMillis());
        } else if (PermissionStrategyFactory.INSTANCE.currentStrategy()
                .hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
            NewsApiRequests.reloadChannelsIfNeeded(true);
        }
    }

    /**
     * All three listeners are created here, so getAccountListener and getUserInfoListener never
     * return null for a constructed instance.
     */
    public HipuApplication() {
        this.pendingSync = new PendingRecordSync();
        this.accountListener = new AccountLoadListener();
        this.counter = 0;
        // An update is recorded only when all three hold: the group id differs from the stored
        // one, the version is higher, and force is true. For example, with stored group "a" and
        // version 100, an offer of group "b", version 101 and force true is stored, while the same
        // offer with force false is ignored. The FlagEvent is posted sticky, so subscribers that
        // register later still receive it.
        this.userInfoListener = new ClientUpdateManager.UpdateCallback() {
            @Override
            public void onUpdateAvailable(boolean force, String groupId, int appVersion) {
                boolean currentGroup = TextUtils.equals(AppSettings.getInstance().getAppGroupId(), groupId);
                boolean newVersion = appVersion > AppSettings.getInstance().getAppVersion();
                if (!currentGroup && newVersion && force) {
                    AppDataManager.getInstance().setVersionUpdate(force);
                    AppSettings.getInstance().setForceUpdate(force);
                    AppSettings.getInstance().setAppGroupId(groupId);
                    AppSettings.getInstance().setAppVersion(appVersion);
                    EventBus.getDefault().postSticky(new FlagEvent(true));
                }
            }

            @Override
            public void onCheckStart() {
            }

            @Override
            public void onUpdateIgnored() {
            }
        };
    }

    /**
     * Double-checked creation under the class lock, so concurrent first callers get a single
     * instance.
     */
    public static HipuApplication getInstance() {
        if (instance == null) {
            synchronized (HipuApplication.class) {
                if (instance == null) {
                    instance = new HipuApplication();
                }
            }
        }
        return instance;
    }

    /** Reads the screen size into screenWidth / screenHeight. */
    public void updateScreenSize() {
        // Reads the metrics of the Application's resources. initApp calls this at start and
        // onConfigChanged calls it after rotation or resize, so the fields follow the current
        // orientation.
        DisplayMetrics metrics = getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
    }

    /** Runs the task on the main thread. */
    public void postToMainThread(Runnable task) {
        this.mainHandler.post(task);
    }

    /** Title size (sp) of the feed cards at the chosen font size. */
    public float getFontSize() {
        return FontSizeManager.getTitleTextSize();
    }

    /** Title size (sp) of the inline video player's title bar at the chosen font size. */
    public float getVideoTitleTextSize() {
        return FontSizeManager.getScaledSize(16.0f);
    }

    /** Whether the app talks to the test servers. */
    public boolean isTestServer() {
        return AppConfig.getInstance().isTestServer();
    }

    /** Hides the status and navigation bars of the activity the player sits in (full-screen video). */
    public void enterFullScreenMode(Context context) {
        // A non-Activity context leaves the window as it is, but videoFullScreen is still set to
        // true.
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // With IMMERSIVE_STICKY, a swipe shows the bars only for a moment, and they hide again
            // without the app having to reset them.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        this.videoFullScreen = true;
    }

    /** Shows the bars again (leaving full-screen video). */
    public void exitFullScreenMode(Context context) {
        // As with entering, a non-Activity context changes no window, yet videoFullScreen is still
        // cleared.
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        this.videoFullScreen = false;
    }

    /**
     * Colours the status bar of the activity. darkText asks for dark status-bar icons (day
     * theme); translucent lets the content draw under the bar.
     */
    public static void setStatusBarColor(Activity activity, int color, boolean darkText, boolean translucent) {
        // Window.setStatusBarColor exists from API 21, so older systems keep their default bar.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window does not paint the bar, and the
        // colour set next would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // When translucent is false the decor view's visibility flags are left as they were;
        // nothing clears an earlier layout-fullscreen setting.
        if (translucent) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        StatusBarUtils.setStatusBarLightMode(activity, darkText);
    }

    /**
     * Lets the activity draw under a translucent status bar, with dark icons when darkText;
     * returns whether the system supports it (the caller then paints the window background).
     */
    public static boolean setTranslucentStatusBar(Activity activity, boolean darkText) {
        // FLAG_TRANSLUCENT_STATUS is available from API 19. Earlier systems return false and get
        // no light-mode change either.
        if (Build.VERSION.SDK_INT < 19) {
            return false;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        StatusBarUtils.setStatusBarLightMode(activity, darkText);
        return true;
    }

    /**
     * Null until initChameleon has run, which happens only in the full main-process branch of
     * initApp.
     */
    public Chameleon getPluginHost() {
        return this.pluginHost;
    }

    /**
     * Set when the open screens must close (the user signed off): each base activity that comes
     * back to the front then finishes itself. Nothing sets it yet; the sign-off path should.
     */
    public boolean finishActivitiesRequested;

    public boolean shouldFinishActivities() {
        return this.finishActivitiesRequested;
    }

    /**
     * A top broadcast (login again, image setting) that arrived while the user guide was in front:
     * the guide shows no login or settings dialogs, so it is only logged.
     */
    public void onGuideTopBroadcast() {
        ReportLogger.logDebug("onGuideTopBroadcast");
    }

    /**
     * The home screen is gone: the next one counts its refreshes (refresh_count) from 0 again.
     */
    public void onHomeDestroyed() {
        this.counter = 0;
    }

    /**
     * Resources and context come from the Application, so these calls fail before
     * WellatroApplication has one to return.
     */
    public Resources getResources() {
        return getApplication().getResources();
    }

    public Context getApplicationContext() {
        return getApplication().getApplicationContext();
    }

    public DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public long getLaunchTime() {
        return this.launchTime;
    }

    /**
     * Pre-increment: the first call after onHomeDestroyed returns 1.
     */
    public int incrementCount() {
        this.counter++;
        return this.counter;
    }

    /**
     * Retries failed requests through a new RequestFactory2 on the shared executor, then starts
     * the pending-operation replay. Both are throttled by RefreshControlUtil under separate
     * operations, so either can be skipped while the other runs.
     */
    public void startRetryRequests() {
        RequestFactory2 factory = RequestFactory2.create(PathConfig.getInstance(), ExecutorManager.getInstance().getExecutor());
        factory.addCallback(new RequestFactory2.RetryCallback() {
            @Override
            public void onRetryDone() {
            }

            @Override
            public boolean skipRetry() {
                // Returning true skips this retry round. When the throttle allows it, the run is
                // recorded first, so a call shortly after is skipped.
                if (!RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.RETRY_FAILED_REQUEST, true)) {
                    return true;
                }
                RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.RETRY_FAILED_REQUEST);
                return false;
            }
        });
        factory.start();
        this.pendingSync.startPendingSync();
    }

    /**
     * Hands the ad module the app config, the splash and exposure reporters, the callbacks, the
     * feature switch and the splash UI data (logo and skip-button border colour), then starts the
     * download thread.
     */
    public final void initAdSplash() {
        AdvertisementModule.getInstance().init(AppConfig.getInstance(),
                SplashAdReporter.getInstance(),
                AdExposureReporter.getInstance(),
                AdSplashCallbacks.getInstance(),
                AppConfig2.FEATURE_ENABLED,
                new AdSplashScreenUIData()
                        .setSplashLogo(R.drawable.ad_splash_logo)
                        .setSkipBtnBorderColor(R.color.skin_primary_red),
                "YOUR_WECHAT_APP_ID");
        // The consumer thread that downloads the splash pictures the ads name.
        DownloadManager.getInstance().start();
    }

    /**
     * Every parser, processor, view handler and resource parser has to be added to the builder
     * before build(). The cache name comes from ChannelUtils.getBuildInfo(), so this must run
     * after initApp's setBuildInfo call; otherwise the cache is named from whatever value was
     * there before.
     */
    public final void initChameleon() {
        Chameleon.ChameleonBuilder chameleonBuilder = new Chameleon.ChameleonBuilder();
        chameleonBuilder.addPlugin(new ChameleonParserFactory());
        chameleonBuilder.addPlugin(new BaseParserFactory());
        chameleonBuilder.addPlugin(new WidgetParserFactory());
        chameleonBuilder.addPlugin(new ViewParserFactory());
        chameleonBuilder.addProcessors(ProcessorRegistry.getInstance().getProcessors());
        chameleonBuilder.addViewHandlers(WidgetSetterRegistry.getInstance().getSettersByView());
        chameleonBuilder.addViewHandlers(TextParserFactory.getInstance().getViewHandlers());
        // its map holds the data bindings (empty attribute name) of these views as well
        chameleonBuilder.addProcessors(TextParserFactory.getInstance().getViewHandlers());
        chameleonBuilder.addViewHandlers(LayoutAttributeRegistry.getInstance().getParsers());
        chameleonBuilder.addViewHandlers(DrawableParserFactory.getInstance().getPluginMap());
        chameleonBuilder.addProcessors(BindingRegistry.getInstance().getBindings());
        chameleonBuilder.addViewHandlers(ShapeParserFactory.getInstance().getParserMap());
        chameleonBuilder.addResourceParsers(ListenerRegistry.getInstance().getListenerMap());
        chameleonBuilder.setCallbacks(new ChameleonJsService());
        // Layouts are read from this assets path and kept under the "chameleon" root directory.
        chameleonBuilder.setAssetPath("chameleon/yidianzixun");
        chameleonBuilder.setRootDir("chameleon");
        chameleonBuilder.setStorage(ChameleonApi.getInstance().getPlugin());
        chameleonBuilder.setCacheName(ChannelUtils.getBuildInfo());
        this.pluginHost = chameleonBuilder.build();
        this.pluginHost.init(getApplication());
    }

    /**
     * AppFlags is initialized before AppConfig. The channel parser, card handler, channel, account
     * listener and init time (epoch ms) are set on the returned config before the database init
     * that reads from it.
     */
    public final void initCommonConfig() {
        AppFlags.init(getApplication());
        AppConfig appConfig = AppConfig.getInstance().init(getApplication(), false);
        appConfig.setChannelParser(new UserChannelParser());
        appConfig.setCardHandler(new CardActionHandler4());
        appConfig.setChannel("oppo");
        appConfig.setAccountListener(new AccountChangeListener());
        appConfig.setInitTime(new Date().getTime());
        // the news database reads its context from AppConfig
        HipuDBUtil.init();
    }

    public final void initRouter() {
        // Installs the listener that receives AppFlags changes; initCommonConfig has already
        // initialized AppFlags when initApp calls this.
        AppFlags.setListener(new FlagListener());
    }

    /**
     * Binds interfaces to implementations in ModuleRegistry2 and ComponentRegistry. initApp calls
     * it before initAfterLaunch, which looks its login service up through ComponentRegistry.
     */
    public final void registerServices() {
        ModuleRegistry2.register(BaseAppConfig.class, new OppoAppConfig());
        ModuleRegistry2.register(DelayedTask.class, new TimeSource());
        ModuleRegistry2.register(ViewHolderKey.class, new ViewHolderFactory());
        ModuleRegistry2.register(DrawableProvider.class, new DrawableProvider2());
        ModuleRegistry2.register(BasePushTokenProvider.class, new PushIdProvider());
        ComponentRegistry.register(DataProviderKey.class, new DataProviderImpl());
        ComponentRegistry.register(PopupViewContract.class, new PopupViewFactory());
        ComponentRegistry.register(MessageHandler.class, new ProfileFeedLauncher());
        ComponentRegistry.register(ColorSource.class, new SettingIntProvider());
        ComponentRegistry.register(TitledItem.class, new AppInfoProvider());
    }

    public final void initImageLoader() {
        // AppHelper must be initialized before getManager() hands out the config that is set up
        // below.
        AppHelper.initialize(getApplication());
        ImageLoaderConfig imageLoaderConfig = AppHelper.getManager();
        imageLoaderConfig.setName("image");
        imageLoaderConfig.setBaseUrl("http://i3.cdn.example/image/");
        imageLoaderConfig.setEnabled(false);
        // The three reporters are added in this order and receive image-load results from the
        // loader.
        imageLoaderConfig.addReporter(new BitmapReportCache());
        imageLoaderConfig.addReporter(new PictureLoadReporter());
        imageLoaderConfig.addReporter(new NamedImageConfig("ImageLoader"));
    }

    public final void initStatistics() {
        // Offline log sending uses the offline log config and LogReporter, with upload turned on
        // right after and debug output off.
        SendOfflineLogHelper.getInstance().init(OfflineLogConfig.getConfig(), LogReporter.getInstance(), true, getApplication());
        SendOfflineLogHelper.setDebugEnabled(false);
        SendOfflineLogHelper.getInstance().setUploadEnabled(true);
    }

    public void initApp() {
        DateUtils.init();
        updateScreenSize();
        // Push auto-init follows the privacy restriction: turned off while restricted, on
        // otherwise.
        if (AppSettings.getInstance().isPrivacyRestricted()) {
            HmsMessaging.getInstance(getApplication()).setAutoInitEnabled(false);
        } else {
            HmsMessaging.getInstance(getApplication()).setAutoInitEnabled(true);
        }
        UMConfigure.setLogEnabled(false);
        // In debug mode nothing below runs: no modules, push, hooks or main-process setup.
        if (SessionState.isDebugMode()) {
            return;
        }
        this.lifecycleDelegate.startInitModules();
        if (isMainProcessType()) {
            PluginHelper.release(getApplication());
        }
        PushHelper.getInstance().initUmengPush();
        LogUtils3.init(getApplication(), "oppo", AppSettings.getInstance().isDebugMode());

        // Start of the span that the launch-time log measures for process type 1.
        long startTime = System.currentTimeMillis();

        // The analytics and push SDKs start only in the main process and only when privacy is not
        // restricted.
        if (UMUtils.isMainProgress(getApplication()) && !AppSettings.getInstance().isPrivacyRestricted()) {
            UmengInitializer.initUmeng();
            UmengPushDelegate.getInstance(getApplication()).initPush(true);
        }
        // Installed in every process that gets past the debug check, before the per-process
        // branches.
        hookInstrumentation();
        // The full setup runs for process types of 0 or below, 1 and 4; other types fall through
        // to the branches below.
        if (ProcessDetector.processType <= 0 || ProcessDetector.processType == 1
                || ProcessDetector.processType == 4) {
            // The pool is created here, before the ThreadPool.getInstance() tasks later in this
            // branch.
            ThreadPool.initExecutor();
            this.launchTime = System.currentTimeMillis();
            ReportLogger.log("app_oncreate0");
            ReportLogger.logDebug("app_oncreate1");
            DebugConfig.enabled = false;
            DebugConfig.addFilter(new TitleCheckFilter());
            FeatureFlags2.enabled = false;
            BaseTask.debugMode = false;
            FeatureFlags.enabled = false;
            // The night-mode helper needs the context before the stored night-mode flag is read
            // into nightMode.
            NightModeHelper.setAppContext(getApplication());
            this.nightMode = NightModePrefs.getInstance().isNightMode();
            // Set before initChameleon, which uses this value as its cache name.
            ChannelUtils.setBuildInfo("6.0.4.2");
            YDDownloadManager.Companion.setup(getApplication());
            this.lifecycleDelegate.initMainProcessModules();
            // From here on, connectivity changes run NetworkChangedTask.
            ConnectivityUtil.addNetworkListener(getApplication(), new NetworkChangedTask());
            initImageLoader();
            FileCacheUtil.initImageDir();
            // Config and database come before the services, statistics and ads that follow, and
            // before initAfterLaunch, which reads the user store and logs in.
            initCommonConfig();
            initRouter();
            registerServices();
            initStatistics();
            initAdSplash();
            NetworkStatsReporter.getInstance().init();
            // Chains the crash screen in front of the uncaught-exception handler that is installed
            // at this point.
            initHook();
            // Without a handler, RxJava passes undeliverable errors to the thread's uncaught
            // handler. Here they are reported instead.
            RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable t) throws Exception {
                    AnalyticsReporter.reportError(t);
                }
            });
            // Runs after registerServices and initCommonConfig, because its guest login and
            // account checks use them.
            initAfterLaunch();
            VideoManager.getInstance().init(getApplication());
            // The video settings (quality, the continue tip) keep their preferences in the app.
            VideoSettings.init(getApplication());
            VideoManager.getInstance().setPlayInBackground(false);
            // The image-ad listener starts without an ad; the players give it one (setAd) per video.
            VideoManager.getInstance().setImageAdListener(new AdClickListener(null));
            // Sets ProfileIconUtils.displayMode, which NetworkChangedTask reads on later network
            // changes.
            initLaunchConfig();
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    AdConfig.getInstance().load();
                }
            });
            RouterHelper.getInstance().init(getApplication(), Boolean.valueOf(false));
            // Lifecycle callbacks are registered against this instance after the services they
            // touch exist.
            AppLifecycleRegistrar.registerLifecycleCallbacks(this);
            ShareUtil.initShareSdk();
            YdPushUtil.createOppoChannel(ContextHolder4.getCurrentContext());
            // The saved skin is loaded off the main thread, and only when PackageUtil reports
            // support.
            if (PackageUtil.isSupported(getApplication())) {
                ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        SkinManager.getInstance().loadSavedSkin();
                    }
                });
            }
            // Tab config is fetched here only for verified accounts; guests went through the guest
            // login above.
            if (UserDataStore.getInstance().isAccountVerified()) {
                AppDataManager.getInstance().fetchTabConfig(true, false);
            }
            AppInitializer3.startInitJob(getApplication(), false);
            initChameleon();

            // ChameleonApi release runs on the pool after initChameleon has built the host that
            // uses it.
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    releaseDownloads();
                }
            });
            //初始化夜间模式
            AppEventRegistry.getInstance().register(DarkModeManager.getInstance());
            ReportLogger.log("app_oncreate1");
            ReportLogger.logDebug("app_oncreate2");
            // The start-up duration is logged only for process type 1, as the difference between
            // the two wall-clock readings.
            if (ProcessDetector.processType == 1) {
                long endTime = System.currentTimeMillis();
                LogUtils3.warn(UmengPushDelegate.LOG_TAG, "LaunchTime end= " + endTime);
                LogUtils3.warn(UmengPushDelegate.LOG_TAG, "LaunchTime diffTime = " + (endTime - startTime));
            }
            new ActivityManagerHook().hookActivityManager();
            UgcDeviceManager.getInstance().setDeviceFinger(DeviceInfoUtil2.getDeviceFingerprint());
            // The extra push SDKs start only when privacy is not restricted, and the optional one
            // only when its setting is enabled.
            if (!AppSettings.getInstance().isPrivacyRestricted()) {
                if (AppSettings.getInstance().isMobPushEnabled()) {
                    MobPushDelegateKt.getMobPushDelegate().init(true, getApplication());
                }
                // The MCS push SDK's start: picks the host app and starts its push service.
                ThreadPool.getInstance().execute(new StartTask(getApplication()));
            }
            PermissionStrategyFactory.INSTANCE.saveLaunchTime();
            // Reports the current account's user id as a string; this runs for guests as well as
            // verified users.
            AnalyticsReporter.reportProfileSignIn(String.valueOf(UserDataStore.getInstance().getAccount().userId));
        } else if (ProcessDetector.processType == 11 || ProcessDetector.processType == 3 ||
                ProcessDetector.processType == 6 || ProcessDetector.processType == 16) {
            NewsFetchService.startService(getApplication().getApplicationContext(), "push");

            if (ProcessDetector.processType == 16) {
                PushHelper2.getInstance(getApplication().getApplicationContext()).initPush();
            }
        }

        // Type 7 runs initWithContext from here with the Application as the base context.
        if (ProcessDetector.processType == 7) {
            initWithContext(getApplication());
        }

        if (ProcessDetector.processType == 13) {
            AppInitializer3.initXimalayaSdk(getApplication(), true);
        }
    }

    /**
     * Process detection comes first because every step after it branches on processType. Type 5
     * returns before multidex and the component build. Negative types skip multidex but still
     * build the component and dispatch attachBaseContext.
     */
    public void initWithContext(Context base) {
        ReportLogger.logDebug("app_oncreate0");
        ProcessDetector.detectProcess(base);

        if (ProcessDetector.processType == 5) {
            return;
        }
        if (ProcessDetector.processType >= 0) {
            MultidexErector.erectDex(base);
        }
        AppComponent.Builder builder = AppComponent.builder();
        builder.setAppModule(new AppModule(getApplication()));
        // The component built with the app module is handed this instance through onInit.
        builder.build().onInit(this);
        this.lifecycleDelegate.dispatchAttachBaseContext(base);
        if (isMainProcessType()) {
            PluginHelper.init(base, getApplication(), false);
        }
    }

    public Application getApplication() {
        return WellatroApplication.getApplication();
    }

    /**
     * Calls release on the ChameleonApi singleton; initApp runs it on the pool.
     */
    public final void releaseDownloads() {
        ChameleonApi.getInstance().release();
    }


    /**
     * Forwarded only when a delegate exists, so a call before it is set does nothing.
     */
    public void onMemoryPressure() {
        if (this.lifecycleDelegate != null) {
            this.lifecycleDelegate.dispatchLowMemory();
        }
    }

    /**
     * Passes the trim level unchanged to the modules through the delegate.
     */
    public void onTrimMemoryLevel(int level) {
        if (this.lifecycleDelegate != null) {
            this.lifecycleDelegate.dispatchTrimMemory(level);
        }
    }

    @Deprecated
    public void onTrimMemory() {
        if (this.lifecycleDelegate != null) {
            this.lifecycleDelegate.dispatchBackground();
        }
    }

    public void onConfigChanged(Configuration newConfig) {
        // The screen size is refreshed even in debug mode, before the early return.
        updateScreenSize();
        if (SessionState.isDebugMode()) {
            return;
        }
        if (isMainProcessType()) {
            PluginHelper.onConfigurationChanged(newConfig);
        }
        if (this.lifecycleDelegate != null) {
            this.lifecycleDelegate.dispatchConfigurationChanged(newConfig);
        }
        // Dark mode is re-applied after each configuration change, since the change may alter the
        // system's night setting.
        DarkModeManager.getInstance().applyIfNeeded();
    }

    public static void setApplication(Application application) {
    }

    /**
     * The crash catcher's hook: an uncaught exception opens the crash screen (CrashHandleActivity,
     * in the :crash_catcher process) with its stack trace, then goes on to the handler that was
     * there before, which ends the process.
     */
    public final void initHook() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                CrashHandleActivity.logError(getApplication(), Log.getStackTraceString(error));
                // When no handler was installed before initHook, the exception ends here after the
                // crash screen is launched.
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }

    /**
     * The start-up work that waits for the user's consent to network use (YdInitService runs it):
     * the device fingerprint and integrity SDKs.
     */
    public void initNetworkServices() {
        DeviceInfoUtil2.initDeviceSdks(getApplication());
    }

    /**
     * The request runs on a ThreadUtil worker, and its result goes to accountListener, which
     * stores the server time and starts the update check.
     */
    public void loadUserInfoAsync() {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                new AppConfigRequest(HipuApplication.getAccountListener(HipuApplication.this)).dispatch();
            }
        });
    }

    /**
     * Resets the push state and sets SessionState's ad flag to false and its night-mode flag to
     * true.
     */
    public void updateBackgroundState() {
        PushHelper.getInstance().resetPushState();
        SessionState.setAdEnabled(false);
        SessionState.setNightMode(true);
    }

    /**
     * Schedules the next offline-log alarm, uploads logs now, and retries failed requests together
     * with the pending replay.
     */
    public void onSessionStart() {
        scheduleOfflineLogAlarm();
        OfflineLogScheduler.uploadOfflineLogs();
        startRetryRequests();
    }

    /**
     * Font sizes and push settings are loaded, and displayMode is read from the "loading_image"
     * preference, which defaults to 1.
     */
    public final void initLaunchConfig() {
        FontSizeManager.init();
        PushHelper.getInstance().loadPushSettings();
        ProfileIconUtils.displayMode = PreferenceStore.getInt("loading_image", 1);
    }

    public void scheduleOfflineLogAlarm() {
        AlarmManager alarmManager = (AlarmManager) getApplication().getSystemService(Context.ALARM_SERVICE);
        Intent sendLogIntent = new Intent(getApplication(), HipuReceiver.class);
        sendLogIntent.setAction("com.hipu.wellatro.sendOfflineLog");
        // The request code and flags are both 0, so every call builds an equal PendingIntent, and
        // the new alarm replaces the earlier one instead of adding a second.
        PendingIntent sender = PendingIntent.getBroadcast(getApplication(), 0, sendLogIntent, 0);
        long initDelay;
        // Devices matched by RomUtil.isHuaweiDevice wait 10 minutes, others 5.
        if (RomUtil.isHuaweiDevice()) {
            initDelay = 10 * 60 * 1000;
        } else {
            initDelay = 5 * 60 * 1000;
        }
        // The device-based delay is used only when an upload is due; otherwise the delay is 15
        // minutes. For example, a due upload on a matched device fires after 600000 ms, and one
        // that is not due fires after 900000 ms.
        initDelay = OfflineLogScheduler.isUploadDue()
                ? initDelay
                : 15 * 60 * 1000; // set next alarm in 15 minute
        try {
            // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the
            // device. An exception from set is swallowed and leaves no alarm.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + initDelay,
                    sender);
        } catch (Exception e) {
        }
    }

    /**
     * Reflection swaps ActivityThread's mInstrumentation for MyInstrumentation, so its onException
     * decides on activity exceptions. Any reflection failure is ignored, and the framework's own
     * instrumentation stays in place.
     */
    public final void hookInstrumentation() {
        try {
            MyInstrumentation instrumentation = new MyInstrumentation();
            Class<?> activityThreadClz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThreadClz.getDeclaredMethod("currentActivityThread");
            Object activityThread = currentActivityThread.invoke(null);
            Field sCurrentActivityThreadInstrField = activityThread.getClass().getDeclaredField("mInstrumentation");
            sCurrentActivityThreadInstrField.setAccessible(true);
            sCurrentActivityThreadInstrField.set(activityThread, instrumentation);
        } catch (Exception e) {
        }

    }
}
