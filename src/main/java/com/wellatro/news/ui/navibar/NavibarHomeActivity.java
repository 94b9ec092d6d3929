package com.wellatro.news.ui.navibar;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.inter.FMCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.oppo.news.R;
import com.qihoo360.replugin.RePlugin;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.network.QueryMap;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.HipuService;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.message.NotificationMessage;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.excitationv2.JIliDialog;
import com.wellatro.news.lockscreen.base.LockScreenManager;
import com.wellatro.news.lockscreen.permission.LockScreenOverlayUtil;
import com.wellatro.news.lockscreen.permission.PermissionSettingUtil;
import com.wellatro.news.receiver.AppReceiver;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.dialog.ReSetRecommendDialog;
import com.wellatro.news.ui.guide.LoginPresenter;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.guide.permission.PhoneStatePermissionV2;
import com.wellatro.news.ui.huodong.jili.JiliFloatView;
import com.wellatro.news.ui.huodong.widget.webdialog.WebDialog;
import com.wellatro.news.ui.message.presentation.ui.MessageUpdateTipsDialog;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.homebottom.view.BaseBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.ChannelBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.GroupBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.HomeBottomTabViewV3;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.widgets.dialog.LockScreenTipDialog;
import com.wellatro.news.ui.widgets.dialog.LoginTipDialog;
import com.wellatro.news.util.AppCheckService;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.video.VideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ActivationApi;
import unnamed.ActionLogger;
import unnamed.ActivityRegistry;
import unnamed.ActivityResultReceiver;
import unnamed.AdCardActionEvent;
import unnamed.AdCardManager;
import unnamed.AdvertisementModule;
import unnamed.AiwanGameLauncher;
import unnamed.AnalyticsReporter;
import unnamed.ApiClient;
import unnamed.AppChannelUtil;
import unnamed.AppConfig;
import unnamed.AppConfigFetcher;
import unnamed.AppConstants;
import unnamed.AppDataManager;
import unnamed.AppEventRegistry;
import unnamed.AppExitEvent;
import unnamed.AppExitState;
import unnamed.AppIdProvider;
import unnamed.AppLaunchStats;
import unnamed.AppLifecycleCallbacks;
import unnamed.AppLifecycleListener;
import unnamed.AppListReporter;
import unnamed.AppQuitEvent;
import unnamed.AppSettings;
import unnamed.AudioFloatController;
import unnamed.AutoLoginEvent;
import unnamed.BackgroundEvent;
import unnamed.BackgroundServiceConfig;
import unnamed.BaseSplashHandler;
import unnamed.BottomTabController;
import unnamed.BottomTabFragments;
import unnamed.BottomTabManager;
import unnamed.BottomTipPopup;
import unnamed.BroadcastHelper;
import unnamed.ComponentRegistry;
import unnamed.LoginService;
import unnamed.BucketCheckEvent;
import unnamed.BucketManager;
import unnamed.CacheCleaner;
import unnamed.ChannelManager;
import unnamed.CityDataSource;
import unnamed.ClientUpdateManager;
import unnamed.ConfigurationChangedEvent;
import unnamed.CookieRefreshEvent;
import unnamed.CustomContentChangedEvent;
import unnamed.DateUtils;
import unnamed.DeepLinkDocEvent;
import unnamed.DeepLinkManager;
import unnamed.DeepLinkRouter;
import unnamed.DelayedPermissionEvent;
import unnamed.DeviceIdManager;
import unnamed.DeviceInfoUtil;
import unnamed.DeviceUtils;
import unnamed.DialogPopupEvent;
import unnamed.DialogPopupManager;
import unnamed.EncodeUtil;
import unnamed.ExitGuard;
import unnamed.ExperimentManager;
import unnamed.ExperimentTracker;
import unnamed.ExposeReporter;
import unnamed.ExtendedPermissionStrategy;
import unnamed.FeatureConfigManager;
import unnamed.FeedbackEntryEvent;
import unnamed.FeedbackSwitch;
import unnamed.FontSizeManager;
import unnamed.ForegroundTipHelper;
import unnamed.FragmentSelector;
import unnamed.GameLaunchEvent;
import unnamed.GroupListListener;
import unnamed.GuideLayerHelper;
import unnamed.HomePageTracker;
import unnamed.HotModeConfig;
import unnamed.HuaweiPushTask;
import unnamed.ImageConfig;
import unnamed.InteractionType;
import unnamed.JiliFloatEvent;
import unnamed.LaunchStateManager;
import unnamed.LocalChannelEvent;
import unnamed.LocationBinder;
import unnamed.LocationHelper;
import unnamed.LocationNoticeEvent;
import unnamed.LocationPrompt;
import unnamed.LocationSwitch;
import unnamed.LogMetaHelper;
import unnamed.LogUtils3;
import unnamed.Logger3;
import unnamed.LoginCallback;
import unnamed.LoginRequest;
import unnamed.LoginTipEvent;
import unnamed.LoginView;
import unnamed.MessageCache;
import unnamed.MessageParams;
import unnamed.MessageUpdateTipEvent;
import unnamed.MobileLoginUtils;
import unnamed.NaviChannelFragment;
import unnamed.NaviHomeFragment;
import unnamed.NetQualityMonitor2;
import unnamed.NewUserChecker;
import unnamed.NewVersionUpdatedDialog;
import unnamed.NewsIntentEvent;
import unnamed.NotificationController;
import unnamed.OneClickLoginHelper;
import unnamed.OnlineReportHelper;
import unnamed.OpenAppSettingsEvent;
import unnamed.PageStayTracker;
import unnamed.PermissionFail;
import unnamed.PermissionGuideManager;
import unnamed.PermissionHelper;
import unnamed.PermissionStrategy;
import unnamed.PermissionStrategyFactory;
import unnamed.PermissionSuccess;
import unnamed.PhoneStateFeature;
import unnamed.PlayerHost;
import unnamed.PopularChannelTipsManager;
import unnamed.PreferenceStore;
import unnamed.PushCardHandler;
import unnamed.PushManager2;
import unnamed.PushRegisterManager;
import unnamed.PushSplashManager;
import unnamed.QrCodeHandler;
import unnamed.ReadTracker;
import unnamed.Readiness;
import unnamed.RedDotChecker;
import unnamed.ReportLogger;
import unnamed.RequestUseCase;
import unnamed.ResultObserver;
import unnamed.RomUtil;
import unnamed.ScreenUtil;
import unnamed.ScreenshotListenManager;
import unnamed.SessionState;
import unnamed.ShakeDetector;
import unnamed.SharedPrefUtil;
import unnamed.ShortCutBadgeUtil;
import unnamed.SkinCache;
import unnamed.SkinManager;
import unnamed.SlideSplashEvent;
import unnamed.SplashAdEvent;
import unnamed.SplashScreenFragment;
import unnamed.SplashScreenHandler;
import unnamed.SplashScreenManager;
import unnamed.StartupInitializer;
import unnamed.StartupTaskManager;
import unnamed.StateResetEvent;
import unnamed.StatisticsEvent;
import unnamed.StringWrapper;
import unnamed.SystemBarUtil2;
import unnamed.TabGuideBubble;
import unnamed.TaskCallback;
import unnamed.TemplateCommentManager;
import unnamed.ThemeActionTracer;
import unnamed.ThemeManager;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ToggleEvent;
import unnamed.UserDataStore;
import unnamed.UserPreferences;
import unnamed.WebEntryConfig;
import unnamed.XimaPlayerHelper;

import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

/**
 * Home screen with bottom tabs, the slide splash drawer and most app-wide EventBus handling.
 * Subscriptions live from onCreate to onDestroy.
 */
@ActivityType(ActivityType.ActivityContentType.NAVI_HOME_ACTIVITY)
public class NavibarHomeActivity extends HipuBaseAppCompatActivity implements NaviChannelFragment.BottomBarHost, FragmentSelector, ChannelManager.ChannelChangeListener, GroupListListener {
    public static final String TAG = NavibarHomeActivity.class.getSimpleName();

    public BottomTabFragments fragmentController;
    public BottomTabController bottomTabController;
    public HomeBottomTabViewV3 bottomTabView;

    public ScreenshotListenManager feedbackController;
    /**
     * True while the screenshot listener is started; it pairs enableFeedbackEntryFlow with
     * stopFeedbackEntry.
     */
    public boolean feedbackShown = false;

    public LoginView loginPresenter;

    public final ExitGuard exitGuard = new ExitGuard();

    public AppLifecycleListener appLifecycleListener;
    public final Handler uiHandler = new Handler();
    /**
     * Static and shared by all instances; it carries dataRetryRunnable, and a BucketCheckEvent
     * clears everything posted on it.
     */
    public static Handler mainHandler = new Handler();
    public boolean focusHandled;

    public boolean isRecommendDialogShowing;
    public Fragment selectedFragment;

    public static final int REQUEST_PERMISSION = 4006;
    public static final String SERVICE_TYPE = "service_type";
    public static final int NEW_USER_GUIDE_FOR_RESULT = 1003;

    public static final String ACTION_SET_TO_GROUP = "com.wellatro.action.SET_TO_GROUP";
    public static final String ACTION_SCROLL_TO_GROUP = "com.wellatro.action.SCROLL_TO_GROUP";
    public static final String ACTION_SET_TO_CHANNEL = "com.wellatro.action.SET_TO_CHANNEL";
    public static final String ACTION_SET_TO_YIDIANHAO = "com.wellatro.action.SET_TO_YIDIANHAO";
    public static final String ACTION_TEMPLATE_ACTION = "com.wellatro.action.TEMPLATE_ACTION";
    public static final String ACTION_PRESET_GEN_ACTION = "com.wellatro.action.PRESET_GEN_ACTION";
    public static final String ACTION_SET_TO_TAB = "com.wellatro.action.SET_TO_TAB";

    public Handler heatTipHandler = new Handler();
    public Runnable heatTipRunnable = new Runnable() {
        @Override
        public void run() {
            toggleNewHeatMessageTip();
            // Reposts itself every 5 minutes for as long as it stays posted.
            heatTipHandler.postDelayed(heatTipRunnable, 300000L);
        }
    };

    public boolean fullyDrawnReported;
    /**
     * Static, so the 1000 ms cookie-refresh throttle holds across instances of this activity.
     */
    public static long lastLoginPromptTime;

    public PlayerHost floatWindowHost = new PlayerHost() {
        @Override
        public Activity getActivity() {
            return NavibarHomeActivity.this;
        }

        @Override
        public Context getContext() {
            return NavibarHomeActivity.this;
        }

        @Override
        public int getMode() {
            return R.id.float_wnd_content;
        }
    };

    public ShakeDetector shakeDetector;
    public long lastShakeTime;
    public DrawerLayout slideSplashDrawer;
    public FrameLayout slideSplashContainer;
    public SplashScreenHandler slideSplashController;
    public boolean isSlideSplashOpen;//抽屉是否处于打开状态
    public PendingActionHandler pendingActionHandler;
    public View maskView;
    public View scaleBgView;

    public boolean loginTipPending;
    public boolean messageUpdateTipShowing;
    public boolean resumed = false;
    public boolean firstResume = true;
    public WebDialog webDialog;

    public boolean stickyTabHandled;
    public boolean lockScreenTipShown;
    public boolean fmAgentInitialized;
    public String pendingDocId;
    public Runnable deferredInitTask;
    public boolean cacheClearedOnExit;
    public BroadcastReceiver extraReceiver;
    public CompositeDisposable compositeDisposable;
    public AppReceiver packageReceiver;
    public boolean isChannelChanged;
    public boolean recommendDialogDeferred;
    public boolean recommendDialogShown;

    public BottomTipPopup popupController;

    public Runnable dataRetryRunnable;
    public final IXmPlayerStatusListener playerStatusListener;

    // Runs a deferred action of the launching intent once the activity is ready
    public static class PendingActionHandler extends Handler {
        /**
         * The weak reference keeps a pending post from holding the activity. A cleared reference
         * turns the run into a no-op.
         */
        public final WeakReference<Activity> activityRef;
        public final String action;
        public final Intent intent;

        public PendingActionHandler(Activity activity, String action, Intent intent) {
            activityRef = new WeakReference<>(activity);
            this.action = action;
            this.intent = intent;
        }

        /**
         * true waits 2000 ms and false posts with no delay. Actions are compared
         * case-insensitively, and any action not listed is ignored.
         */
        public void dispatchDelayed(final boolean delay) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Context ctx = activityRef.get();
                    if (ctx == null) {
                        return;
                    }
                    if (action.equalsIgnoreCase(ACTION_PRESET_GEN_ACTION) || action.equalsIgnoreCase(ACTION_TEMPLATE_ACTION)) {
                        DeepLinkRouter.dispatchIntentActions(ctx, intent);
                    } else if (action.equalsIgnoreCase("push_common_card_action_key")) {
                        PushCardHandler.handle(ctx, intent);
                    } else if (action.equalsIgnoreCase("push_news_dialog_action_key")) {
                        NewsActivity.launchDialogPushNews(ctx, intent);
                    }
                }
            }, delay ? 2000L : 0L);
        }

    }

    public NavibarHomeActivity() {
        String[] aliases = {"defaultAlias", "spring", "qingming", "labor", "dragonBoat"};
        dataRetryRunnable = new Runnable() {
            @Override
            public void run() {
                final String bucket = BucketManager.getInstance().getBucket();
                new HuaweiPushTask(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        try {
                            if (((HuaweiPushTask) task).getApiResult().getCode() == 0) {
                                reportOnlineAction(bucket, "1");
                            } else {
                                // Removing before reposting keeps at most one pending retry on the
                                // shared handler. On any non-zero code or exception the task runs
                                // again after 60000 ms (1 min) until a call returns 0. Each
                                // attempt reports "0" or "1" with the bucket read at its own
                                // start.
                                mainHandler.removeCallbacks(dataRetryRunnable);
                                mainHandler.postDelayed(dataRetryRunnable, 60000L);
                                reportOnlineAction(bucket, "0");
                            }
                        } catch (Exception e) {
                            mainHandler.removeCallbacks(dataRetryRunnable);
                            mainHandler.postDelayed(dataRetryRunnable, 60000L);
                            reportOnlineAction(bucket, "0");
                        }
                    }
                }).dispatch();
            }
        };
        // Maps player callbacks onto the float window. Completion, pause and error give STOPPED,
        // start gives PAUSED, stop gives IDLE. onError returns false. The listener is added in
        // deferred init and removed in onDestroy.
        playerStatusListener = new IXmPlayerStatusListener() {
            @Override
            public void onSoundPlayComplete() {
                floatWindowHost.setState(PlayerHost.PlayerStates.STOPPED);
                LogUtils3.d(TAG, "onComplete");
            }

            @Override
            public void onSoundPrepared() {
                LogUtils3.d(TAG, "onPrepared");
            }

            @Override
            public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {
                LogUtils3.d(TAG, "onSwitch");
            }

            @Override
            public void onBufferingStart() {
            }

            @Override
            public void onBufferingStop() {
            }

            @Override
            public void onBufferProgress(int progress) {
            }

            @Override
            public void onPlayStop() {
                floatWindowHost.setState(PlayerHost.PlayerStates.IDLE);
            }

            @Override
            public void onPlayStart() {
                floatWindowHost.setState(PlayerHost.PlayerStates.PAUSED);
            }

            @Override
            public void onPlayPause() {
                floatWindowHost.setState(PlayerHost.PlayerStates.STOPPED);
            }

            @Override
            public boolean onError(XmPlayerException exception) {
                floatWindowHost.setState(PlayerHost.PlayerStates.STOPPED);
                return false;
            }

            @Override
            public void onPlayProgress(int i, int j) {
            }
        };
        // Lets only the first onWindowFocusChanged record the startup timing.
        focusHandled = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // markStart comes before super.onCreate, so the time recorded on the first focus change
        // includes base-class creation.
        DateUtils.markStart();
        ReportLogger.mark("start_NavibarHomeActivity");
        super.onCreate(savedInstanceState);
        StartupInitializer.getInstance().init();
        setContentView(R.layout.navibar_home);
        bottomTabView = (HomeBottomTabViewV3) findViewById(R.id.bottom_bar);
        HomePageTracker.setPage(1);
        ReadTracker.getInstance().setEnabled(false);
        compositeDisposable = new CompositeDisposable();
        // EventBus throws if the same subscriber registers twice; the check guards against that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerPackageReceiver();
        loginPresenter = new LoginPresenter(this, null, NormalLoginPosition.UNKNOW.getPosition());
        // fragmentController must exist before bottomTabController, which takes it. loginPresenter
        // is already created for setLoginPresenter.
        fragmentController = new BottomTabFragments(getSupportFragmentManager());
        bottomTabController = new BottomTabController(this, fragmentController);
        fragmentController.setTabCallback(loginPresenter);
        // Needs the content view already set, since it looks up scale_bg.
        initSlideSplashFlow();
        UserPreferences.getInstance().markHomeCreated();
        // Startup is staged on uiHandler: once after the current message, then after 3000 ms and
        // after 5000 ms. onDestroy's removeCallbacksAndMessages cancels any stage not yet run.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                runImmediateStartup();
            }
        });
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runDelayedStartup();
            }
        }, 3000L);
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runLateStartup();
            }
        }, 5000L);

        NetQualityMonitor2.start(getApplicationContext());
        scheduleDeferredInit();
        feedbackController = new ScreenshotListenManager(this);
        getPackageManager();

        popupController = new BottomTipPopup();

        if (ExperimentManager.getInstance().getExperiment(PhoneStateFeature.class).isEnabled()) {
            getLifecycle().addObserver(new PhoneStatePermissionV2(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserPreferences.getInstance().setHomeCreated(false);
        final PermissionStrategy strategy = PermissionStrategyFactory.INSTANCE.currentStrategy();
        if (strategy instanceof LocationPrompt) {
            strategy.onDestroy();
        }

        AdCardManager.release();
        if (SkinManager.getInstance().getCurrentSkin() != null) {
            SkinCache.clear();
        }
        if (FeatureConfigManager.getInstance().getExperiment(ImageConfig.class).isClearCacheEnabled()) {
            CacheCleaner.clean();
        }
        unregisterReceiver(packageReceiver);
        NetQualityMonitor2.stop();
        if (loginPresenter != null) {
            loginPresenter.onDestroy();
            loginPresenter = null;
        }

        VideoManager.getInstance().setAutoPlayEnabled(false);
        VideoManager.getInstance().stopVideo();
        VideoManager.getInstance().releaseResources();
        EventBus.getDefault().unregister(this);
        // Drops staged startup runnables and the delayed permission check posted on uiHandler.
        uiHandler.removeCallbacksAndMessages(null);
        if (pendingActionHandler != null) {
            pendingActionHandler.removeCallbacksAndMessages(null);
        }
        if (slideSplashController != null) {
            slideSplashController.removeCallbacksAndMessages(null);
        }
        bottomTabController.onDestroy();
        // The cache-clear service (type 20) starts only when cacheClearedOnExit is false and the
        // CLEAR_IMAGE_CACHE interval allows it.
        if (!cacheClearedOnExit && RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.CLEAR_IMAGE_CACHE, false)) {
            final Intent intent = new Intent(this, HipuService.class);
            intent.putExtra(SERVICE_TYPE, 20);
            HipuService.launchService(this, intent);
        }

        // Pending ad reports go to the service (type 30), and the pending flag is cleared so they
        // are handed over once.
        if (AdvertisementModule.getInstance().isIdle()) {
            final Intent intent = new Intent(this, HipuService.class);
            intent.putExtra(SERVICE_TYPE, 30);
            HipuService.launchService(this, intent);
            AdvertisementModule.getInstance().setBusy();
        }

        AppLaunchStats.getInstance().setUnusedFlag(false);
        if (extraReceiver != null) {
            // An unregister failure is ignored; the field is nulled either way.
            try {
                BroadcastHelper.unregisterReceiver2(this, extraReceiver);
            } catch (final Exception e) {
                // ignore
            }
            extraReceiver = null;
        }
        HipuApplication.getInstance().onHomeDestroyed();
        PushSplashManager.getInstance().lastDisappearTime = -1L;
        ExposeReporter.getInstance().stopAllTimeReports();
        VideoManager.getInstance().onActivityDestroy(this);
        PopularChannelTipsManager.onPageDestroy();
        XimaPlayerHelper.getInstance().removeStatusListener(playerStatusListener);
        PageStayTracker.getInstance().reset();
        AppEventRegistry.getInstance().removeListener(appLifecycleListener);
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        stopFeedbackEntry();
        // A dialog deferred in this session gets priority, so the next showRecommendDialog will
        // not defer for the login or message tip.
        if (recommendDialogDeferred) {
            UserPreferences.getInstance().setShowPriorityReason(true);
        }
        if (shakeDetector != null) {
            shakeDetector.clearShakeListener();
        }
        AppSettings.getInstance().setHomeActive(false);
        // Stops the 60 s retry chain, which would otherwise keep firing on the static handler.
        mainHandler.removeCallbacks(dataRetryRunnable);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CookieRefreshEvent event) {
        // The sticky event is removed at once, so a later registration does not replay it.
        EventBus.getDefault().removeStickyEvent(event);
        final long now = System.currentTimeMillis();

        // Events arriving less than 1000 ms apart start only one login.
        if (now - lastLoginPromptTime < 1000L) {
            return;
        }

        lastLoginPromptTime = now;
        OneClickLoginHelper.getInstance().startOneClickLogin(this, NormalLoginPosition.COOKIE_FRFRESH);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DeepLinkManager.DeepLinkEvent event) {
        Logger3.i(TAG, "DeepShareEvent");
        EventBus.getDefault().removeStickyEvent(event);

        final String g = AppConfig.getInstance().currentGroupFromId;
        // Deep links are handled only when no group is set or the current group is "g181".
        // Otherwise the event is dropped (it was already removed from the sticky store) and the
        // handled flag is left unchanged.
        if (!TextUtils.isEmpty(g) && !TextUtils.equals(g, "g181")) {
            return;
        }

        final DeepLinkManager dm = DeepLinkManager.getInstance();
        boolean b;
        if (SessionState.isDeepLinkHandled()) {
            b = true;
        } else {
            final JSONObject data = event.data;
            if (data != null) {
                b = dm.handleDeepLink(this, data, event.payload);
            } else {
                b = dm.handleDeepLinkPayload(this, event.payload);
            }
        }

        // The flag is reset on every pass that reaches here. A link marked as already handled
        // therefore counts as success once and triggers the config refetch.
        SessionState.setDeepLinkHandled(false);
        if (b) {
            AppConfigFetcher.getInstance().refetch();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent obj) {
        // These are separate ifs rather than else-if, so an event matching several types runs
        // every matching branch.
        if (obj instanceof LoginTipEvent) {
            loginTipPending = true;
            // When inactive, the tip stays pending. onResume calls showLoginTipDialog again, and
            // showRecommendDialog defers while the flag is set.
            if (isActive) {
                showLoginTipDialog();
            }
            ActivityRegistry.getInstance().refresh(this);
        }
        if (obj instanceof StateResetEvent) {
            if (floatWindowHost != null) {
                floatWindowHost.release();
            }
        }
        if (obj instanceof ToggleEvent && popupController != null) {
            if (((ToggleEvent) obj).getEnabled()) {
                popupController.setEnabled(true);
                popupController.dismissTip(this);
            } else {
                popupController.setEnabled(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackgroundEvent obj) {
        if (AppEventRegistry.getInstance().getTopActivity() == this) {
            if (!isActive) {
                return;
            }
            ForegroundTipHelper.show(this);
        }
    }

    @Override
    public void onGroupListChanged() {
        Logger3.i(TAG, "GroupListChange");
    }

    @Override
    public void onNewIntent(final Intent intent) {
        LogUtils3.d("AdvertisementLog", "onNewIntent");
        super.onNewIntent(intent);
        // setIntent makes getIntent() return this newest intent. create=false dispatches pending
        // actions without the 2 s delay and skips selectGroup.
        setIntent(intent);
        handleIntent(intent, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (shakeDetector != null) {
            shakeDetector.unregisterSensor();
        }
        // The flag is cleared first so that, when the show conditions fail, the call below
        // dismisses a tip dialog that is still attached.
        messageUpdateTipShowing = false;
        showMessageUpdateTipDialog();
        if (popupController != null) {
            popupController.dismissTip(this);
        }
    }

    @PermissionFail(requestCode = REQUEST_PERMISSION)
    public void onPermissionRequestFail() {
        // Permissions are cleared on failure too, so the strategy starts empty for the next
        // request.
        PermissionStrategyFactory.INSTANCE.currentStrategy().clearPermissions();
    }

    @PermissionSuccess(requestCode = REQUEST_PERMISSION)
    public void onPermissionRequestSuccess() {
        // The phone info refresh and the action-40 report happen only when READ_PHONE_STATE is
        // granted. The report is built and sent off the main thread.
        if (PermissionHelper.isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
            DeviceUtils.refreshPhoneInfo(this);
            ThreadUtil.runAsync(() -> {
                final ActionLogger.ActionReportBuilder builder = new ActionLogger.ActionReportBuilder();
                builder.setAction(40);
                final OnlineUserActionReport report = builder.build();
                final ActionLogger.ActionEventBuilder builder2 = new ActionLogger.ActionEventBuilder(17);
                builder2.setReport(report);
                builder2.send();
            });
        }

        // The permission list must be read before clearPermissions() below; in the other order
        // requestLocationPermission would always get false.
        final String[] permissions = PermissionStrategyFactory.INSTANCE.currentStrategy().getPermissions();
        boolean needLocation = false;
        if (permissions != null) {
            for (final String p : permissions) {
                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(p)) {
                    needLocation = true;
                    break;
                }
            }
        }
        requestLocationPermission(needLocation);
        PermissionStrategyFactory.INSTANCE.currentStrategy().clearPermissions();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The app list service starts at most once per SEND_APP_LIST interval; the run is marked
        // after launch.
        if (RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.SEND_APP_LIST, true)) {
            AppCheckService.launchService(this, new Intent(this, AppCheckService.class));
            RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.SEND_APP_LIST);
        }
    }

    @PermissionFail(requestCode = 1222)
    public void onRequestPermissionFailed() {
        EventBus.getDefault().post(new LocationNoticeEvent(false));
    }

    @Override
    @PermissionSuccess(requestCode = 1222)
    public void onRequestPermissionSuccess() {
        EventBus.getDefault().post(new LocationNoticeEvent(true));
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Code 100 is handled here and never passed to super. Only the first result is checked,
        // and an empty grantResults array shows nothing.
        if (requestCode != 100) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "GET_ACCOUNTS Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Request code REQUEST_PERMISSION + 1 (4007) is the one used by checkPhoneStatePermission.
     */
    @PermissionSuccess(requestCode = REQUEST_PERMISSION + 1)
    public void onRequestPhoneStateSuccess() {
        if (PermissionHelper.isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
            AiwanGameLauncher.registerAiwan(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        if (WebEntryConfig.getInstance().isEnabled() && WebEntryConfig.getInstance().shouldShow()) {
            webDialog = new WebDialog(this, "other");
            webDialog.showUrl(AppDataManager.getInstance().isRedPacketEntry()
                    ? AppDataManager.getInstance().getRedPacketUrl() + "/entry-pop"
                    : WebEntryConfig.getInstance().getUrl());
            RedDotChecker.getInstance().setWebEntryShown(true);
        }

        // Only the first resume of this instance may show the ad card. Every later resume disables
        // it before the check below.
        if (firstResume) {
            firstResume = false;
        } else {
            AdCardManager.getInstance().setEnabled(false);
        }

        if (AdCardManager.getInstance().isEnabled()) {
            // scaleBgView shows with a hidden status bar for 2000 ms and is then hidden. It relies
            // on initSlideSplashFlow having set scaleBgView in onCreate.
            scaleBgView.setVisibility(View.VISIBLE);
            SystemBarUtil2.hideStatusBar(this);
            SystemBarUtil2.setStatusBarDarkWithSave(this, false);
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scaleBgView.setVisibility(View.GONE);
                }
            }, 2000L);
        } else {
            scaleBgView.setVisibility(View.GONE);
        }

        ReportLogger.finish("launch_totaltime");
        FontSizeManager.refresh();

        removeMask();
        // A forced channel load happens only when the normal load returns false and the
        // CHN_LIST_UPDATE interval allows a refresh.
        if (!ChannelManager.getInstance().loadChannels(false)
                && RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.CHN_LIST_UPDATE, false)) {
            ChannelManager.getInstance().loadChannels(true);
        }
        // The login tip and message tip must run before showRecommendDialog, which defers itself
        // while either is pending or showing.
        showLoginTipDialog();
        showMessageUpdateTipDialog();
        showRecommendDialog();

        VideoManager.getInstance().addHostView(this, getBaseToolbarContainer());

        if (bottomTabController != null) {
            bottomTabController.onResume();
        }

        checkHuaweiPlugin();

        ReportLogger.mark("launch_totaltime", new String[]{"onresume"});

        JiliFloatView.showFloat(this);

        if (ThemeActionTracer.relatedNewsSource.equals(ThemeActionTracer.getInstance().currentSource())) {
            EventBus.getDefault().post(new LocalChannelEvent());
        }

        if (FeedbackSwitch.isEnabled()) {
            enableFeedbackEntryFlow();
            startShakeFeedback();
        } else {
            stopFeedbackEntry();
            stopShakeDetector();
        }
        ThreadUtil.runBound(this, () -> TemplateCommentManager.getInstance().loadTemplates((TemplateCommentManager.OnTemplateLoadedListener) null));

        // The tip is checked now and then every 300000 ms (5 min) by heatTipRunnable; onStop
        // removes it.
        toggleNewHeatMessageTip();
        heatTipHandler.postDelayed(heatTipRunnable, 300000L);
    }

    @Override
    public void onStart() {
        super.onStart();
        ChannelManager.getInstance().addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the 5-minute heat-tip loop started in onResume.
        heatTipHandler.removeCallbacks(heatTipRunnable);
        ChannelManager.getInstance().removeListener(this);
        closeSlideSplash(false);
        // User data and the database are flushed off the main thread on every stop.
        ThreadUtil.runBound(this, new Runnable() {
            @Override
            public void run() {
                LogUtils3.d(TAG, "onStop saveToCacheFile");
                UserDataStore.getInstance().saveToCache(false); //保存数据
                HipuDBUtil.trimAllTables();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVisitGroupEvent(StringWrapper gid) {
        if (TextUtils.isEmpty(gid.text)) {
            return;
        }
        // Brings this activity forward before switching tabs. A group id not in the user cache
        // only starts the activity.
        startActivity(new Intent(this, NavibarHomeActivity.class));
        final Group g = UserDataStore.getInstance().getUserDataCache().getGroupById(gid.text);
        if (g != null) {
            bottomTabController.applyGroupToTab(g);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // focusHandled is true only from the constructor, so timing is recorded and reported on
        // the first focus change only.
        if (focusHandled) {
            DateUtils.record("NavibarHomeActivity_onWindowFocusChanged", String.valueOf(DateUtils.getElapsed()));
            DateUtils.report(this);
        }
        focusHandled = false;
        // Fully drawn is reported on the first time the window gains focus.
        if (hasFocus) {
            reportFullyDrawnOnce();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Orientation 2 is landscape: tips are hidden and the float player is set to IDLE. In
        // portrait, a playlist's STOPPED overrides the PAUSED set for playing, matching
        // playerStatusListener.
        if (configuration.orientation == 2) {
            PopularChannelTipsManager.removeBottomPopup();
            floatWindowHost.setState(PlayerHost.PlayerStates.IDLE);
        } else {
            PopularChannelTipsManager.refreshPopup();
            if (XimaPlayerHelper.getInstance().isPlaying()) {
                floatWindowHost.setState(PlayerHost.PlayerStates.PAUSED);
            }
            if (XimaPlayerHelper.getInstance().hasPlayList()) {
                floatWindowHost.setState(PlayerHost.PlayerStates.STOPPED);
            }
        }
        ScreenUtil.init(getApplication());
        ScreenUtil.onConfigurationChanged(configuration);
        EventBus.getDefault().post(new ConfigurationChangedEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStartNewsActivity(NewsIntentEvent event) {
        Intent newsIntent = event.intent;
        if (newsIntent != null && newsIntent.getExtras() != null) {
            // ignore repeated requests within a second
            if (DateUtils.isRepeated(1000L)) {
                return;
            }
            Intent intent = new Intent(this, NewsActivity.class);
            intent.putExtras(event.intent.getExtras());
            startActivity(intent);
        }
    }

    public void bindPhoneToAccountSuccessCompletion() {
        if (webDialog != null) {
            webDialog.onBindPhoneSuccess();
        }
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public boolean needSendAssistNMBroadcast() {
        return true;
    }

    public Channel getCurrentChannel() {
        final Fragment fragment = fragmentController.getCurrentFragment();
        // Returns null unless the current fragment is a NaviChannelFragment.
        if ((fragment != null) && (fragment instanceof NaviChannelFragment)) {
            return ((NaviChannelFragment) fragment).getChannel3();
        }
        return null;
    }

    @Override
    public void showBottomBar(boolean show) {
    }

    @Override
    public View getBottomBarAsView() {
        return bottomTabController.getTabView();
    }

    public BottomTabController getBottomTabController() {
        return bottomTabController;
    }

    /**
     * Runs in the first main-looper pass after onCreate. The slide splash setup needs the layout.
     * handleIntent runs last with create=true, so pending actions get the 2 s delay.
     */
    public final void runImmediateStartup() {
        ActivityRegistry.getInstance().register(this);
        StartupTaskManager.getInstance().run();
        setupSlideSplash();
        PopularChannelTipsManager.onConfigChanged(ExperimentManager.getInstance().getExperiment(HotModeConfig.class));
        PopularChannelTipsManager.setActivity(this);

        ChannelManager.getInstance().loadChannels(false);

        // Launch types 1 and 2 report first_launch2; the type is reset to 0 right after, so the
        // report happens once.
        if (LaunchStateManager.getInstance().getLaunchType() == 1 || LaunchStateManager.getInstance().getLaunchType() == 2) {
            AnalyticsReporter.reportNamedEvent(this, "first_launch2", "navi_" + AppLifecycleCallbacks.getInstance().getEnterAppName());
            LogUtils3.d(TAG, "navi");
        }

        LaunchStateManager.getInstance().setLaunchType(0);

        initAdSplashFlow();
        showFmTabGuide();
        showNovelTabGuide();
        updateSplashState();
        handleIntent(getIntent(), true);
    }

    public final void showFmTabGuide() {
        if (BottomTabManager.getInstance().indexOfFm() != -1 && AppSettings.getInstance().isFmTabGuideEnabled()) {
            View view = bottomTabController.getTabView();
            if (!(view instanceof HomeBottomTabViewV3)) {
                return;
            }
            // Only the child at index 2 is checked. If another view type sits there, no guide is
            // shown even when an FM tab exists.
            View childAt = ((HomeBottomTabViewV3) view).getTabParentView().getChildAt(2);
            if (!(childAt instanceof ChannelBottomTabView)) {
                return;
            }
            new TabGuideBubble(childAt).show(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomTabController.setCurrentTabInView(BottomTabType.FM);
                }
            });
        }
    }

    public final void showNovelTabGuide() {
        if (!AppSettings.getInstance().isNovelTabGuideEnabled()) {
            return;
        }
        View view = bottomTabController.getTabView();
        if (!(view instanceof HomeBottomTabViewV3)) {
            return;
        }
        LinearLayout tabParentView = ((HomeBottomTabViewV3) view).getTabParentView();
        int childCount = tabParentView.getChildCount();
        View novelTab = null;
        // Takes the first GroupBottomTabView whose tab type is NOVEL. If none is found, no guide
        // is shown.
        for (int i = 0; i < childCount; i++) {
            View childAt = tabParentView.getChildAt(i);
            if (childAt instanceof GroupBottomTabView && ((BaseBottomTabView) childAt).data.tabType == BottomTabType.NOVEL) {
                novelTab = childAt;
                break;
            }
        }
        if (novelTab == null) {
            return;
        }
        GuideLayerHelper.showGuideIfNeeded(novelTab, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomTabController.setCurrentTabInView(BottomTabType.NOVEL);
            }
        });
    }

    public final void enableFeedbackEntryFlow() {
        // feedbackShown prevents a second listener start when both onResume and FeedbackEntryEvent
        // call this.
        if (!feedbackShown && feedbackController != null) {
            feedbackController.setListener(new ScreenshotListenManager.ScreenShotListener() {
                @Override
                public void onScreenShot(String path) {
                    final HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getBaseContext());
                    builder.setUrl("https://portal.example/app/feedback");
                    builder.setToolbarType("top");
                    builder.setTitle("");
                    HipuWebViewActivity.launch(builder);
                }
            });
            feedbackController.startListening();
            feedbackShown = true;
        }
    }

    public final void startShakeFeedback() {
        shakeDetector = new ShakeDetector(this);
        shakeDetector.setShakeListener(new ShakeDetector.OnShakeListener() {
            @Override
            public void onShake() {
                long currentTime = System.currentTimeMillis();
                // Shakes are ignored while the slide splash is open and within 300 ms of the last
                // handled shake. The page opens only when a vibrator service is present.
                if (!isSlideSplashOpen && currentTime - lastShakeTime >= 300L) {
                    lastShakeTime = currentTime;
                    try {
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        if (vibrator != null) {
                            vibrator.vibrate(1000L);
                            HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(NavibarHomeActivity.this);
                            builder.setUrl("https://portal.example/app/feedback");
                            builder.setToolbarType("top");
                            builder.setTitle("");
                            HipuWebViewActivity.launch(builder);
                        }
                    } catch (Exception exception) {
                        LogUtils3.e(exception);
                    }
                }
            }
        });
    }

    public final void stopFeedbackEntry() {
        if (feedbackShown && feedbackController != null) {
            feedbackController.stopListening();
            feedbackShown = false;
        }
    }

    public final void stopShakeDetector() {
        if (shakeDetector != null) {
            shakeDetector.unregisterSensor();
        }
    }

    public final void initAdSplashFlow() {
        new NewVersionUpdatedDialog().tryShow(AppDataManager.getInstance().getNewVersionInfo(), this);
    }

    public final void startLoginFlow() {
        new MobileLoginUtils.OppoAutoLoginTask(loginPresenter).startAutoLogin();
    }

    public final void registerPackageReceiver() {
        try {
            packageReceiver = new AppReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a package: data URI, so the filter must declare that scheme
            // to match them.
            filter.addDataScheme("package");
            registerReceiver(packageReceiver, filter);
        } catch (Exception e) {
            LogUtils3.e(e);
        }
    }

    public final void postAppQuitEvent() {
        EventBus.getDefault().post(new AppQuitEvent());
    }

    public final void initSlideSplashFlow() {
        scaleBgView = findViewById(R.id.scale_bg);
        // The ad card is enabled before the first onResume, which keeps it only on that first
        // pass. If the manager then reports it disabled, the scale background is hidden at once.
        AdCardManager.getInstance().setEnabled(true);
        AdCardManager.getInstance().setHomeChannel(ChannelManager.getInstance().getChannelByFromId("-999"));
        if (AdCardManager.getInstance().isEnabled()) {
            AdCardManager.getInstance().show(this);
        } else {
            scaleBgView.setVisibility(View.GONE);
        }
    }

    public final void setupSlideSplash() {
        slideSplashDrawer = (DrawerLayout) findViewById(R.id.slide_splash_container);
        // With no secondary configs, the drawer is locked closed and no listeners are attached.
        // slideSplashContainer stays null, which onBackPressed checks for.
        if (!hasSplashConfigs()) {
            slideSplashDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
            return;
        }
        slideSplashContainer = (FrameLayout) slideSplashDrawer.findViewById(R.id.fragment_container1);
        final Point size = new Point();
        getWindow().getWindowManager().getDefaultDisplay().getSize(size);
        final DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) slideSplashContainer.getLayoutParams();
        // The drawer content is stretched to the full display width so the splash covers the
        // screen.
        params.width = size.x;
        slideSplashContainer.setLayoutParams(params);
        final HashMap<String, String> map = new HashMap<String, String>();
        slideSplashDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(final View drawerView, final float slideOffset) {
                // The first slide movement while closed starts the splash. isSlideSplashOpen keeps
                // later slide callbacks of the same gesture from starting it again.
                if (drawerView.isShown() && !isSlideSplashOpen) {
                    isSlideSplashOpen = true;
                    // NaviHomeFragment is handled as a NaviChannelFragment here. Its popups are
                    // dismissed before the splash takes the screen.
                    final Fragment fragment = fragmentController.getCurrentFragment();
                    if (fragment instanceof NaviHomeFragment) {
                        ((NaviChannelFragment) fragment).dismissPopup(true);
                    }

                    SystemBarUtil2.hideStatusBar(NavibarHomeActivity.this);
                    PopupTipsManager.getInstance().setSlideSplashShowing(true);
                    VideoManager.getInstance().hideAndReleaseVideoView();
                    slideSplashController = new SplashScreenHandler(NavibarHomeActivity.this);
                    slideSplashController.setCallback(new BaseSplashHandler.SplashCallback() {
                        @Override
                        public void onFinish() {
                            closeSlideSplash(true);
                        }
                    });
                    slideSplashController.setMode(3);
                    slideSplashController.start();
                    EventBus.getDefault().post(new SlideSplashEvent(true));
                    // The same map is reused for every drawer event; slide_status is overwritten
                    // each time.
                    map.put("slide_status", "slide_start");
                    AnalyticsReporter.reportEventWithParams(NavibarHomeActivity.this, "slideSplashOpen", map);
                }
                // Offset 0 means the drawer is fully closed again. The fragment is removed without
                // auto-dismiss, popups are allowed again, and the status bar is restored.
                if (slideOffset == 0.0F) {
                    removeSlideFragment(false);
                    PopupTipsManager.getInstance().setSlideSplashShowing(false);
                    SystemBarUtil2.restoreStatusBar(NavibarHomeActivity.this);
                    // The open flag is cleared 300 ms later, and only if the drawer is still
                    // hidden. Shakes stay ignored during that window.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!drawerView.isShown()) {
                                isSlideSplashOpen = false;
                            }
                        }
                    }, 300L);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                map.put("slide_status", "slide_opened");
                AnalyticsReporter.reportEventWithParams(NavibarHomeActivity.this, "slideSplashOpen", map);
                SystemBarUtil2.setStatusBarDarkWithSave(NavibarHomeActivity.this, false);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                isSlideSplashOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // Dragging is unlocked again whenever the drawer settles. When a drag starts while
                // isSlideSplashEligible() is false, the drawer is locked closed instead.
                if (newState == DrawerLayout.STATE_IDLE) {
                    slideSplashDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
                } else if (!isSlideSplashEligible()) {
                    slideSplashDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
                }
            }
        });
        findViewById(R.id.slide_splash_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                closeSlideSplash(false);
            }
        });
        final ImageView imageView = (ImageView) findViewById(R.id.logoImage);
        imageView.setImageResource(R.drawable.ad_splash_logo);
    }

    public void removeMask() {
        if (maskView != null) {
            ((ViewManager) getWindow().getDecorView()).removeView(maskView);
            // Nulled after removal, so a second call does nothing.
            maskView = null;
        }
    }

    public final boolean isSlideSplashEligible() {
        final SplashScreenConfig config = SplashScreenManager.pickPriorityConfig(SplashScreenManager.getSecondaryScreenConfigs());
        final Fragment fragment = fragmentController.getCurrentFragment();
        boolean enabled = false;
        // Only the home fragment can enable the slide splash; any other current fragment gives
        // false. All five conditions must hold together.
        if (fragment instanceof NaviHomeFragment) {
            NaviChannelFragment channel = (NaviHomeFragment) fragment;
            enabled = !AppConstants.FEATURE_ENABLED
                    && "g181".equals(AppConfig.getInstance().currentGroupFromId)
                    && channel.getCurrentPosition() == 0
                    && !channel.isEnabled()
                    && config != null;
        }
        return enabled;
    }

    public final boolean canShowLockScreenTip() {
        return !lockScreenTipShown && LockScreenManager.getInstance().canShowLockScreenTipDlgInNaviBarHome();
    }

    public final void updateSplashState() {
        // Same order and state mapping as the portrait branch of onConfigurationChanged, except a
        // completed playlist is not set to STOPPED.
        if (XimaPlayerHelper.getInstance().isPlaying()) {
            floatWindowHost.setState(PlayerHost.PlayerStates.PAUSED);
        }
        if (XimaPlayerHelper.getInstance().hasPlayList() && !XimaPlayerHelper.getInstance().isCompleted()) {
            floatWindowHost.setState(PlayerHost.PlayerStates.STOPPED);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login presenter and the QR handler see every result before branching on the request
        // code.
        if (loginPresenter != null) {
            loginPresenter.onActivityForResult(requestCode, resultCode, data);
        }

        QrCodeHandler.onScanActivityResult(this, requestCode, resultCode, data);

        if (1000 == requestCode) {
            LockScreenOverlayUtil.onActivityResult(this, requestCode, resultCode,
                    new LockScreenOverlayUtil.OnLockScreenOpenListener() {
                        @Override
                        public void onSuccess() {
                            UserPreferences.getInstance().setEnableLockScreen(true);
                        }

                        @Override
                        public void onFailure() {
                            UserPreferences.getInstance().setEnableLockScreen(false);
                        }
                    });
        } else if (NEW_USER_GUIDE_FOR_RESULT == requestCode) {
            ExperimentTracker.getInstance().track(this, "exp4");
        } else if (8 == requestCode) {
            // Null data or a missing customContentOk extra posts nothing.
            if (data != null) {
                boolean customContentOk = data.getBooleanExtra("customContentOk", false);
                if (customContentOk) {
                    EventBus.getDefault().post(new CustomContentChangedEvent());
                }
            }
        }
    }

    @Override
    public int getPageEnumId() {
        return 17;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean changeStatusBarTextColorBaseOnBaseActivity() {
        return false;
    }

    @Override
    public int getCurrentTheme(boolean isNight) {
        return ThemeManager.getInstance().getThemeId(isNight);
    }

    public final void checkHuaweiPlugin() {
        // Runs off the main thread on each resume. It registers only while no push token exists,
        // and errors are only logged.
        ThreadUtil.runBound(this, new Runnable() {
            @Override
            public void run() {
                try {
                    if (RomUtil.isHuaweiDevice() && RePlugin.isPluginInstalled("huaweiplug")) {
                        if (TextUtils.isEmpty(PushManager2.getInstance().getToken())) {
                            PushManager2.getInstance().register();
                        }
                    }
                } catch (Exception exception) {
                    LogUtils3.e(exception);
                }
            }
        });
    }

    @Override
    public void setSelectedFragment(Fragment fragment) {
        selectedFragment = fragment;
    }

    public boolean switchTabToHome(boolean b) {
        return bottomTabController.showVideoChannelTab(b);
    }

    @Override
    public void setReceiver(final ActivityResultReceiver receiver) {
        super.setReceiver(receiver);
    }

    @Override
    public void onBackPressed() {
        // The order decides which layer consumes back: slide splash first, then fullscreen video,
        // then the ad card, then the selected fragment. The exit guard runs only when none of them
        // takes the press.
        if (slideSplashDrawer != null && slideSplashContainer != null
                && slideSplashDrawer.isDrawerVisible(slideSplashContainer)) {//滑动splash开启状态
            closeSlideSplash(false);
            return;
        }
        if (VideoManager.getInstance().isFullScreen()) {
            VideoManager.getInstance().disableFullScreen();
            return;
        }
        if (AdCardManager.getInstance().isShowing()) {
            AdCardManager.getInstance().dismiss(AdCardManager.REASON_BACK);
            return;
        }
        if (selectedFragment instanceof Readiness && ((Readiness) selectedFragment).isReady()) {
            return;
        }
        // the first back press only warns; the second one within the guard period exits
        if (!exitGuard.tryExit()) {
            fragmentController.refreshCurrent();
            ToastUtil.show(R.string.exit_confirm, false);
            // The city held by LocationHelper is cleared on every warning press.
            LocationHelper.updateCity("");
            final StatisticsEvent.EventBuilder se = new StatisticsEvent.EventBuilder(801);
            se.source("back_key");
            se.send();
            return;
        }

        ReadTracker.getInstance().flush();
        AnalyticsReporter.reportNamedEvent(this, "stopApp", "backKey");
        ShortCutBadgeUtil.clearBadge(this);
        EventBus.getDefault().post(new AppExitEvent(false));
        AppLaunchStats.getInstance().setUnusedFlag(false);
        postAppQuitEvent();
        NotificationController.getInstance().update(false);
        AppExitState.exiting = true;
        super.onBackPressed();
    }

    public void closeDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread, so callers on any thread may close the dialog; a
                // missing or hidden dialog is left alone.
                if (webDialog != null && webDialog.isShown()) {
                    webDialog.dismiss();
                }
            }
        });
    }

    public final void showMessageUpdateTipDialog() {
        MessageUpdateTipsDialog messageUpdateTipsDialog = MessageUpdateTipsDialog.createTipsDialog();
        // A null dialog means there is nothing to show, and nothing attached is dismissed either.
        if (messageUpdateTipsDialog == null) {
            return;
        }
        // Shows only when no refresh is pending, no dialog with this tag is attached and it is not
        // the first run. setRefreshPending then stops the next call from showing it again.
        if (messageUpdateTipsDialog != null &&
                !AppDataManager.getInstance().isRefreshPending() &&
                getFragmentManager().findFragmentByTag("MessageUpdateTipDialog") == null &&
                !UserPreferences.getInstance().isFirst()) {
            messageUpdateTipsDialog.show(getFragmentManager(), "MessageUpdateTipDialog");
            messageUpdateTipShowing = true;
            AppDataManager.getInstance().setRefreshPending();
        } else {
            // An attached tip is dismissed only when messageUpdateTipShowing is false; dismiss
            // errors are ignored.
            if (getFragmentManager().findFragmentByTag("MessageUpdateTipDialog") != null && !messageUpdateTipShowing) {
                DialogFragment messageUpdateTipsDialog1 = (MessageUpdateTipsDialog) getFragmentManager().findFragmentByTag("MessageUpdateTipDialog");
                if (messageUpdateTipsDialog1 != null) {
                    try {
                        messageUpdateTipsDialog1.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    public void setMessageUpdateTipsActive(boolean messageUpdateTipsActive) {
        messageUpdateTipShowing = messageUpdateTipsActive;
    }

    public final void showLoginTipDialog() {
        LoginTipDialog loginTipDialog = LoginTipDialog.createIfAllowed(true);
        if (loginTipDialog != null && getFragmentManager().findFragmentByTag("LoginTipDialog") == null) {
            loginTipDialog.show(getFragmentManager(), "LoginTipDialog");
        } else {
            // When no new tip is allowed, an attached one is dismissed only if a LoginTipEvent
            // left loginTipPending set. That flag is cleared only here.
            if (loginTipPending && getFragmentManager().findFragmentByTag("LoginTipDialog") != null) {
                loginTipPending = false;
                final LoginTipDialog shownDialog = (LoginTipDialog) (getFragmentManager().findFragmentByTag("LoginTipDialog"));
                if (shownDialog != null) {
                    try {
                        shownDialog.dismiss();
                    } catch (Exception ignore) {
                    }
                }
            }
        }
    }

    public final void runDelayedStartup() {
        // The permission guide runs only while no guide version is stored.
        // ExtendedPermissionStrategy is skipped here; the DelayedPermissionEvent handler runs it
        // instead.
        if (TextUtils.isEmpty(AppSettings.getInstance().getPermissionGuideVersion())
                && PermissionGuideManager.getInstance().shouldRequest()) {
            final PermissionStrategy strategy = PermissionStrategyFactory.INSTANCE.currentStrategy();
            if (!(strategy instanceof ExtendedPermissionStrategy)) {
                strategy.handlePermissions(this);
            }
        }
        showLockScreenOrJili();
        AudioFloatController.getInstance().setCallback((AudioFloatController.Callback) null);
        // The pending tip is tried only when the startup deep link did not open.
        if (!tryShowStartupAd()) {
            showPendingTip();
        }
        AppSettings.getInstance().setDelayedStartupDone(true);
    }

    public final void showPendingTip() {
        if (AppSettings.getInstance().isPendingTipShown()) {
            return;
        }
        if (!TextUtils.isEmpty(DeepLinkManager.getInstance().getPushOrigin())) {
        }
    }

    public final boolean tryShowStartupAd() {
        // Runs at most once: the flag is set before the open, so a failed open is not retried.
        // Guests never get here.
        if (!UserDataStore.getInstance().isLoggedIn()) {
            return false;
        }
        if (AppSettings.getInstance().isStartupDeepLinkHandled()) {
            return false;
        }
        AppSettings.getInstance().setStartupDeepLinkHandled(true);
        return DeepLinkRouter.openFromExtras(this);
    }

    public final void runLateStartup() {
        ShortCutBadgeUtil.clearBadge(this);
        if (AppDataManager.getInstance().isUpdateCheckEnabled()) {
            checkAppUpdate();
        }
        startLoginFlow();
    }

    public final void handleIntent(Intent intent, boolean create) {
        if (intent == null) {
            return;
        }
        intent.getStringExtra("DeepLinkToNavibarHome");
        final String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            if (action.equals(ACTION_SET_TO_CHANNEL)) {
                final String digest = intent.getStringExtra("channelid");
                final String groupid = intent.getStringExtra("group_from_id");
                isChannelChanged = intent.getBooleanExtra("is_channel_changed", false);
                final boolean isGoToStart = intent.getBooleanExtra("tab_go_to_start", false);
                Fragment naviHomeFragment = fragmentController.getCachedFragment(BottomTabType.HOME_PAGE);
                if (naviHomeFragment instanceof NaviHomeFragment) {
                    ((NaviChannelFragment) naviHomeFragment).tabsScrolled = isGoToStart;
                }
                SessionState.setChannelEditNeedFlag(intent.getBooleanExtra("channel_edit_need_flag", false));
                if (isChannelChanged) {
                    ChannelManager.getInstance().markChannelChanged();
                }
                // An empty group_from_id falls back to the current group.
                String realGroupId = TextUtils.isEmpty(groupid) ? AppConfig.getInstance().currentGroupFromId : groupid;
                ReadTracker.getInstance().setSource(realGroupId, digest);
                if (create) {
                    ReadTracker.getInstance().pause(realGroupId);
                }
            } else if (action.equals(ACTION_SET_TO_GROUP)) {
                final String groupid_group = intent.getStringExtra("group_id");
                final String channelId = intent.getStringExtra("channelid");
                ReadTracker.getInstance().setSource(groupid_group, channelId);
                if (create) {
                    ReadTracker.getInstance().pause(groupid_group);
                }
                Group targetGroup = UserDataStore.getInstance().getUserDataCache().getGroupById(groupid_group);
                // A group matches either by its id or by the fromId of the cached group with that
                // id.
                if (TextUtils.equals(groupid_group, "g184")
                        || targetGroup != null && TextUtils.equals(targetGroup.fromId, "g184")) {
                    bottomTabController.showPromotionTab();
                    // For "g184", refresh defaults to false and applies only to re-delivered
                    // intents (create false). The "g245" and "g247" branches default to true.
                    if (intent.getBooleanExtra("refresh", false) && !create) {
                        ReadTracker.getInstance().setSource(groupid_group, channelId);
                        ReadTracker.getInstance().update(groupid_group, channelId);
                    }
                } else if (TextUtils.equals(groupid_group, "g245")
                        || targetGroup != null && TextUtils.equals(targetGroup.fromId, "g245")) {
                    boolean refresh = intent.getBooleanExtra("refresh", true);
                    bottomTabController.showTertiaryGroupTab(refresh);
                } else if (TextUtils.equals(groupid_group, "g247")
                        || targetGroup != null && TextUtils.equals(targetGroup.fromId, "g247")) {
                    boolean refresh = intent.getBooleanExtra("refresh", true);
                    bottomTabController.showSecondaryGroupTab(refresh);
                } else {
                    // from_push true passes false to showVideoChannelTab.
                    boolean processDeepLink = intent.getBooleanExtra("from_push", false);
                    bottomTabController.showVideoChannelTab(!processDeepLink);
                }

            } else if (action.equals(ACTION_SET_TO_YIDIANHAO)) {
                switchToBottomTabWith(BottomTabType.FOLLOW);
            } else if (action.equals(ACTION_SET_TO_TAB)) {
                int index;
                // tab_name is a BottomTabType ordinal. Out-of-range values such as -1 or
                // tabTypes.length fall back to HOME_PAGE. Reordering the enum changes what stored
                // intents select.
                index = intent.getIntExtra("tab_name", BottomTabType.HOME_PAGE.ordinal());
                final String tabUrl = intent.getStringExtra("tab_url");
                final BottomTabType[] tabTypes = BottomTabType.values();
                BottomTabType tabType = index >= 0 && index < tabTypes.length ? tabTypes[index] : BottomTabType.HOME_PAGE;
                switchToBottomTabWith(tabType, tabUrl);
            } else if (action.equalsIgnoreCase("wellatro.shortcut.action_hot")) {
                switchToBottomTabWith(BottomTabManager.getInstance().hasThemeTab() ? BottomTabType.THEME : BottomTabType.REBOOT);
                AnalyticsReporter.reportNamedEvent(null, "shortcutClick", "thirdTab");
            } else if (action.equalsIgnoreCase("wellatro.shortcut.action_hot_v")) {
                launchToGroup(this, Group.FROMID_SHORTVIDEO, Group.FROMID_SHORTVIDEO, false, false, false);
                AnalyticsReporter.reportNamedEvent(null, "shortcutClick", "shortVideo");
            } else if (action.equalsIgnoreCase("wellatro.shortcut.action_today")) {
                switchToBottomTabWith(BottomTabType.HOME_PAGE);
                launchToChannel(this, "-998", false);
                AnalyticsReporter.reportNamedEvent(null, "shortcutClick", "hotChannel");
            } else if (action.equalsIgnoreCase("from_notification_recommend")
                    && intent.getBooleanExtra("from_notification_recommend", false)) {
                LogUtils3.d(TAG, "reportNotificationRecommendEvent:more_news");
                OnlineReportHelper.reportWidgetAction("more_news");
            }

            // Every non-empty action gets a new handler; on create the dispatch waits 2000 ms.
            pendingActionHandler = new PendingActionHandler(this, action, intent);
            pendingActionHandler.dispatchDelayed(create);
        }
    }

    public final void openExcitationPage() {
        final String url = AppDataManager.getInstance().getTabBarUrl();
        if (!TextUtils.isEmpty(url)) {
            final HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(this);
            builder.setUrl(url);
            builder.setToolbarType("excitation");
            builder.setBackBtnVisible(true);
            builder.setTitle("");
            HipuWebViewActivity.launch(builder);
        }
    }

    public void toggleNewHeatMessageTip() {
        final InteractionType type = InteractionType.fromTypeName("0");
        final RequestUseCase useCase = new RequestUseCase(Schedulers.io(), AndroidSchedulers.mainThread(), MessageCache.getInstance());
        useCase.execute(type, new ResultObserver<MessageParams>() {
            @Override
            public void onNext(MessageParams p) {
                // Nothing is shown when there is no message or the current group is "g247".
                if (p.message != null && !AppConfig.getInstance().currentGroupFromId.equals("g247")) {
                    final NotificationMessage message = (NotificationMessage) p.message;
                    // Stored as id and content joined by "&"; for example, id "12" and content
                    // "hi" give "12&hi".
                    final String newHeatNotificationMessage = message.id + "&" + message.content;
                    final String oldNotificationMessage = (String) SharedPrefUtil.getPref("newHeat_notification_message", "");
                    SharedPrefUtil.putPref("newHeat_notification_message", newHeatNotificationMessage);
                    final BaseBottomTabView tab = bottomTabView.findTabByType(BottomTabType.NEW_HEAT);
                    popupController.show(NavibarHomeActivity.this, message.content, tab);
                }
            }
        });
    }

    public final void checkAppUpdate() {
        // firstLaunch defaults to true, so the first run always checks and then flips it to false.
        // Otherwise a pending download takes precedence over a pending install.
        boolean firstLaunched = PreferenceStore.getBoolean("firstLaunch", Boolean.valueOf(true));
        Boolean defaultValue = false;
        if (RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.CHECK_UPDATE, false) || firstLaunched) {
            PreferenceStore.putBoolean("firstLaunch", false);
            final ClientUpdateManager manager = new ClientUpdateManager(this, null, false, false);
            manager.checkUpdate();
        } else {
            if (PreferenceStore.getBoolean("client_update_pkg_download_available", defaultValue)) {
                final ClientUpdateManager manager = new ClientUpdateManager(this, null, false, false);
                manager.downloadIfReady(true);
            } else if (PreferenceStore.getBoolean("client_update_pkg_install_available", defaultValue)) {
                final ClientUpdateManager manager = new ClientUpdateManager(this, null, false, false);
                manager.checkLocalPackage();
            }
        }
    }

    public final void showJiliDialog() {
        // Shown at most once; it is marked as shown right after show().
        if (AppDataManager.getInstance().isJiliEnabled() && !AppSettings.getInstance().isJiliDialogShown()) {
            final JIliDialog.Builder builder = new JIliDialog.Builder();
            builder.setListener(new JIliDialog.ActionListener() {
                @Override
                public void onClose(final Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onOpen(final Dialog dialog) {
                    dialog.dismiss();
                    openExcitationPage();
                }
            });
            builder.setType(0);
            builder.build(this).show();
            AppSettings.getInstance().markJiliDialogShown();
        }
    }

    public final void showLockScreenOrJili() {
        if (!canShowLockScreenTip()) {
            showJiliDialog();
            return;
        }
        // The tip shows at most once per instance and is also marked in preferences.
        // showJiliDialog follows on close or confirm, or runs directly when the tip cannot show.
        lockScreenTipShown = true;
        PopupTipsManager.getInstance().dismissAll();
        UserPreferences.getInstance().setLockScreenTipShown(true);
        new HashMap<>();
        final LockScreenTipDialog.LockScreenTipBuilder builder = new LockScreenTipDialog.LockScreenTipBuilder();
        builder.setListener(new LockScreenTipDialog.LockScreenTipListener() {
            @Override
            public void onClose(Dialog dialog) {
                showJiliDialog();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                // Lock screen is enabled only where the ROM offers the setting; showJiliDialog still
                // follows.
                if (LockScreenManager.getInstance().canLockScreenSettingShow()) {
                    UserPreferences.getInstance().setEnableLockScreen(true);
                }
                showJiliDialog();
            }
        });
        builder.build(this).show();

        final StatisticsEvent.EventBuilder se = new StatisticsEvent.EventBuilder(2501);
        se.setCard(17);
        se.send();
    }

    public final void requestLocationPermission(final boolean needed) {
        // Nothing happens unless fine location was asked for and is granted.
        if (needed && PermissionHelper.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationHelper.requestLocation(new AMapLocationListener() {
                @Override
                public void onLocationChanged(final AMapLocation location) {
                    final CityDataSource cityDataSource = new CityDataSource();
                    cityDataSource.updateLocation(location.getLongitude(), location.getLatitude(), new CityDataSource.CompleteCallback() {
                        @Override
                        public void onAllCompleted() {
                            UserPreferences.getInstance().markLocationUpdated();
                            EventBus.getDefault().post(new LocalChannelEvent("PermissionsToGetLocation"));
                            // The local channel is refreshed only when a city is known.
                            // runOnUiThread runs at once if already on the main thread.
                            if (!TextUtils.isEmpty(LocationHelper.getCity())) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        fragmentController.refreshCurrent();
                                    }
                                });
                            }
                        }
                    });
                }
            });
        }
    }

    public final void bindLocationApi() {
        // Rate-limited by the BIND_LOCATION_API interval. registerAppStartListener calls it once
        // now and again on each foreground.
        if (!LocationSwitch.isDisabled() && RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.BIND_LOCATION_API, true)) {
            LocationBinder.bind(false);
        }
    }

    public final void registerAppStartListener() {
        appLifecycleListener = new AppLifecycleListener() {
            @Override
            public void onAppResume() {
                bindLocationApi();
            }

            @Override
            public void onAppPause() {
            }

            @Override
            public void onAppStart() {
            }
        };
        AppEventRegistry.getInstance().addListener(appLifecycleListener);
        bindLocationApi();
    }

    public final void initFmAgent() {
        // Limits initWithCallback to one call per activity instance.
        if (fmAgentInitialized) {
            return;
        }
        fmAgentInitialized = true;
        Map<String, Object> options = new HashMap<>();
        options.put(FMAgent.OPTION_READPHONEINFO_ENABLE, false);
        options.put(FMAgent.OPTION_STORAGE_READWRITE_ENABLE, false);
        options.put(FMAgent.OPTION_INSTALLPACKAGES_ENABLE, false);
        FMAgent.initWithCallback(this, FMAgent.ENV_PRODUCTION, options, new FMCallback() {
            @Override
            public void onEvent(String blackBox) {
                LogUtils3.d(TAG, "FMAgent blackbox received");
                DeviceUtils.setBlackBox(blackBox);
                LogMetaHelper.reportEvent("activation", 0.0);
                ThreadUtil.runSerial(new Runnable() {
                    @Override
                    public void run() {
                        DeviceIdManager.getInstance().refresh();
                    }
                });
                if (!TextUtils.isEmpty(pendingDocId)) {
                    int deeplinkType;
                    // For a docId of more than one character, such as "abc", deeplinkType is 3 and
                    // docid "abc" is sent. For a one-character docId such as "5", that character
                    // becomes deeplinkType 5 and pendingDocId is cleared, so docid goes out empty.
                    if (pendingDocId.length() > 1) {
                        deeplinkType = 3;
                    } else {
                        deeplinkType = Integer.parseInt(pendingDocId);
                        pendingDocId = "";
                    }
                    QueryMap params = QueryMap.newInstance();
                    params.putSafety("appid", AppIdProvider.getAppId());
                    params.putSafety("userid", String.valueOf(UserDataStore.getInstance().getAccount().userId));
                    params.putSafety("opt", "active");
                    params.putSafety("fmAgentToken", blackBox);
                    params.putSafety("distributionChannel", UserPreferences.getInstance().getDistributionChannel());
                    params.putSafety("docid", pendingDocId);
                    params.putSafety("deeplinkType", deeplinkType);
                    // The "active" report is sent only when a distribution channel is known.
                    // Without one, nothing is reported for this docId, and the fresh-user report
                    // is not tried either, since that branch is an else.
                    if (!TextUtils.isEmpty(UserPreferences.getInstance().getDistributionChannel())) {
                        Disposable disposable = ApiClient.create(ActivationApi.class).report(params).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JSONObject>() {
                                    @Override
                                    public void accept(JSONObject object) throws Exception {
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        LogUtils3.e(throwable);
                                    }
                                });
                        // Kept in compositeDisposable so that onDestroy's clear() drops the
                        // subscription if the response comes after the activity is gone.
                        compositeDisposable.add(disposable);
                    }
                } else if (NewUserChecker.isFreshUser()) {
                    QueryMap params = QueryMap.newInstance();
                    params.putSafety("appid", AppIdProvider.getAppId());
                    params.putSafety("userid", String.valueOf(UserDataStore.getInstance().getAccount().userId));
                    params.putSafety("opt", "freshuser");
                    params.putSafety("fmAgentToken", blackBox);
                    params.putSafety("distributionChannel", AppChannelUtil.getChannel());
                    Disposable disposable = ApiClient.create(ActivationApi.class).report(params).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JSONObject>() {
                                @Override
                                public void accept(JSONObject object) throws Exception {
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    LogUtils3.e(throwable);
                                }
                            });
                    compositeDisposable.add(disposable);
                }
            }
        });
    }

    public final void scheduleDeferredInit() {
        deferredInitTask = new Runnable() {
            @Override
            public void run() {
                // Push registration is retried only when an earlier attempt was recorded
                // (non-zero) more than 300000 ms (5 min) ago and there is still no token. A stored
                // 0 skips it.
                if (AppSettings.getInstance().getLastPushRegisterTime() != 0L
                        && System.currentTimeMillis() - AppSettings.getInstance().getLastPushRegisterTime() > 300000L
                        && TextUtils.isEmpty(PushManager2.getInstance().getToken())) {
                    PushRegisterManager.getInstance().register();
                }
                if (AppSettings.getInstance().isServiceCheckEnabled()
                        && ExperimentManager.getInstance().getExperiment(BackgroundServiceConfig.class).getValue() == 1) {
                    Intent intent = new Intent(NavibarHomeActivity.this, HipuService.class);
                    intent.putExtra(SERVICE_TYPE, 120);
                    HipuService.launchService(NavibarHomeActivity.this, intent);
                }
                AppListReporter.report();
                String phoneNumber = EncodeUtil.getPhoneNumber();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    ContentValues values = new ContentValues();
                    values.put("pn", phoneNumber);
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3036);
                    builder.setContentValues(values);
                    builder.setLogMeta(LogMetaHelper.toMeta(values, "logmeta"));
                    builder.source(DeviceUtils.getChannelParam(AppConfig.getInstance().getCurrentChannelId()));
                    builder.addDeviceInfo(DeviceUtils.getDeviceId());
                    builder.setSimInfo(DeviceUtils.getSubscriberId());
                    builder.setHardwareInfo(EncodeUtil.encode(DeviceUtils.getMacAddress()));
                    builder.setModel(EncodeUtil.encode(DeviceInfoUtil.getModel()));
                    builder.addDeviceInfo(EncodeUtil.encode(DeviceInfoUtil.getOsVersion()));
                    builder.addDeviceInfo(EncodeUtil.encode(DeviceInfoUtil.getBrand()));
                    builder.setChannelName(AppConfig.getInstance().getCurrentChannelName());
                    builder.send();
                }
                // The location request and the foreground listener are set up only when the
                // strategy includes fine location.
                if (PermissionStrategyFactory.INSTANCE.currentStrategy().containsPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    LocationHelper.requestLocation(new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation location) {
                            new CityDataSource().updateLocation(location.getLongitude(), location.getLatitude(), null);
                        }
                    });
                    registerAppStartListener();
                }
                DialogPopupManager.preload(null);
                // Matches the removal in onDestroy.
                XimaPlayerHelper.getInstance().addStatusListener(playerStatusListener);
                ActivityRegistry.getInstance().refresh(NavibarHomeActivity.this);
                if (AppSettings.getInstance().isFmAgentEnabled()) {
                    initFmAgent();
                }
            }
        };
        ThreadUtil.runBound(this, deferredInitTask);
    }

    public final void reportFullyDrawnOnce() {
        if (!fullyDrawnReported) {
            // The flag is set before the call, so a failure is logged and never retried. Only API
            // 19 and up report.
            fullyDrawnReported = true;
            if (Build.VERSION.SDK_INT >= 19) {
                try {
                    reportFullyDrawn();
                } catch (Exception e) {
                    LogUtils3.e(e);
                }
            }
        }
    }

    public final boolean hasSplashConfigs() {
        SplashScreenConfig[] configs = SplashScreenManager.getSecondaryScreenConfigs();
        // Null or empty config arrays mean no slide splash.
        return configs != null && configs.length > 0;
    }

    public void closeSlideSplash(boolean auto) {
        // The fragment is removed first and the drawer is then closed without animation. auto is
        // true only when the splash finished by itself, through the callback set in
        // setupSlideSplash.
        removeSlideFragment(auto);
        if (slideSplashDrawer != null && slideSplashDrawer.isDrawerVisible(Gravity.LEFT)) {
            slideSplashDrawer.closeDrawer(Gravity.LEFT, false);
        }
    }

    public final void removeSlideFragment(boolean auto) {
        // Only a fragment tagged "slide" is removed; none attached is a no-op.
        final Fragment slideFragment = getSupportFragmentManager().findFragmentByTag("slide");
        if (slideFragment != null) {
            ((SplashScreenFragment) slideFragment).setAllowAutoDismiss(auto);
            // commitNowAllowingStateLoss removes the fragment synchronously and also works after
            // the state was saved. onStop's closeSlideSplash call can reach this point.
            getSupportFragmentManager().beginTransaction().remove(slideFragment).commitNowAllowingStateLoss();
        }
    }

    public void setRecommendDialogShowing(boolean recommendDialogShowing) {
        isRecommendDialogShowing = recommendDialogShowing;
    }

    public void switchToBottomTabWith(final BottomTabType type) {
        bottomTabController.setCurrentTabInView(type);
    }

    public void switchToBottomTabWith(final BottomTabType type, final String tabUrl) {
        bottomTabController.selectTab(type, tabUrl);
    }

    public final void showAdvertisement(final AdvertisementCard card, final String type, final String referFrom) {
        // Card actions run only when both type and referFrom are non-empty.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(referFrom)) {
            DeepLinkRouter.openCardAction(this, card, type, referFrom);
        }
    }

    public static void launchHomeTab(Activity activity) {
        launchToGroup(activity, "g181", "-999", false);
    }

    public static void launchHomeTabFromPush(Activity activity) {
        launchToGroup(activity, "g181", "-999", false, false, true);
    }

    public static void launchNewHeatTab(Activity activity) {
        launchGroupById(activity, "g247");
    }

    public static void launchVideoTab(Activity activity) {
        launchGroupById(activity, "g184");
    }

    public static void launchWellaTroHaoGroup(Activity activity) {
        Intent intent = new Intent(activity, NavibarHomeActivity.class);
        intent.setAction(ACTION_SET_TO_YIDIANHAO);
        intent.putExtra("need_refresh_wellaTroHao_fragment", true);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    public static void launchToChannel(Activity activity, String cid, boolean changed) {
        launchToChannel(activity, cid, changed, false, false, false);
    }

    public static void launchToChannelRefreshNow(Activity activity, String cid, boolean changed) {
        launchToChannel(activity, cid, changed, true, false, false);
    }

    public static void launchToChannel(Activity activity, String cid, boolean changed, boolean clear) {
        launchToChannel(activity, cid, changed, false, clear, false);
    }

    public static void launchToChannel(Activity activity, String cid, boolean changed, boolean fromPush, boolean clear, boolean withAnimation) {
        // No-op for a null or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // A null cid means the current channel. When the channel's group is unknown, the current
        // group's ids are used.
        if (cid == null) {
            cid = ReadTracker.getInstance().getValue(AppConfig.getInstance().groupFromId, false);
        }
        Group g = ChannelManager.getInstance().getGroupByChannelId(cid);
        String gid = null;
        String fromId = null;
        if (g != null) {
            gid = g.id;
            fromId = g.fromId;
        }
        if (TextUtils.isEmpty(gid)) {
            gid = AppConfig.getInstance().currentGroupId;
            fromId = AppConfig.getInstance().currentGroupFromId;
        }
        Intent intent;
        // Preset groups open this activity with flags; other groups open AppPreviewActivity with
        // group_from_id. Both use ACTION_SET_TO_CHANNEL.
        if (UserDataStore.getInstance().getUserDataCache().isPresetGroup(gid, fromId)) {
            intent = new Intent(activity, NavibarHomeActivity.class);
            intent.putExtra("is_channel_changed", changed);
            intent.putExtra("from_push", fromPush);
            intent.putExtra("channel_edit_need_flag", clear);
            intent.putExtra("internal_launch", true);
        } else {
            intent = new Intent(activity, AppPreviewActivity.class);
            intent.putExtra("group_from_id", fromId);
        }
        intent.setAction(ACTION_SET_TO_CHANNEL);
        intent.putExtra("group_id", gid);
        intent.putExtra("channelid", cid);
        activity.startActivity(intent);
        if (withAnimation) {
            activity.overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
        } else {
            activity.overridePendingTransition(0, 0);
        }
    }

    public static void launchToGroup(final Activity activity, String groupId, final String cid, final boolean changed) {
        // This overload always refreshes and never counts as from push.
        launchToGroup(activity, groupId, cid, changed, true, false);
    }

    public static void launchToGroup(final Activity activity, String groupId, final String cid, final boolean changed, boolean refresh, boolean fromPush) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // An empty group id falls back to "g181".
        groupId = TextUtils.isEmpty(groupId) ? "g181" : groupId;
        Intent intent = new Intent(activity, NavibarHomeActivity.class);
        intent.setAction(ACTION_SET_TO_GROUP);
        intent.putExtra("group_id", groupId);
        intent.putExtra("channelid", cid);
        intent.putExtra("refresh", refresh);
        intent.putExtra("from_push", fromPush);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    public static void launchGroupById(final Activity activity, String gid) {
        Group g = UserDataStore.getInstance().getUserDataCache().getGroupById(gid);
        String cid = null;
        // cid stays null when the group is not cached or has no channels.
        if ((g != null) && (!g.channels.isEmpty())) {
            cid = g.channels.get(0).id;
        }
        launchToGroup(activity, gid, cid, false);
    }

    public static void launchToTab(Activity activity, BottomTabType type) {
        final Intent intent = new Intent(activity, NavibarHomeActivity.class);
        intent.setAction(ACTION_SET_TO_TAB);
        // Stores the ordinal, which handleIntent reads back with a bounds check.
        intent.putExtra("tab_name", type.ordinal());
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    public static void launchToTab(Activity activity, BottomTabType type, String url) {
        final Intent intent = new Intent(activity, NavibarHomeActivity.class);
        intent.setAction(ACTION_SET_TO_TAB);
        intent.putExtra("tab_name", type.ordinal());
        intent.putExtra("tab_url", url);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    public void launchOlympicTab() {
        bottomTabController.setCurrentTabInView(BottomTabType.OLYMPIC);
    }

    public final void checkPhoneStatePermission(final String userName) {
        // A missing registration triggers a READ_PHONE_STATE request with REQUEST_PERMISSION + 1.
        // onRequestPhoneStateSuccess handles that grant by registering.
        if (AiwanGameLauncher.isRegistrationMissing(userName)) {
            checkPermission(REQUEST_PERMISSION + 1, Manifest.permission.READ_PHONE_STATE);
        } else {
            AiwanGameLauncher.openGameListFor(this, userName);
        }
    }

    public final void showRecommendDialog() {
        ReSetRecommendDialog reSetRecommendDialog = ReSetRecommendDialog.create();
        // Shown at most once per instance. It is deferred while the login tip is pending or the
        // message tip is showing, unless the priority flag is set; the flag is cleared after
        // showing.
        if (reSetRecommendDialog != null
                && getFragmentManager().findFragmentByTag("ReSetRecommendDialog") == null
                && ReSetRecommendDialog.shouldShow() && !recommendDialogShown) {
            if (!UserPreferences.getInstance().isShowPriorityReason() &&
                    (loginTipPending || messageUpdateTipShowing)) {
                recommendDialogDeferred = true;
            } else {
                reSetRecommendDialog.show(getFragmentManager(), "ReSetRecommendDialog");
                recommendDialogShown = true;
                isRecommendDialogShowing = true;
                UserPreferences.getInstance().setShowTimeResetRecommend(System.currentTimeMillis());
                // Stores the show time and adds one to the stored show count.
                UserPreferences.getInstance().setShowTimesResetRecommend(UserPreferences.getInstance().getShowTimesResetRecommend() + 1);
                reSetRecommendDialog.scheduleAutoDismiss();
                UserPreferences.getInstance().setShowPriorityReason(false);
                final StatisticsEvent.EventBuilder se = new StatisticsEvent.EventBuilder(2501);
                se.setCard(17);
                se.setPage(6544);
                se.send();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestPermission(final DelayedPermissionEvent event) {
        // Runs 150 ms later, only while resumed and only when the home fragment's current channel
        // name equals this literal. Only ExtendedPermissionStrategy is handled here.
        uiHandler.postDelayed(() -> {
            final Fragment fragment = fragmentController.getCurrentFragment();
            if (fragment instanceof NaviHomeFragment) {
                NaviChannelFragment channel = (NaviHomeFragment) fragment;
                if (resumed && TextUtils.equals(channel.getChannel3().name, "\u63a8\u8350")) {
                    final PermissionStrategy strategy = PermissionStrategyFactory.INSTANCE.currentStrategy();
                    if (strategy instanceof ExtendedPermissionStrategy) {
                        strategy.handlePermissions(this);
                    }
                }
            }
        }, 150L);
    }

    public final void reportOnlineAction(final String bucketReturn, final String status) {
        final OnlineUserActionReport report = new OnlineUserActionReport();
        // status is "1" after a successful task and "0" after a failure.
        report.action = 48;
        report.status = status;
        report.bucketReturn = bucketReturn;
        report.distribution = "HuaWei";
        final ActionLogger.ActionEventBuilder builder = ActionLogger.newEventBuilder(17);
        builder.setReport(report);
        builder.send();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedbackEntryEvent event) {
        if (event.isEnabled()) {
            enableFeedbackEntryFlow();
            startShakeFeedback();
        } else {
            stopFeedbackEntry();
            stopShakeDetector();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SplashAdEvent event) {
        int state = event.state;
        // Non-terminal states hide the scale background after 1000 ms and leave the status bar
        // alone. Finished or closed restore the status bar and hide the background at once.
        if (state != SplashAdEvent.STATE_FINISHED && state != SplashAdEvent.STATE_CLOSED) {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scaleBgView.setVisibility(View.GONE);
                }
            }, 1000L);
        } else {
            SystemBarUtil2.restoreStatusBar(this);
            scaleBgView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameLaunchEvent event) {
        // Stored before any login, so it is still set when the login callback continues. A
        // cancelled login leaves it set.
        AiwanGameLauncher.launchParam = event.param;
        HipuAccount account = UserDataStore.getInstance().getAccount();
        // guests have to log in before the game list can be opened
        if (account.loginType == 0) {
            LoginRequest.Builder builder = new LoginRequest.Builder(this, NormalLoginPosition.UNKNOW);
            builder.setCallback(new LoginCallback() {
                @Override
                public void onLoginSuccess(Intent intent) {
                    // Reads the account again after login, since the guest account held above is
                    // outdated by then.
                    checkPhoneStatePermission(UserDataStore.getInstance().getAccount().userName);
                }

                @Override
                public void onLoginCancel() {
                }
            });
            LoginRequest request = builder.build();
            ComponentRegistry.get(LoginService.class).login(request);
        } else {
            checkPhoneStatePermission(account.userName);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final AdCardActionEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Only the first event of this instance is delayed 2000 ms, and only if its type is
        // "bottom_tab". The flag is set for any type, so a "bottom_tab" arriving after another
        // event is not delayed.
        int delay = !stickyTabHandled && TextUtils.equals("bottom_tab", event.type) ? 2000 : 0;
        stickyTabHandled = true;
        ThreadUtil.runBound(this, new Runnable() {
            @Override
            public void run() {
                showAdvertisement(event.card, event.type, event.referFrom);
            }
        }, delay);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BucketCheckEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event instanceof BucketCheckEvent) {
            // mainHandler is static and shared by every instance. This clears every callback
            // posted on it, not only this instance's retry, before restarting the retry chain 500
            // ms later.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(dataRetryRunnable, 500L);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DialogPopupEvent event) {
        // This event is not removed from the sticky store, so a later registration receives it
        // again. It shows only when popups are allowed and data is non-null.
        if (event.data != null && PopupTipsManager.getInstance().canShowPopup()) {
            DialogPopupManager.show(this, event.data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AutoLoginEvent event) {
        startLoginFlow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageUpdateTipEvent event) {
        showMessageUpdateTipDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JiliFloatEvent event) {
        if (event.show) {
            JiliFloatView.showFloat(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenAppSettingsEvent event) {
        if (event == null) {
            return;
        }
        PermissionSettingUtil.openAppDetailSetting(this, 1002);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeepLinkDocEvent event) {
        // Kept for the initFmAgent callback, which reads it for the activation report.
        pendingDocId = event.docId;
        EventBus.getDefault().removeStickyEvent(event);
    }
}
