/*
 * Runs the app's launch screen. It first checks whether the launch should be dropped: a duplicate
 * launcher start, a forwarded push, or an opened channel shortcut. Otherwise it shows a guide view
 * and a startup splash, creates a guest account when none is verified, and finally opens the home
 * screen or a news article. Opening home needs four things: a ready account, a finished splash
 * when one is required, a splash handler that allows moving on, and an activity that is not
 * stopped. tryToLaunchHomeActivity rechecks these every 200 ms through handler until they hold.
 * launchHomeActivity first routes through the consent dialog while consent is pending, and
 * homeLaunched stops home from being opened twice.
 */
package com.wellatro.news.ui.guide;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.huawei.hms.push.HmsMessaging;
import com.miui.externalserver.IExternalMediaSplashAdListener;
import com.nearme.mcs.util.StartTask;
import com.oppo.news.R;
import com.wellatro.ad.ui.splash.SplashActivity;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.HipuService;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.PushData;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.push.mob.MobPushDelegateKt;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channelpage.OnlyBrowseChannelActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.util.RefreshControlUtil;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppDataManager;
import unnamed.AppInitializer3;
import unnamed.AppSettings;
import unnamed.AnalyticsReporter;
import unnamed.ChannelManager;
import unnamed.ChannelQuery;
import unnamed.AccountUtils;
import unnamed.ComponentRegistry;
import unnamed.ContextHolder4;
import unnamed.CityDataSource;
import unnamed.DateUtils;
import unnamed.DefaultGuideView;
import unnamed.DoubleBackChecker;
import unnamed.ExperimentManager;
import unnamed.GuideViewFactory;
import unnamed.IGuideView;
import unnamed.InterestConfigManager;
import unnamed.LocationHelper;
import unnamed.LocationRecorder;
import unnamed.LogReporter;
import unnamed.LogUtils3;
import unnamed.LoginError;
import unnamed.LoginService;
import unnamed.NetworkReporter;
import unnamed.PermissionStrategyFactory;
import unnamed.PointsAccountTask;
import unnamed.PopupViewContract;
import unnamed.PreferenceStore;
import unnamed.PrivacyDialogFragment;
import unnamed.PrivacyGuard;
import unnamed.PushLaunchInfo;
import unnamed.ReadTracker;
import unnamed.Readiness;
import unnamed.ReportLogger;
import unnamed.RedPointManager;
import unnamed.RomUtil;
import unnamed.SkinManager;
import unnamed.SplashScreenFragment;
import unnamed.SplashScreenHandler;
import unnamed.SplashTimeStats;
import unnamed.StartupReporter;
import unnamed.StatisticsEvent;
import unnamed.SystemBarHelper;
import unnamed.ThreadUtil;
import unnamed.ThreadPool;
import unnamed.ToastUtil;
import unnamed.UmengInitializer;
import unnamed.UmengPushDelegate;
import unnamed.UserDataStore;
import unnamed.WifiReporter;

public class UserGuideActivity extends HipuBaseAppCompatActivity implements ICreateGuestPresenter.CreateGuestView,
        PushLaunchInfo {
    /**
     * Carries the delayed home-launch retries (token "launchToken") and the posted guest-login UI
     * updates. Every path that leaves this screen clears it, so no retry fires afterwards.
     */
    public final Handler handler = new Handler();
    public final Handler delayHandler = new Handler();
    public final DoubleBackChecker backPressGuard = new DoubleBackChecker();
    /**
     * Starts as a default view so calls made before onCreate are not on null. onCreate swaps in
     * the factory's view, which attachFragment also adds to the container when it is a Fragment.
     */
    public IGuideView view = new DefaultGuideView();
    /**
     * Passed into the guest-login query. retryCreateGuest sets it false before asking again.
     */
    public boolean autoGuestLogin = true;
    /**
     * Set from a push payload that carries a doc id. While it is true, a successful guest login
     * opens that article instead of home.
     */
    public boolean hasDocIdPayload;
    public String docId;
    /**
     * True between onStop and onResume. shouldLaunchHome refuses while it is set, so home is not
     * started from the background.
     */
    public boolean stopped;
    /**
     * Marks that the consent dialog was requested. It also stops launchHomeActivity from running
     * the network report, because onYesClicked runs that report itself.
     */
    public boolean guideDialogShown;
    public PrivacyDialogFragment guideDialog;
    /**
     * When splashAdRequired is set, home waits until splashFinished, which the splash completion
     * callback sets.
     */
    public boolean splashAdRequired;
    public boolean splashFinished;
    public SplashScreenHandler splashView;
    /**
     * Guards launchHomeActivity so the home screen opens at most once.
     */
    public boolean homeLaunched;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 resumes startup (a home attempt plus the timing report) before the result
        // code is even looked at.
        if (requestCode == 1) {
            finishStartup();
        }
        // A cancelled result only hides the progress, so the 304 branch below is reached only for
        // results that were not cancelled.
        if (resultCode == RESULT_CANCELED) {
            if (view != null) {
                view.showProgress(false);
            }
            return;
        }

        if (requestCode == 304) {
            if (resultCode == RESULT_OK) {
                launchHomeActivity();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the splash fragment holds the container, back is swallowed. Otherwise the
        // double-back guard chooses between exiting and showing the confirm toast.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container1);

        if (fragment instanceof SplashScreenFragment) {
            ((Readiness) fragment).isReady();
        } else if (backPressGuard.shouldExit()) {
            super.onBackPressed();
        } else {
            ToastUtil.showToastById(R.string.exit_confirm, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the privacy guard takes over the launch, none of the startup below runs.
        if (PrivacyGuard.interceptLaunch(this)) {
            // An activity must always pass through super.onCreate, even when it ends at once.
            super.onCreate(savedInstanceState);
            return;
        }

        ReportLogger.log("app_oncreate2");
        ReportLogger.logDebug("UserGuideActivity");
        // Start of the splash timing that reportStartupTime later closes and reports.
        SplashTimeStats.setStartTime(System.currentTimeMillis());

        allowSetStatusBar = false;
        reportEnabled = false;
        super.onCreate(savedInstanceState);
        ReportLogger.logDebug("STARTUP_PAGE");
        view = GuideViewFactory.getInstance().createGuideView();

        Intent intent = getIntent();
        // Launcher re-entries, forwarded pushes and opened shortcuts finish here, before any
        // layout is inflated.
        if (shouldSkipLaunch(intent)) {
            finish();
            return;
        }
        setContentView(R.layout.guide_layout);
        // Must follow setContentView, because the fragment goes into the container that the layout
        // defines.
        attachFragment();

        UserDataStore dataStore = UserDataStore.getInstance();

        // With a verified account, the splash starts only if the guide view is idle, and
        // background setup starts at once. Without one, only the version code is stored here, and
        // the guest login comes later in launchHomeOrLogin.
        if (dataStore.isAccountVerified()) {
            AccountUtils.syncAccount();
            if (isViewIdle()) {
                launchSplashOrFallback();
            }
            initAfterPermission();
        } else {
            recordVersionCode();
        }

        ReadTracker.getInstance().flush();

        // A push payload has already chosen where to go, so the normal home-or-login path and the
        // interest check are skipped.
        if (handlePushPayload(intent)) {
            reportPageActive();
            return;
        }

        InterestConfigManager.getInstance().checkInterestCards();

        launchHomeOrLogin();
        reportPageActive();
        DateUtils.logTime("UserGuideActivity_start", String.valueOf(DateUtils.getTimestamp()));
    }

    /**
     * Intents delivered to a running instance are not processed.
     */
    @Override
    public void onNewIntent(Intent intent) {
    }

    public final boolean isViewIdle() {
        // A null view counts as idle.
        return view == null || view.isIdle();
    }

    @Override
    public void onResume() {
        super.onResume();
        stopped = false;
        if (shouldLaunchHome()) launchHomeActivity();
    }

    /**
     * When a view exists, its account readiness overrides the stored verification flag. Example:
     * account ready, no splash required, splashView null and not stopped gives true. The same case
     * after onStop gives false until onResume retries.
     */
    public final boolean shouldLaunchHome() {
        boolean accountLogin = UserDataStore.getInstance().isAccountVerified();
        if (view != null)
            accountLogin = view.isAccountReady();

        boolean splashViewIdle = splashView == null || splashView.canGoNextScreen();
        boolean canLaunchHome = !splashAdRequired || splashFinished;

        return accountLogin && canLaunchHome && splashViewIdle && !stopped;
    }

    public final void launchHomeOrLogin() {
        // Clears every pending callback (null token) before choosing a path, so an older retry
        // cannot run alongside the new one.
        handler.removeCallbacksAndMessages(null);
        if (UserDataStore.getInstance().isAccountVerified()) {
            tryToLaunchHomeActivity();
        } else {
            loginThenLaunch();
        }
    }

    /**
     * Compares the stored version code with 60402. On a mismatch it flags channels for refresh and
     * stores 60402. On a match it reloads channels only when the cached user has no groups or the
     * channels are not loaded. It runs on the background thread started by initAfterPermission.
     */
    public final void checkVersionUpgrade() {
        // 添加版本号跟踪
        int oldVersionCode = PreferenceStore.getInt("oldVersionCode");
        if (60402 != oldVersionCode) {
            ChannelManager.getInstance().setNeedRefresh(true);
            PreferenceStore.putInt("oldVersionCode", 60402);
        } else {
            if ((UserDataStore.getInstance().getUserDataCache().getUserGroupsCount() < 1) || !ChannelManager.getInstance().isLoaded()) {
                ChannelManager.getInstance().reload();
            }
        }
    }

    public final void requestGuestLogin() {
        // The outcome comes back through this activity's createGuest callbacks.
        ComponentRegistry.get(LoginService.class)
                .createGuest(new ChannelQuery(autoGuestLogin, "", 5,
                        GuestLoginPosition.USEGUIDE.getPosition()), this, null);
    }

    public final void loginThenLaunch() {
        requestGuestLogin();
        // Home is also tried straight away, which succeeds only if shouldLaunchHome already holds,
        // for example when the view reports the account as ready.
        if (shouldLaunchHome()) launchHomeActivity();
    }

    @Override
    public void createGuestFailedView(LoginError result) {
        // A null result keeps code -1, so it falls through to the view's default message. Codes
        // -5, -7 and -6 each map to their own blocked message.
        int errorCode = -1;
        if (result != null) errorCode = result.getCode();
        if (view != null) {
            view.showProgress(false);

            if (errorCode == -5) {
                view.showErrorMessage(getString(R.string.guest_login_ip_block));
            } else if (errorCode == -7) {
                view.showErrorMessage(getString(R.string.guest_login_tok_block));
            } else if (errorCode == -6) {
                view.showErrorMessage(getString(R.string.guest_login_block));
            } else {
                view.showErrorMessage(view.getDefaultErrorMessage());
            }
        }
    }

    @Override
    public void createGuestStartView() {
        // Posted so the view updates run through the handler, which the activity created on the
        // main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showMessage(getString(R.string.guest_login_in_progress), true);
                    view.showProgress(true);
                }
            }
        });
    }

    @Override
    public void createGuestSuccessView(LoginError result) {
        // A pending push article takes priority over home; launchNewsDetail finishes this
        // activity.
        if (hasDocIdPayload) {
            launchNewsDetail(docId);
        } else {
            if (view != null) {
                view.showProgress(false);
                view.onGuestCreated();
            }
            // The account is ready now; the first-run start (no splash, onResume already passed)
            // goes on to the privacy dialog and home from here.
            tryToLaunchHomeActivity();
        }
    }

    /**
     * Runs the post-login setup on a background thread. All location work is skipped while consent
     * is still needed, and a fine-location permission check guards both the wifi report and the
     * city lookup.
     */
    public final void initAfterPermission() {
        ThreadUtil.runInBackground(this, new Runnable() {
            @Override
            public void run() {
                ExperimentManager.getInstance().fetchAbTest();

                if (PermissionStrategyFactory.INSTANCE.currentStrategy().hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    WifiReporter.reportCurrentWifi();
                }

                checkVersionUpgrade();

                // 预加载定位
                if (!PrivacyGuard.needsConsent()) {
                    LocationHelper.requestLocation(new LocationRecorder());
                    if (RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.WEATHER_ADDR, true)) {
                        LocationHelper.refreshWeatherAddress(getApplicationContext());
                    }

                    if (PermissionStrategyFactory.INSTANCE.currentStrategy().hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // The city is looked up from the current longitude and latitude; a null
                        // third argument is passed to the data source.
                        LocationHelper.getLocation((location) -> new CityDataSource().fetchCityByLocation(location.getLongitude(), location.getLatitude(), null));
                    }
                }

                // 加载用户信息
                HipuApplication.getInstance().loadUserInfoAsync();

                // Channels are flagged for refresh here whatever checkVersionUpgrade decided just
                // before.
                ChannelManager.getInstance().setNeedRefresh(true);
                ComponentRegistry.get(LoginService.class).refreshAccount();

                PointsAccountTask task = new PointsAccountTask(null);
                task.enableGetAction();
                task.dispatch();

                // The badge status is fetched only when the refresh limiter allows this operation.
                if (RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.APPX_UPDATED_CONFIG, false))
                    RedPointManager.getInstance().fetchBadgeStatus();

                Intent serviceIntent = new Intent(UserGuideActivity.this, HipuService.class);
                serviceIntent.putExtra("service_type", 110);
                HipuService.launchService(UserGuideActivity.this, serviceIntent);
            }
        });
    }

    public void removeAllCallback() {
        // Removes only the delayed home retries posted with the "launchToken" token, leaving other
        // posted work alone.
        handler.removeCallbacksAndMessages("launchToken");
    }

    public void retryCreateGuest() {
        // Clearing the flag before launchHomeOrLogin makes the next guest request carry false.
        autoGuestLogin = false;
        launchHomeOrLogin();
    }

    /**
     * Polls for the home launch. When the conditions fail, it reposts itself through
     * launchHomeRunnable after 200 ms. This repeats until home opens or a handler clear (from a
     * launch path or onDestroy) stops it. Retries also continue while the activity is stopped.
     */
    public void tryToLaunchHomeActivity() {
        if (homeLaunched) return;
        if (shouldLaunchHome()) {
            LogUtils3.verboseWithTrace("UserGuideActivityLog",
                    "tryToLanchHomeActivity --->launchHomeActivity", true);
            launchHomeActivity();
        } else {
            LogUtils3.verboseWithTrace("UserGuideActivityLog",
                    "tryToLanchHomeActivity ---> postDelayed launchHomeRunnable 1000", true);
            postLaunchDelayed(launchHomeRunnable, 200);
        }
    }

    /**
     * Kept as a field so the same runnable instance is posted each time under the "launchToken"
     * token.
     */
    public final Runnable launchHomeRunnable = new Runnable() {
        @Override
        public void run() {
            tryToLaunchHomeActivity();
        }
    };

    /**
     * Returns true when this instance should finish without showing anything. A null intent never
     * skips.
     */
    public final boolean shouldSkipLaunch(Intent intent) {
        if (intent == null) {
            return false;
        }
        // A launcher MAIN intent on an activity that is not the task root means the app's task
        // already exists, so this extra copy just finishes.
        if (!isTaskRoot()
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(intent.getAction())) {
            return true;
        }
        if (handleUmengPush(intent)) {
            return true;
        }
        return launchChannelFromIntent(intent);
    }

    public final boolean launchChannelFromIntent(Intent intent) {
        String channelId = intent.getStringExtra("channelid");
        // The shortcut is honoured only with a verified account; otherwise startup continues
        // normally and the extra is ignored.
        if (!TextUtils.isEmpty(channelId) && UserDataStore.getInstance().isAccountVerified()) {
            NavibarHomeActivity.launchToGroup(this, channelId, null, false);
            ThreadUtil.runInBackground(this, new Runnable() {
                @Override
                public void run() {
                    LogReporter.logGroupEvent(3052, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId);
                    AnalyticsReporter.reportEvent(getApplicationContext(), "appShortLaunch");
                }
            });
            return true;
        }
        return false;
    }

    /**
     * @return true is should not launch.
     */
    public final boolean handlePushPayload(Intent intent) {
        // Any non-empty payload is consumed here, even one without a doc id, in which case the
        // normal home-or-login path runs instead.
        String payload = intent.getStringExtra("payload");

        if (!TextUtils.isEmpty(payload)) {

            try {
                // Malformed JSON is logged and leaves docId unchanged (null on a fresh instance),
                // which leads to the no-doc branch.
                JSONObject obj = new JSONObject(payload);
                docId = obj.optString("docid");
            } catch (Exception e) {
                LogUtils3.logException(e);
            }

            boolean canTranslink = !TextUtils.isEmpty(docId);
            if (canTranslink) {
                hasDocIdPayload = true;
                // Can not launch Home before account checking done!.
                if (UserDataStore.getInstance().isAccountVerified()) {
                    launchNewsDetail(docId);
                } else {
                    // Without an account, the article opens from createGuestSuccessView once the
                    // guest account exists.
                    requestGuestLogin();
                }
            } else {
                hasDocIdPayload = false;
                launchHomeOrLogin();
            }

            ThreadUtil.runInBackground(UserGuideActivity.this, new Runnable() {
                @Override
                public void run() {
                    AnalyticsReporter.reportEvent((Context) null, "activeByPush");

                    StatisticsEvent.EventBuilder evBuilder = new StatisticsEvent.EventBuilder(1804);
                    evBuilder.send();
                }
            });

            return true;
        }

        return false;
    }

    public final boolean handleUmengPush(Intent intent) {
        // Only extras that parse as push data with the "umeng" source tag are handled. Without
        // them, or without a launch intent for the push, startup continues as a normal launch.
        PushData pd = PushData.fromBundle(intent.getExtras(), "umeng");
        if (pd == null) {
            return false;
        }
        LogUtils3.verbose("YdPushUtil", "handleUmengPush:" + pd.toString());
        Intent startActivity = YdPushUtil.getLaunchIntent(this, pd, 1);
        if (startActivity == null) {
            return false;
        }
        // 信息流内容
        if ("news".equals(pd.rtype)) {
            ContentValues cv = new ContentValues();
            cv.put("groupId", currentGroupId);
            cv.put("groupFromId", currentGroupFromId);
            LogReporter.logValuesEvent(3122, cv);

            AnalyticsReporter.reportEvent(getApplicationContext(), "pushOpenAppNews");
        } else if ("topic".equals(pd.rtype)) {
            AnalyticsReporter.reportEvent(getApplicationContext(), "pushOpenAppNewsList");
        } else if ("url".equals(pd.rtype)) {
            AnalyticsReporter.reportEvent(getApplicationContext(), "pushOpenAppUrl");
        } else if ("channel".equals(pd.rtype)) {
            AnalyticsReporter.reportEvent(getApplicationContext(), "pushOpenAppChannel");
        } else if ("comment_reply".equals(pd.rtype)) {
            AnalyticsReporter.reportEvent(getApplicationContext(), "pushOpenAppComment");
        }
        // The push's own target is started and this screen finishes, so shouldSkipLaunch returns
        // true.
        startActivity(startActivity);

        finish();
        return true;
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public int getCurrentTheme(boolean isNightMode) {
        return isNightMode ? R.style.Theme_Splash_Night : R.style.Theme_Splash_Day;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean setStatusBarTransparentBaseOnBaseActivity() {
        return false;
    }

    public UserGuideActivity() {
        // Splash ad listener; it is created here but not registered anywhere
        new IExternalMediaSplashAdListener.Stub() {

            @Override
            public void onAdError(int errorCode) {
                LogUtils3.verbose(className, "onAdError:  [errorCode] " + errorCode);
                ReportLogger.log("MIMENG_AD_SULOTION");
                delayHandler.removeCallbacksAndMessages("REQUEST_MI_MENG");
                runOnUiThread(() -> launchSplash());
            }

            @Override
            public void onAdLoaded() {
                LogUtils3.verbose(className, "onAdLoaded:  [] ");
                ReportLogger.log("MIMENG_AD_SULOTION");
                delayHandler.removeCallbacksAndMessages("REQUEST_MI_MENG");
                splashFinished = true;
                runOnUiThread(() -> finishStartup());
            }
        };
    }

    public final void postLaunchDelayed(Runnable runnable, long delayMillis) {
        // Every delayed home retry goes through here so that removeAllCallback can cancel them by
        // their shared token.
        postRunnableAt(runnable, "launchToken", delayMillis);
    }

    public final void postRunnableAt(Runnable r, Object token, long delayMillis) {
        // Uses uptimeMillis, the clock postAtTime expects, so the delay is measured from now.
        handler.postAtTime(r,
                token,
                SystemClock.uptimeMillis() + delayMillis);
    }

    public final void launchNewsDetail(String newsId) {
        Intent start = new Intent(UserGuideActivity.this, NewsActivity.class);
        start.putExtra("docid", newsId);
        start.putExtra("source_type", 11);
        // Finishes and clears all pending handler work, so a home retry cannot fire after the
        // article opens.
        startActivity(start);
        finish();
        handler.removeCallbacksAndMessages(null);
    }

    public final void launchHomeActivity() {
        // The consent check comes first, so home never opens while consent is pending. The
        // dialog's yes button calls back into this method once consent is recorded.
        if (showGuideDialog()) {
            return;
        }
        if (homeLaunched) {
            return;
        }
        homeLaunched = true;

        SkinManager.getInstance().updateSkin(true, AppDataManager.getInstance().getFestivalSkinName());

        AppDataManager.getInstance().refreshRedPacketState();
        ComponentRegistry.get(LoginService.class).onEnterHome();

        // Popups are made visible only when no consent is pending.
        ComponentRegistry.get(PopupViewContract.class).setVisible(!PrivacyGuard.needsConsent());

        try {
            Intent intent = new Intent(UserGuideActivity.this, NavibarHomeActivity.class);
            // CLEAR_TOP reuses a home activity already in the task instead of stacking a second
            // one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(0, R.anim.fade_out);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }

        // The consent path has already run this report in onYesClicked, so it runs here only when
        // no dialog was requested.
        if (!guideDialogShown) {
            NetworkReporter.getInstance().runAsync();
        }
        finish();
        // Clears all pending retries, which are no-ops after this anyway because homeLaunched is
        // set.
        handler.removeCallbacksAndMessages(null);

        ReportLogger.log("UserGuideActivity");
        ReportLogger.logDebug("start_NavibarHomeActivity");
    }

    public final void launchSplash() {
        // The callback fires when the splash completes: it marks the splash finished and resumes
        // the home attempt. The returned handler is kept so shouldLaunchHome can ask whether to
        // move on and onDestroy can cancel it.
        splashView = SplashActivity.launchSplashForStartup(this, () -> {
            LogUtils3.verbose(className, "launchPrivateAdPlatform:  [启动自有广告完成] ");
            splashFinished = true;
            finishStartup();
        });
    }

    public final void finishStartup() {
        // Tries home first, then closes the splash timing on a background thread.
        tryToLaunchHomeActivity();
        reportStartupTime();
    }

    public final void reportStartupTime() {
        ThreadUtil.runInBackground(this, new Runnable() {
            @Override
            public void run() {
                SplashTimeStats.setPresentEndTime(System.currentTimeMillis());
                SplashTimeStats.reportSplashTimes();
            }
        });
    }

    /**
     * Stores 60402 on a start without a verified account. A later start with an account then takes
     * the matching branch of checkVersionUpgrade and does not force a channel refresh.
     */
    public final void recordVersionCode() {
        ThreadUtil.runOnWorker(new Runnable() {
            @Override
            public void run() {
                int oldVersionCode = PreferenceStore.getInt("oldVersionCode");
                if (60402 != oldVersionCode) {
                    PreferenceStore.putInt("oldVersionCode", 60402);

                }
            }
        });
    }

    @Override
    public int getPageEnumId() {
        return 6;
    }

    /**
     * Returns true while consent is needed, meaning the caller must wait. The dialog is built
     * once. Declining records refusal and opens a browse-only channel page. Accepting records
     * consent, starts the deferred push and SDK initialisation, runs the network report and
     * re-enters launchHomeActivity, which then finds no consent pending.
     */
    public final boolean showGuideDialog() {
        if (!PrivacyGuard.needsConsent()) {
            return false;
        }
        if (guideDialog == null) {
            guideDialog = PrivacyDialogFragment.newInstance();
            guideDialog.setListener(new PrivacyDialogFragment.PrivacyDialogListener() {
                @Override
                public void onNoClicked() {
                    AppSettings.getInstance().setAgreementAccepted(false);
                    Channel channel = new Channel();
                    channel.fromId = "e2776219";
                    ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder();
                    builder.setChannel(channel);
                    builder.setSourceType(1);
                    ChannelData chData = builder.build();
                    OnlyBrowseChannelActivity.launch(UserGuideActivity.this, chData);
                    finish();
                }

                @Override
                public void onYesClicked() {
                    AppSettings.getInstance().setAgreementAccepted(true);
                    HmsMessaging.getInstance(getApplication()).setAutoInitEnabled(true);
                    AppInitializer3.startInitJob(getApplication(), true);
                    MobPushDelegateKt.getMobPushDelegate().init(true, getApplicationContext());
                    ThreadPool.getInstance().execute(new StartTask(getApplicationContext()));
                    UmengInitializer.initUmeng();
                    UmengPushDelegate.getInstance(getApplication()).initPush(true);

                    NetworkReporter.getInstance().runAsync();
                    launchHomeActivity();
                }
            });
        }

        // Once the dialog has been requested, later calls only report waiting and do not show it
        // again.
        if (guideDialogShown) {
            return true;
        }
        guideDialogShown = true;

        // If showing throws, the dialog is dismissed and dropped and the flag cleared, so a later
        // call can build it again.
        if (guideDialog != null && (guideDialog.getDialog() == null || !guideDialog.getDialog().isShowing())) {
            try {
                guideDialog.showIfNotShown(UserGuideActivity.this);
            } catch (Exception ex) {
                try {
                    guideDialog.dismiss();
                    guideDialog = null;
                    guideDialogShown = false;
                } catch (Exception e) {
                    launchHomeActivity();
                }
            }
        }
        return true;
    }

    public final void launchSplashOrFallback() {
        // Both paths start the in-app splash. An exception from the first attempt is reported and
        // the same launch is tried once more.
        try {
            LogUtils3.verbose(className, "requestSplashViewExternalMedia:  [未找到，或版本号过低，则执行自有广告] ");
            launchSplash();
        } catch (Exception e) {
            AnalyticsReporter.reportError(e);
            LogUtils3.verbose(className, "requestSplashViewExternalMedia:  [发生异常，执行自有广告] ");
            launchSplash();
        }
    }

    public final void reportPageActive() {
        // Page reporting and the offline-log alarm run off the main thread so they do not hold up
        // startup.
        ThreadUtil.runInBackground(UserGuideActivity.this, new Runnable() {
            @Override
            public void run() {
                HipuApplication.getInstance().scheduleOfflineLogAlarm();
                StartupReporter.report();

                LogReporter.logAsyncEvent(getPageEnumId(), null);

                AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "PageUserGuide");
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils3.verboseWithTrace("UserGuideActivityLog", "onpause", true);
    }

    @Override
    public void onStop() {
        // Makes shouldLaunchHome refuse until onResume clears the flag; pending retries keep
        // polling in the meantime.
        stopped = true;
        super.onStop();
        LogUtils3.verboseWithTrace("UserGuideActivityLog", "onstop", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears both handlers and cancels the splash so no retry or splash callback reaches a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        removeAllCallback();
        if (splashView != null) splashView.cancelAll();
        LogUtils3.debug("UserGuideActivityLog", "UserGuide--ondestroy");
    }

    @Override
    public int getOnlineOpenFrom() {
        // Gives 2 for a push-opened launch and 1 otherwise, including when parsing the extras
        // throws.
        try {
            PushData pushData = PushData.fromBundle(getIntent().getExtras(), "umeng");
            if (pushData != null) {
                return 2;
            }
        } catch (Exception ignore) {

        }
        return 1;
    }

    @Override
    public PushMeta getPushMeta() {
        Intent intent = getIntent();
        if (intent == null) return null;
        // Returns null when there is no intent or the extras hold no push data.
        PushData pushData = PushData.fromBundle(getIntent().getExtras(), "umeng");
        if (pushData == null) return null;
        return pushData.meta;
    }

    @Override
    public String getEnterAppName() {
        return GuestLoginPosition.USEGUIDE.getPosition();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On each focus gain the system bars are set up again, through a separate call on devices
        // that RomUtil flags.
        if (hasFocus) {
            if (!RomUtil.isSamsungDevice()) {
                SystemBarHelper.getInstance().applyPortraitDefault(this);
            } else {
                SystemBarHelper.getInstance().initWith(this);
            }
        }
    }

    /**
     * The guide view is added only when it is a Fragment. commitNow places it before onCreate
     * continues, and an IllegalStateException is logged rather than thrown.
     */
    public final void attachFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (!RomUtil.isSamsungDevice()) {
            SystemBarHelper.getInstance().applyPortraitDefault(this);
        } else {
            SystemBarHelper.getInstance().reapplyOnAttach(this);
        }

        if (view instanceof Fragment) {
            Fragment target = (Fragment) view;
            try {
                fm.beginTransaction().add(R.id.fragment_container1, target).commitNowAllowingStateLoss();
            } catch (IllegalStateException e) {
                LogUtils3.logException(e);
            }
        }
    }
}
