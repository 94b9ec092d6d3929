/*
 * Runs one splash-ad launch. requestSplashAd sends the ad API request and queues timeout message
 * 10000 on the view. apiCallback forwards the returned configs to the front of the view's queue,
 * then on a worker thread stores, filters and preloads them or falls back to cached ads.
 * pickSplashConfig chooses a config; fetchSplashImage downloads its files with a 10001 timeout and
 * reports back as message 10005. showSplashAd places the splash fragment and queues 10002 for when
 * display time ends. All steps share the view handler until release clears its messages and drops
 * it, after which these sends do nothing.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.wellatro.ad.R;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.util.AdImageDownloadUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class SplashAdPresenter implements SplashListener {

    public static final String TAG = "g71";

    public final FragmentActivity activity;
    /**
     * Handler-backed view that receives every message; it is null after release, which each sender
     * checks.
     */
    public SplashScreenHandler view;
    public SplashAdsRequest splashRequest;

    public boolean ready;

    /**
     * Display time in milliseconds; it starts at 2000 and showSplashAd sets it before showFragment
     * reads it.
     */
    public int displayDuration = 2000;
    /**
     * May be null, so each state report below is guarded.
     */
    public final StatsReporter statsReporter;
    /**
     * Set when the API request starts; apiCallback reports the time elapsed since then as
     * adApiTime.
     */
    public long startTime;

    /**
     * Mode 3 selects the secondary config list and priority-based picking in pickSplashConfig; any
     * other value uses the main list.
     */
    public int splashMode = 1;
    public SplashCallback callback;

    public SplashAdPresenter(FragmentActivity activity, SplashScreenHandler splashView) {
        this.activity = activity;
        this.view = splashView;
        statsReporter = AdvertisementModule.getInstance().getAdConfig();
        // Pairs with releaseHandler in release.
        SplashScreenManager.initHandler();
    }

    @Nullable
    public SplashScreenConfig pickSplashConfig() {
        SplashScreenConfig[] datas;
        if (splashMode == 3) {
            datas = SplashScreenManager.getSecondaryScreenConfigs();
        } else {
            datas = SplashScreenManager.getMainScreenConfigs();
        }

        // check data valid
        if (datas == null || datas.length < 1) {
            // A null or empty list records the reason invalid and yields null without picking.
            view.addFailReason("invalid");
            return null;
        }
        // pick config
        SplashScreenConfig splashData;
        if (splashMode == 3) {
            splashData = SplashScreenManager.pickPriorityConfig(datas);
        } else {
            splashData = SplashScreenManager.pickConfig(datas);
        }
        // A chosen template-86 config with no local multi-video paths gets its file configuration
        // prepared before it is returned. The null check comes first, so a missing pick cannot
        // fail here.
        if (splashData != null && splashData.getTemplate() == 86
                && splashData.multiVideoLocalPath.size() == 0) {
            // 选中时准备相关文件的配置信息
            SplashCacheManager.prepareMultiVideoConfig(splashData);
        }
        // A missing pick records no_ad, and the null is still returned to the caller.
        if (splashData == null) {
            view.addFailReason("no_ad");
        }
        return splashData;
    }

    public int getSplashMode() {
        return splashMode;
    }

    public void setSplashMode(int mode) {
        splashMode = mode;
    }

    public void setAdSlot(String adSlot) {
        SplashScreenManager.prefetchSplashFile(adSlot);
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * 清除开屏广告缓存
     */
    public void clearCache() {
        SplashScreenManager.refreshSplashCache();
    }

    /**
     * The local argument receives apiCallback's success flag, so a failed request arrives as an
     * empty array with false.
     */
    public void showConfigs(SplashScreenConfig[] splashConfigs, boolean local) {
        if (view == null) {
            return;
        }
        // Posting at the front makes the view handle the API response before messages already
        // waiting in its queue.
        view.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                view.onFetchApiResponse(splashConfigs, local);
            }
        });
    }

    public void sendConfigReady(SplashScreenConfig config) {
        if (view != null) {
            // Message 10005 carries the downloaded config, or null when the download failed.
            view.dispatchMessage(10005, config, 0);
        }
    }

    public void sendDelayedEvent(int what, long delay) {
        if (view != null) {
            view.sendDelayedMessage(what, delay);
        }
    }

    public void requestSplashAd(long timeLimit) {
        // Earlier configs are cleared before a new request. startTime is taken before dispatch, so
        // adApiTime covers the whole round trip.
        SplashScreenManager.clearConfigs();
        startTime = System.currentTimeMillis();
        splashRequest = new SplashAdsRequest(apiCallback);
        splashRequest.addSizeParams();
        splashRequest.setSplashType(1);
        splashRequest.setHandler(SplashScreenManager.getHandler());
        splashRequest.dispatch();
        long requestStartTime = System.currentTimeMillis();
        SplashTimeStats.setRequestStartTime(requestStartTime);
        // The log shows the deadline: a 3000 ms limit started at t expires at t + 3000, when
        // message 10000 arrives unless release removed it.
        LogUtil2.log("AdvertisementLog", "start check splash info at " + requestStartTime + " exceed time limit at " + (requestStartTime + timeLimit));
        // send delayed message for time-out
        sendDelayedEvent(10000, timeLimit);

        SplashScreenManager.postFrontTask();
    }

    public final TaskCallback<SplashAdsRequest> apiCallback = new TaskCallback<SplashAdsRequest>() {
        @Override
        public void onTaskFinished(final SplashAdsRequest request) {
            ReportLogger.log("launch_totaltime", new String[]{"api return"});
            ReportLogger.logDebug("launch_totaltime");
            boolean success = false;
            SplashScreenConfig[] configs = {};
            // Success needs both the transport result and the API result; otherwise configs stays
            // an empty array, so the view never receives null.
            if (request.getResult().isSucceeded() && request.getApiResult().isSuccess()) {
                configs = request.getSplashScreens();
                success = true;
            }
            // Success is recorded as 1 and failure as 2.
            int getSuccess = success ? 1 : 2;
            SplashTimeStats.setRequestEndTime(System.currentTimeMillis(), getSuccess);
            showConfigs(configs, success);
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    // The worker repeats the success test and adds a null check on the API result.
                    boolean shouldSave = request.getResult().isSucceeded()
                            && request.getApiResult() != null
                            && request.getApiResult().isSuccess();
                    boolean fetchFromCache = true;
                    boolean loadAdData = false;
                    if (shouldSave) {
                        fetchFromCache = false;
                        PtrAdCache.updatePtrConfigs(request.getPtrConfigs());
                        FloatingAdManager.removeOfflineAds(request.getFloatingAds());
                        BlossomAdManager.preloadConfigs(request.getBlossoms());
                        // loadAdData is true only when selectAndShowAd reports that it chose an ad
                        // from the returned buoys.
                        loadAdData = AdSelector.selectAndShowAd(request.getBuoys());
                        SplashScreenConfig[] splashScreenConfigs = request.getSplashScreens();
                        AdExposeManager.saveSplashConfigs(new ArrayList<SplashScreenConfig>(Arrays.asList(splashScreenConfigs)));
                        filterConfigs(splashScreenConfigs);
                        preloadImages(splashScreenConfigs);
                    }
                    // On failure the cached floating ads are refreshed and stored ad data is
                    // dropped.
                    if (fetchFromCache) {
                        FloatingAdManager.refreshCachedAds();
                        AdvertisementDataManager.dropAllData();
                    }
                    // Cached ads are shown after a failure or when no buoy ad was selected; only a
                    // successful request that selected an ad skips this step.
                    if (!fetchFromCache || !loadAdData) {
                        AdSelector.showCachedAd();
                    }
                }
            });
            // Measured right after posting to the view, before the worker finishes.
            DateUtils.reportValue("adApiTime", String.valueOf(System.currentTimeMillis() - startTime));
        }
    };

    public void cacheConfigs(SplashScreenConfig[] configs) {
        // Local files are cached before the configs are distributed.
        SplashScreenManager.cacheLocalFiles(configs);
        SplashScreenManager.distributeConfigs(configs);
    }

    /**
     * filter configs
     */
    public final void filterConfigs(SplashScreenConfig[] configs) {
        // Null input does nothing; an empty array reports state 8.
        if (configs != null) {
            if (configs.length > 0) {
                long now = System.currentTimeMillis();
                // Time windows are compared with the normalized current time, inclusive at both
                // ends.
                now = DateUtils.normalizeTime(now);
                ArrayList<SplashScreenConfig> configDataList = new ArrayList<SplashScreenConfig>();
                boolean hasProbability = false;
                boolean hasAdSplashScreen = false;
                for (SplashScreenConfig config : configs) {
                    // A null entry reports state 0 and is skipped before any getter runs.
                    if (config == null) {
                        if (statsReporter != null) {
                            statsReporter.setState(0);
                        }
                        continue;
                    }
                    // Counts as a displayable ad only if display type is 1, in addition to the
                    // tests used for eligibility below.
                    if (config.getStartTime() <= now && config.getEndTime() >= now && config.getDisplayType() == 1
                            && (config.getScreenType() == 0
                            || config.getScreenType() == 1)
                            && !TextUtils.isEmpty(config.getImageUrl())
                            && !"null".equalsIgnoreCase(config.getImageUrl())) {
                        hasAdSplashScreen = true;
                    }
                    // Eligible entries need the time window, screen type 0 or 1, and an image URL
                    // that is neither empty nor the text null in any case. For example, start 100,
                    // end 200, normalized now 150, screen 0 and URL a.jpg is kept; the URL NULL is
                    // dropped and reports state 1.
                    if (config.getStartTime() <= now && config.getEndTime() >= now
                            && (config.getScreenType() == 0
                            || config.getScreenType() == 1)
                            && !TextUtils.isEmpty(config.getImageUrl())
                            && !"null".equalsIgnoreCase(config.getImageUrl())) {
                        configDataList.add(config);
                    }

                    if (config.getDisplayProbability() > 0) {
                        hasProbability = true;
                    }
                    // a control statement to constraint imageUrl is null
                    if (TextUtils.isEmpty(config.getImageUrl())
                            || "null".equalsIgnoreCase(config.getImageUrl())) {
                        if (statsReporter != null) {
                            statsReporter.setState(1);
                        }
                    }
                    // State 3 marks a config that has not started and 2 one that has expired;
                    // screen type 2 reports state 4.
                    if (config.getEndTime() < now || config.getStartTime() > now) {
                        // a control statement to constraint display time
                        if (config.getStartTime() > now) {
                            if (statsReporter != null) {
                                statsReporter.setState(3);
                            }
                        } else if (config.getEndTime() < now) {
                            if (statsReporter != null) {
                                statsReporter.setState(2);
                            }
                        }
                    }
                    if (config.getScreenType() == 2) {
                        if (statsReporter != null) {
                            statsReporter.setState(4);

                        }
                    }
                }
                // After the loop, state 5 means no config had a positive display probability, 6
                // that none qualified as an ad splash screen, and 7 that none was eligible.
                // Otherwise the eligible list goes to handleAdList.
                if (!hasProbability) {
                    if (statsReporter != null) {
                        statsReporter.setState(5);
                    }
                }
                if (!hasAdSplashScreen) {
                    if (statsReporter != null) {
                        statsReporter.setState(6);
                    }
                }
                if (!configDataList.isEmpty()) {
                    handleAdList(configDataList);
                } else if (statsReporter != null) {
                    statsReporter.setState(7);
                }
            } else if (statsReporter != null) {
                statsReporter.setState(8);
            }
        }
    }

    public static void handleAdList(ArrayList<SplashScreenConfig> configDataList) {
    }

    public static void preloadImages(SplashScreenConfig[] configs) {
        // Null or empty input downloads nothing; otherwise each config's image download starts in
        // array order.
        if (configs == null || configs.length == 0) {
            return;
        }
        for (SplashScreenConfig config : configs) {
            AdImageDownloadUtil.downloadImage(config);
        }
    }

    public static boolean isDebugMode() {
        return false;
    }

    public static void recordLaunchTime() {
        // Stores the current diff time so showSplashAd can include it in its playback metrics.
        final long diffTime = UserDataStore.getDiffTime();
        UserDataStore.getInstance().lastDiffTime = diffTime;
    }

    @Nullable
    public static SplashScreenConfig findValidConfig(@NonNull SplashScreenConfig[] configs) {
        // Returns the first non-null config with display type 1, screen type 0 or 1 and inside its
        // display period, or null if none qualifies; the array itself must not be null.
        for (SplashScreenConfig config : configs) {
            if (config == null || config.getDisplayType() != 1) {
                continue;
            }
            if (config.getScreenType() == 0
                    || config.getScreenType() == 1
                    ) {
                if (SplashScreenManager.isInDisplayPeriod(config)) {
                    return config;
                }
            }
        }
        return null;
    }

    public void showMessage(int messageId, Object... args) {
        Context context = AdvertisementModule.getAppContext();
        String message = activity.getString(messageId);
        // Only the first extra argument is used as a format argument.
        if (args != null && args.length > 0) {
            message = activity.getString(messageId, args[0]);
        }
        // isDebugMode returns false here, so the toast branch is not reached.
        if (isDebugMode()) {
            try {
                ToastUtil2.showToast(context, message);
            } catch (Exception e) {
                LogUtil2.log(TAG, String.valueOf(e.getMessage()));
            }
        }
    }

    public void fetchSplashImage(@NonNull SplashScreenConfig config, long timeLimit) {
        // Message 10001 is queued after timeLimit milliseconds as the download deadline;
        // DownloadListener2 sends 10005 when the download ends either way.
        long downloadStartTime = System.currentTimeMillis();
        LogUtil2.log("AdvertisementLog", "start fetch splash image at " + downloadStartTime + " exceed time limit at " + (downloadStartTime + timeLimit));
        SplashTimeStats.setDownloadStartTime(System.currentTimeMillis());
        SplashScreenManager.SplashDownloader downloader = new SplashScreenManager.SplashDownloader(config, new DownloadListener2(config, this));
        downloader.startDownload();
        sendDelayedEvent(10001, timeLimit);
    }

    public boolean showSplashAd(@NonNull SplashScreenConfig config, long requestTime, long adApiTime, long offlineTime, long preparationTime, long imageDownloadTime) {
        try {
            // A missing or finishing activity cannot host the fragment, so nothing is shown.
            if (activity == null || activity.isFinishing()) {
                return false;
            }
            // Template 36 is forced to full screen before the view state is checked.
            if (config.getTemplate() == 36) {
                config.setFullScreen(1);
            }

            // Durations and correlated ads are handled only while the view reports it is
            // launching; otherwise the fragment is shown without a duration.
            boolean valid = view.isLaunchingNow();
            if (valid) {
                long showSplashTime = System.currentTimeMillis();
                // Templates 16, 86 and 106 use the splash duration. Template 36 uses the image
                // duration while it has no local video and the splash duration otherwise. All
                // other templates use the image duration.
                if (config.getTemplate() == 16 ||
                        config.getTemplate() == 86 ||
                        config.getTemplate() == 106) {
                    displayDuration = config.getSplashDuration();
                } else if(config.getTemplate() == 36) {
                    displayDuration = TextUtils.isEmpty(config.getVideoLocalPath()) ?
                            config.getImageDuration() : config.getSplashDuration();
                } else {
                    displayDuration = config.getImageDuration();
                }

                // parse correlatedAd
                if (!TextUtils.isEmpty(config.getCorrelatedAd())) {
                    // With a correlated ad, the config and duration go to SplashAdManager and the
                    // method returns false without showing the fragment here.
                    SplashScreenConfig.parseScaleAd(config, config.getCorrelatedAd());
                    SplashAdManager.getInstance().setScaleAd(config, displayDuration);
                    return false;
                }
            }
            showFragment(valid, config);

            // Because && binds tighter than ||, this starts a listener-less background download in
            // two cases: template 36 without a local video, or template 86 with fewer local paths
            // than URLs, such as 1 of 3.
            if (config.getTemplate() == 36 && TextUtils.isEmpty(config.getVideoLocalPath())
                    || (config.getTemplate() == 86
                    && config.multiVideoLocalPath.size() < config.getMultiVideoUrl().size())) {
                //开始缓冲广告视频
                SplashScreenManager.SplashDownloader downloader = new SplashScreenManager.SplashDownloader(config, null);
                downloader.startDownload();
            }
            try {
                // Load time counts from the caller's requestTime; isValid checks the current local
                // time against the config window, inclusive.
                long loadAttemptTime = System.currentTimeMillis() - requestTime;

                long startTime = config.getStartTime();
                long endTime = config.getEndTime();
                long currentLocalTime = System.currentTimeMillis();
                boolean isValid = false;
                if (currentLocalTime >= startTime && currentLocalTime <= endTime) {
                    isValid = true;
                }
                long diffTime = UserDataStore.getInstance().lastDiffTime;
                if (statsReporter != null) {
                    statsReporter.reportPlaybackMetrics(config.getAid(), startTime, endTime, currentLocalTime, isValid, diffTime, adApiTime, offlineTime, preparationTime, imageDownloadTime, loadAttemptTime);
                }
            } catch (Exception ex) {
                // Metric failures are only logged and still let the method return true.
                LogUtil2.log(TAG, String.valueOf(ex.getMessage()));
            }
        } catch (Exception ex) {
            // Any other failure, including an IllegalStateException from the fragment transaction,
            // yields false.
            LogUtil2.log(TAG, String.valueOf(ex.getMessage()));
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    public final void showFragment(boolean valid, SplashScreenConfig config) throws IllegalStateException {
        if (valid) {
            // With a duration, message 10002 is queued to end the splash after displayDuration,
            // except for template 86.
            SplashScreenFragment fragment = SplashScreenFragment.newInstance(config, view, displayDuration);
            if (config.getTemplate() != 86) {
                sendDelayedEvent(10002, displayDuration);
            }
            // commitNowAllowingStateLoss replaces the container synchronously and still commits
            // after the activity state was saved.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container1, fragment)
                    .commitNowAllowingStateLoss();
        } else {
            // Without a valid launch, the fragment gets no duration and the tag slide.
            SplashScreenFragment common = SplashScreenFragment.newInstance(config, view);
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container1, common, "slide")
                    .commitNowAllowingStateLoss();
        }
    }

    public SplashCallback getCallback() {
        return callback;
    }

    public void setCallback(SplashCallback callback) {
        this.callback = callback;
    }

    /**
     * Holds the presenter weakly so a running download does not keep it, or its activity,
     * reachable; once the presenter is collected, the result is dropped.
     */
    public static final class DownloadListener2 implements SplashScreenManager.SplashDownloadListener {
        public final WeakReference<SplashAdPresenter> activityRef;
        public final SplashScreenConfig config;

        public DownloadListener2(@NonNull SplashScreenConfig config, SplashAdPresenter presenter) {
            this.config = config;
            activityRef = new WeakReference<>(presenter);
        }

        @Override
        public void onDownloadFinished() {
            if (activityRef.get() != null) {
                // Success passes the config and failure passes null, both as message 10005 through
                // sendConfigReady, which itself does nothing after release.
                activityRef.get().sendConfigReady(config);
            }
        }

        @Override
        public void onDownloadFailed() {
            if (activityRef.get() != null) {
                activityRef.get().sendConfigReady(null);
            }
        }
    }

    public void release() {
        if (splashRequest != null) {
            // Detaching the request listener and removing all queued messages, including pending
            // timeouts, keeps late results from reaching the view.
            splashRequest.setListener(null);
        }
        if (view != null) {
            view.removeCallbacksAndMessages(null);
            // Clearing view makes later showConfigs calls and message sends do nothing.
            view = null;
        }
        SplashScreenManager.releaseHandler();
    }

    public interface SplashCallback {
        void onComplete();
    }
}
