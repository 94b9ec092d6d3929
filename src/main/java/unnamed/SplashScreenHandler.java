/*
 * Drives the launch splash as a state machine on the main looper: integer codes are posted to this
 * handler, and handleMessage routes each one to a step that works through a SplashAdPresenter. A
 * launch begins with a config fetch, then downloads the chosen image, shows a splash at once,
 * falls back to a locally picked splash, or ends with no splash. stateStack records the codes of
 * the steps taken, and a response or timeout is acted on only while the top of the stack still
 * shows the step it belongs to, so whichever of the pair arrives first wins. Failure reasons
 * collect in failReasons and are reported on a background thread when the flow ends without a
 * shown splash, and canGoNextScreen tells callers when the next screen may open.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.wellatro.ad.R;
import com.wellatro.ad.data.SplashScreenConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class SplashScreenHandler extends Handler implements SplashListener {
    public final SplashAdPresenter splashManager;
    /**
     * History of handled step codes. handleTimeout, onFetchApiResponse, onImageDownloaded,
     * showLocalSplash and showSplash compare its top to drop stale or repeated events; startLaunch
     * and restartLaunch clear it.
     */
    public final Stack<Integer> stateStack = new Stack<>();
    /**
     * Both stay -1 until measured: fetchApiTime is set when a fetch response is accepted, and
     * downloadTime when the image arrives, or 0 when the image was already local.
     */
    public volatile long fetchApiTime = -1L; // In millisecond
    public volatile long downloadTime = -1L; // In millisecond
    /**
     * Wall-clock start of the current fetch, set by checkSplashScreen; fetchApiTime and the
     * remaining image wait are measured from it.
     */
    public long startTime = -1;

    public final StatsReporter statsReporter;

    public long fetchImageStartTime = -1L;

    /**
     * Both budgets are read once from AdConfig in the constructor and stay fixed for the life of
     * this handler.
     */
    public final long fetchTimeout;
    public final long waitingTime;
    public boolean isLaunching;
    public boolean skipAd;
    public int displayType;
    /**
     * Held while the download timeout checks and pushes its state, and while a finished download
     * records its time and posts the show step.
     */
    public final Object stateLock = new Object();

    /**
     * Reasons in the order addFailReason received them; no method here removes entries, so they
     * build up over every run of this handler and the whole list goes to the report.
     */
    public final List<String> failReasons = new ArrayList<>();
    public boolean adLoadFailed;
    /**
     * False while a fetch is in flight; set true when the flow ends without a shown splash, when a
     * splash fails to show, or when the finish step allows it. volatile so readers on other
     * threads see the latest value.
     */
    public volatile boolean canGoNextScreen;

    public SplashScreenHandler(FragmentActivity ctx) {
        // Bound to the main looper, so every posted step runs on the UI thread whatever thread
        // posted it.
        super(Looper.getMainLooper());

        splashManager = new SplashAdPresenter(ctx, this);
        fetchApiTime = -1L;
        downloadTime = -1L;
        startTime = -1;
        // Starts true, so callers may move on before any launch has begun.
        canGoNextScreen = true;
        fetchImageStartTime = -1L;
        skipAd = false;

        fetchTimeout = AdConfig.getInstance().getFetchTime();
        waitingTime = AdConfig.getInstance().getWaitingTime();
        statsReporter = AdvertisementModule.getInstance().getAdConfig();
        LogUtil2.info("AdvertisementLog",
                "---Start---" + "\n" + "Setting: Fetch time = " + fetchTimeout + "ms, waitingTime = " + waitingTime + "ms");
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) return;
        LogUtil2.verbose("AdvertisementLog", "need to handle message : " + msg.what + " at thread : " + ThreadUtil.currentThreadName() + " at timestamp : " +
                System.currentTimeMillis());

        switch (msg.what) {
            // Reached only when a 9001 message is posted directly; dispatchMessage runs 9001 at
            // once instead of posting it.
            case 9001: // start the splash flow
                stateStack.push(9001);
                checkSplashScreen(fetchTimeout);
                break;
            case 9002: // show local splash
                showLocalSplash();
                break;
            case 9004: // configs received
                onFetchResult(msg.obj);
                break;
            case 9010: { // splash skipped
                stateStack.push(9010);
                onSplashSkipped((String) msg.obj);
                break;
            }
            // arg1 equal to 1 marks a successful fetch; any other value takes the failure path.
            case 10004: // api response
                onFetchApiResponse((SplashScreenConfig[]) msg.obj, msg.arg1 == 1);
                break;
            case 10005: { // image download finished
                Object payload = msg.obj;
                // Any payload other than a config, including none, counts as a failed download.
                if (payload instanceof SplashScreenConfig) {
                    onImageDownloaded((SplashScreenConfig) payload);
                } else {
                    onImageDownloaded((SplashScreenConfig) null);
                }
                break;
            }
            case 9006: // show splash
                // The timing fields are read at this moment, so whatever the earlier steps
                // recorded, or -1 where none did, reaches the presenter.
                showSplash((SplashScreenConfig) msg.obj, startTime, fetchTimeout, waitingTime, fetchApiTime, downloadTime);
                break;
            case 9007: // no splash to show
                stateStack.push(9007);
                handleNoSplash();
                break;
            case 9008: { // fetch image
                stateStack.push(9008);
                // Share of the waiting budget left after the time already spent since startTime;
                // the local shadows the field, hence the qualified name. Example: waitingTime 3000
                // ms with 1200 ms elapsed leaves 1800 ms; past the budget the value goes negative
                // and is passed on unchanged.
                long waitingTime = SplashScreenHandler.this.waitingTime - System.currentTimeMillis() + startTime;
                fetchImage((SplashScreenConfig) msg.obj, waitingTime);
                break;
            }
            case 10000: // fetch timeout
            case 10001: // download timeout
            case 10002: // splash finished
                // The three codes share one entry point; the second argument is not read.
                handleTimeout(msg.what, 0L);
                break;
            default:
                break;
        }
    }

    /**
     * Ends the flow when the fetch gave no configs: records "empty", releases navigation, reports
     * the collected reasons, clears the presenter cache and fires the completion callback, then
     * cancelAll drops every pending message, including any timeout still queued.
     */
    public void handleNoSplash() {
        addFailReason("empty");
        canGoNextScreen = true;

        cacheSplashAsync();

        splashManager.clearCache();
        if (this.splashManager.getCallback() != null) {
            this.splashManager.getCallback().onComplete();
        }

        cancelAll();
    }

    @Nullable
    public SplashScreenConfig showLocalSplash() {
        // Re-entry guard: while a local splash or a show step is already on top, a further 9002
        // does nothing and returns null.
        if (!stateStack.isEmpty() && (stateStack.peek().equals(9002)
                || stateStack.peek().equals(9006))) {
            String debugMessage = "Already enter " + stateStack.peek();
            return null;
        }
        stateStack.push(9002);
        SplashScreenConfig config = splashManager.pickSplashConfig();
        if (config != null) {
            String debugMessage = "Found local image path for aid " + config.getAid();
            // Posted rather than shown at once, so showSplash runs as its own step with 9002 on
            // top, which its guard lets through.
            dispatchMessage(9006, config, 0);
        } else {
            //we have no splash ad
            canGoNextScreen = true;

            cacheSplashAsync();

            if (this.splashManager.getCallback() != null) {
                this.splashManager.getCallback().onComplete();
            }
        }

        // A new config fetch is scheduled on both branches, whether or not a local splash was
        // found.
        SplashScreenManager.scheduleSplashFetch();

        if (stateStack.contains(10000)) {
            // The fetch timeout has already been handled, so the cache can be cleared.
            splashManager.clearCache();
        }
        // Always null; handleMessage ignores the return value.
        return null;
    }

    /**
     * Runs AdReporter.reportSplashFail on a background thread with the failReasons field itself
     * and the current displayType; the no-splash endings in this class call it.
     */
    public final void cacheSplashAsync() {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                AdReporter.reportSplashFail(failReasons, String.valueOf(displayType));
            }
        });
    }

    public void setCanGoNextScreen(boolean canFlag) {
        String debugMessage = "setCanGoNextScreen:" + canFlag;
        canGoNextScreen = canFlag;
    }

    public void setSplashEnabled(boolean ready) {
        this.splashManager.setReady(ready);
    }

    public void startLaunch() {
        ReportLogger.log("launch_totaltime", "checkLaunchScreen");
        ReportLogger.logDebug("launch_totaltime");

        // Clears the history of any earlier run; sendMessage(9001) then runs the fetch step at
        // once on the calling thread instead of posting it.
        stateStack.clear();
        isLaunching = true;
        sendMessage(9001);
    }

    public boolean canGoNextScreen() {
        return canGoNextScreen;
    }

    public void setSkipAd(boolean skipAd) {
        this.skipAd = skipAd;
        // Setting skipAd also resets adLoadFailed; together the two decide at the finish step
        // whether navigation is released.
        adLoadFailed = false;
    }

    public void restartLaunch() {
        stateStack.clear();
        isLaunching = false;
        // Skips the fetch and posts straight to the local splash step, with isLaunching false.
        sendMessage(9002);
    }

    public void setSplashType(int type) {
        displayType = type;
        splashManager.setSplashMode(type);
    }

    public void cancelAll() {
        // A null token removes every pending callback and message of this handler, so queued
        // timeouts and steps are dropped before the presenter is released.
        removeCallbacksAndMessages(null);
        splashManager.release();
    }

    public void onSplashSkipped(String slot) {
        this.splashManager.setAdSlot(slot);
        canGoNextScreen = true;

        cacheSplashAsync();
    }

    public void setSplashListener(SplashAdPresenter.SplashCallback listener) {
        this.splashManager.setCallback(listener);
    }

    /** The home screen's slide-down splash hears the end through the common splash callback. */
    public void setCallback(final BaseSplashHandler.SplashCallback callback) {
        // Adapts the caller's callback so that presenter completion calls its onFinish; a null
        // callback clears the presenter's listener.
        setSplashListener(callback == null ? null : new SplashAdPresenter.SplashCallback() {
            @Override
            public void onComplete() {
                callback.onFinish();
            }
        });
    }

    /** The kind of splash to show (see setSplashType). */
    public void setMode(int mode) {
        setSplashType(mode);
    }

    public void start() {
        startLaunch();
    }

    /**
     * Clearing both flags means the finish step always releases navigation.
     */
    public void requestFinish() {
        skipAd = false;
        adLoadFailed = false;
        sendEmptyMessage(10002);
    }

    public void onSplashResult(boolean skipAd, boolean adLoadFailed) {
        // At the finish step navigation is released unless the ad was skipped and did not fail to
        // load: (true, false) leaves canGoNextScreen as it is, while (true, true) or (false, any)
        // sets it true.
        this.skipAd = skipAd;
        this.adLoadFailed = adLoadFailed;
        sendEmptyMessage(10002);
    }

    public boolean isLaunchingNow() {
        return isLaunching;
    }

    public boolean isImageReady() {
        return splashManager.isReady();
    }

    /**
     * Reads back the presenter's splash mode, the value setSplashType and setMode store.
     */
    public int getCountdown() {
        return splashManager.getSplashMode();
    }

    /**
     * With sendMessage the reason travels as a 9010 message, whose step also pushes the state,
     * releases navigation and reports; without it only the ad slot is set.
     */
    public void reportError(String reason, boolean sendMessage) {
        if (sendMessage) {
            dispatchMessage(9010, reason, 0);
        } else {
            this.splashManager.setAdSlot(reason);
        }
    }

    public void reportFailReason(String reason) {
        reportError(reason, true);
    }

    public void sendDelayedMessage(int what, long ageMills) {
        dispatchMessage(what, null, ageMills);
    }

    public final void sendMessage(int message) {
        dispatchMessage(message, null, 0);
    }

    /**
     * 9001 runs synchronously on the caller's thread; every other code is posted to the main
     * looper after ageMills. A null payload leaves obj unset, and arg1 is not set here.
     */
    public void dispatchMessage(int message, Object payload, long ageMills) {
        switch (message) {
            case 9001:
                stateStack.push(9001);
                checkSplashScreen(fetchTimeout);
                break;
            default:
                Message msg = obtainMessage();
                msg.what = message;
                if (payload != null) {
                    msg.obj = payload;
                }
                sendMessageDelayed(msg, ageMills);
        }
    }

    public final void onFetchResult(Object data) {
        stateStack.push(9004);
        // Any other payload, including none, is treated like an empty result and ends in
        // handleNoSplash.
        if (data instanceof SplashScreenConfig[]) {
            handleSplashConfigs((SplashScreenConfig[]) data);
        } else {
            handleSplashConfigs((SplashScreenConfig[]) null);
        }
    }

    public void checkSplashScreen(long fetchTimeout) {
        // Held false until the fetch, download or show outcome decides.
        canGoNextScreen = false;

        SplashAdPresenter.recordLaunchTime();
        startTime = System.currentTimeMillis();

        // Request splash screen configs
        splashManager.requestSplashAd(fetchTimeout);

        ReportLogger.log("launch_totaltime", "processCheckSplashState");
        ReportLogger.logDebug("launch_totaltime");
    }

    public boolean showSplash(SplashScreenConfig config, long startTime, long fetchTimeout, long waitingTime,
                              long fetchApiTime, long downloadTime) {
        // Guards against showing twice: a further 9006 while one is already on top returns false.
        if (!stateStack.isEmpty() && stateStack.peek().equals(9006)) {
            String debugMessage = "Already enter " + stateStack.peek();
            return false;
        }
        if (LogUtil2.getLogLevel() <= 2) {
            String debugMessage = "Show splash aid:" + config.getAid() +
                    ", show time = " + config.getAdDuration() + "ms";
        }
        stateStack.push(9006);

        boolean isShow = splashManager.showSplashAd(config, startTime, fetchTimeout, waitingTime, fetchApiTime, downloadTime);
        // When the presenter could not show it, navigation is released and the reasons collected
        // so far are reported.
        if (!isShow) {
            canGoNextScreen = true;

            cacheSplashAsync();
        }
        return isShow;
    }

    public void fetchImage(SplashScreenConfig config, long waitingTime) {
        splashManager.showMessage(R.string.ad_debug_msg_splash_image_download_message, config.getAid());
        String debugMessage = "Try to fetch image in " + waitingTime + "ms.";
        // The start is kept both here, for downloadTime in onImageDownloaded, and in
        // SplashTimeStats.
        fetchImageStartTime = System.currentTimeMillis();
        SplashTimeStats.setDownloadStartTime(fetchImageStartTime);
        splashManager.fetchSplashImage(config, waitingTime);
    }

    /**
     * Picks one config and the next step from a fetch result. A valid config from the response
     * wins; failing that, a random one from the stored main-screen configs; failing both,
     * "invalid" is recorded. The chosen config then leads to a download (9008), an immediate show
     * (9006) or the local fallback (9002), each counted in statsReporter; a null or empty array
     * ends the flow through handleNoSplash.
     */
    public void handleSplashConfigs(SplashScreenConfig[] configs) {
        SplashScreenConfig config = null;
        boolean reShow = false;
        if (configs != null && configs.length > 0) {
            splashManager.cacheConfigs(configs);

            config = SplashAdPresenter.findValidConfig(configs);
            if (config != null) {
                String debugMessage = "Found real time splash = " + config.getAid();
                splashManager.showMessage(R.string.ad_debug_msg_splash_show_debug_message, config.getAid());
            } else {
                SplashScreenConfig[] lastValidConfigs = SplashScreenManager.getMainScreenConfigs();

                if (lastValidConfigs == null || lastValidConfigs.length < 1) {
                    // reShow marks that "invalid" is already recorded, so "no_ad" below is not
                    // added as well.
                    reShow = true;
                    addFailReason("invalid");
                } else {
                    SplashScreenConfig[] lastConfigs = lastValidConfigs;
                    config = SplashScreenManager.pickRandomConfig(lastConfigs);
                }
            }

            // A template 106 config without a zip path is handled as if no config was found.
            if (config == null || (config.getTemplate() == 106 && TextUtils.isEmpty(config.getZipLocalPath()))) {
                if (!reShow) {
                    addFailReason("no_ad");
                }

                if (statsReporter != null) {
                    statsReporter.reportCount(402);
                }
                sendMessage(9002);
            } else {
                SplashTimeStats.setCache(config.getIsCache());
                // An empty multi-video path list for template 86 is passed to
                // prepareMultiVideoConfig first; the test below reads the list again afterwards.
                if (config.getTemplate() == 86 && config.multiVideoLocalPath.size() == 0) {
                    SplashCacheManager.prepareMultiVideoConfig(config);
                }
                // && binds before ||: a download is needed when a non-106 config has no local
                // image, or a template 86 config still has no multi-video paths.
                if (config.getTemplate() != 106 && config.getLocalImageFilePath() == null ||
                        config.getTemplate() == 86 && config.multiVideoLocalPath.size() == 0) {//no local image yet
                    // Display type 1, or a config not taken from cache, is downloaded within the
                    // remaining wait; a cached config without an image falls back to the local
                    // splash instead.
                    if (config.getDisplayType() == 1 || !config.getIsCache()) {//download the image first
                        SplashTimeStats.setRealtime(true);
                        dispatchMessage(9008, config, 0);
                        if (statsReporter != null) {
                            statsReporter.reportCount(400);
                        }
                    } else {//cached config without image, don't download
                        SplashTimeStats.setRealtime(false);
                        if (statsReporter != null) {
                            statsReporter.reportCount(403);
                        }
                        //show local splash
                        sendMessage(9002);
                    }
                } else {//image is local, show directly
                    SplashTimeStats.setRealtime(false);
                    String debugMessage = "Found local image path for aid " + config.getAid();
                    // 0 records that no download was needed for this show.
                    downloadTime = 0L;
                    dispatchMessage(9006, config, 0);
                    if (statsReporter != null) {
                        statsReporter.reportCount(401);
                    }
                }
            }
        } else {
            stateStack.push(9007);
            handleNoSplash();
        }
    }

    public void handleTimeout(int message, long param) {
        if (message == 10000) {
            // The fetch timeout counts only while 9001 is still on top; once a response has pushed
            // 10004 it is dropped. Stack.peek on an empty stack throws EmptyStackException.
            if (stateStack.peek() != 9001) {
                // The state machine has already upgraded to next level, don't process again.
                return;
            }
            // This class passes 3 for timeouts, 1 for a finished download and 2 for a failed one.
            SplashTimeStats.setRequestEndTime(System.currentTimeMillis(), 3);
            stateStack.push(message);

            splashManager.showMessage(R.string.ad_debug_msg_splash_fetch_time_exceed_message);
            addFailReason("timeout");
            sendMessage(9002);
        } else if (message == 10001) {
            synchronized (stateLock) {
                // Same rule for the download timeout: acted on only while 9008 is on top, so a
                // download already accepted with 10005 wins.
                if (stateStack.peek() != 9008) {
                    // The state machine has already upgraded to next level, don't process again.
                    return;
                }
                SplashTimeStats.setDownloadEndTime(System.currentTimeMillis(), 3);

                splashManager.showMessage(R.string.ad_debug_msg_splash_waiting_time_exceed_message, waitingTime);
                stateStack.push(message);
                addFailReason("download_timeout");

                if (statsReporter != null) {
                    statsReporter.reportDuration(200, downloadTime);
                }
                sendMessage(9002);
            }
        } else if (message == 10002) {
            LogUtil2.debug("AdvertisementLog", "Splash screen has shown. Start to load main activity.");

            // Navigation stays blocked only when the ad was skipped and loading did not fail.
            if (!skipAd || adLoadFailed) {
                canGoNextScreen = true;
            }

            if (splashManager != null && splashManager.getCallback() != null) {
                splashManager.getCallback().onComplete();
            }
        }
    }

    public void onFetchApiResponse(SplashScreenConfig[] configs, boolean success) {
        ReportLogger.log("launch_totaltime", "fireGetSplashEvent");
        ReportLogger.logDebug("launch_totaltime");

        // Make sure the current state stack top is the fetch api state, otherwise just discard this response.
        if (stateStack.peek() == 9001) {
            // Pushing 10004 moves the top off 9001, so a later fetch timeout is ignored.
            // fetchApiTime is the time since checkSplashScreen: a start at 1000 and a response at
            // 1450 gives 450 ms.
            stateStack.push(10004);
            fetchApiTime = System.currentTimeMillis() - startTime;
            if (success) {
                if (statsReporter != null) {
                    statsReporter.setMode(301);
                }
                LogUtil2.info("AdvertisementLog", "Fetch API response time(success) = " + fetchApiTime + "ms");
                onFetchResult(configs);
            } else {
                if (statsReporter != null) {
                    statsReporter.setMode(300);
                }
                LogUtil2.info("AdvertisementLog", "Fetch API response time(failed) = " + fetchApiTime + "ms");
                splashManager.showMessage(R.string.ad_debug_msg_splash_fetch_error_message);
                // A failed fetch goes straight to the local splash without recording a failure
                // reason.
                sendMessage(9002);
            }
        } else {
            LogUtil2.info("AdvertisementLog", "Already exceed get api timeout, disguard this state : 10004");
        }
    }

    public void onImageDownloaded(SplashScreenConfig config) {
        // Accepted only while 9008 is on top; after the download timeout has pushed 10001, a late
        // result is dropped.
        if (stateStack.peek() == 9008) {
            stateStack.push(10005);
            int result = config == null ? 2 : 1;
            SplashTimeStats.setDownloadEndTime(System.currentTimeMillis(), result);
            if (config == null) {
                addFailReason("download_fail");

                sendMessage(9002);
                if (statsReporter != null) {
                    statsReporter.reportDuration(201, -1L);
                }
            } else {
                synchronized (stateLock) {
                    // Measured from fetchImageStartTime, set in fetchImage.
                    downloadTime = System.currentTimeMillis() - fetchImageStartTime;
                    LogUtil2.info("AdvertisementLog", "Downloaded image time = " + (downloadTime) + "ms");
                    dispatchMessage(9006, config, 0);

                    if (statsReporter != null) {
                        statsReporter.reportDuration(202, downloadTime);
                    }
                }
            }
        } else {
            LogUtil2.info("AdvertisementLog", "Already exceed fetch image timeout, disguard this state : 10005");
        }
    }

    /**
     * Appends without checking for duplicates, so a reason added twice appears twice in the
     * report.
     */
    public void addFailReason(String reason) {
        LogUtil2.debug("AdvertisementLog", "Add fail reason : " + reason);
        failReasons.add(reason);
        LogUtil2.debug("AdvertisementLog", "After adding reason, the list now is : " + failReasons);
    }
}
