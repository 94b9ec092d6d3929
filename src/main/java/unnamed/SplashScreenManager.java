/*
 * Manages splash-screen ad configs: static lists split by screen type, a background HandlerThread
 * to which SplashCacheManager work is posted, and media downloads. cacheLocalFiles stores configs
 * from a splash request, keeping local paths whose files still exist, and downloadSplashImages
 * starts a SplashDownloader per pending config, which writes local paths back onto the config. At
 * display time the getters load active configs into the lists, getConfigsByType filters them by
 * date, filterValidConfigs drops configs whose files are missing, and pickWeightedConfig draws one
 * by probability. initHandler clears the lists, so creating the handler forces a reload.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.ui.splash.SplashAdActivity;
import com.wellatro.news.tasks.BaseTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class SplashScreenManager {

    public static String TAG = "SplashScreen";

    /**
     * Gets every config passed to distributeConfigs, whatever its screen type; the three lists
     * below are subsets filled alongside it, and iteration over a CopyOnWriteArrayList reads a
     * snapshot while other threads add or clear.
     */
    public static final List<SplashScreenConfig> allConfigs = new CopyOnWriteArrayList<>();
    /**
     * Configs of screen type 0 or 1, read through getConfigsByType(1).
     */
    public static final List<SplashScreenConfig> mainScreenConfigs = new CopyOnWriteArrayList<>();
    /**
     * Configs of screen type 0 or 2, read through getConfigsByType(3).
     */
    public static final List<SplashScreenConfig> secondaryScreenConfigs = new CopyOnWriteArrayList<>();
    /**
     * Configs of screen type 0 or 1 whose correlated ad is empty, read through getConfigsByType(2)
     * and used by showSplashAd.
     */
    public static final List<SplashScreenConfig> unlinkedConfigs = new CopyOnWriteArrayList<>();

    /**
     * Set by distributeConfigs and reset by clearConfigs; while it is true the getters filter the
     * cached lists instead of reloading from SplashCacheManager.
     */
    public static boolean configsLoaded = false;

    /**
     * Handler on dbThread's looper; null until initHandler runs and null again after
     * releaseHandler.
     */
    @Nullable
    public static Handler dbHandler;

    public static HandlerThread dbThread;

    /**
     * Together with a non-null dbHandler, this makes a repeated initHandler call return at once.
     */
    public static boolean dbStarted;

    /**
     * Per-file callbacks of a SplashDownloader; downloadSplashImages passes a null listener, so
     * downloads started there notify nobody.
     */
    public interface SplashDownloadListener {
        void onDownloadFinished();

        void onDownloadFailed();
    }

    /**
     * Checks multi-video readiness only, so a config with no multi-video URLs always yields false
     * here.
     */
    public static boolean isConfigReady(SplashScreenConfig config) {
        return isMultiVideoReady(config);
    }

    /**
     * Drops every pending posted task first, then stops the thread: quitSafely exists from API 18,
     * above JELLY_BEAN_MR1, and older devices fall back to quit. Resetting dbStarted lets the next
     * getHandler build a new thread and handler.
     */
    public static void releaseHandler() {
        if (dbHandler != null) {
            dbHandler.removeCallbacksAndMessages(null);
            dbHandler = null;
        }
        if (dbThread != null && dbThread.isAlive()) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                dbThread.quitSafely();
            } else {
                dbThread.quit();
            }

            dbThread = null;
        }
        dbStarted = false;
    }

    /**
     * Does nothing when PushNewsConfig's label is "2g". Otherwise it makes sure the handler
     * exists, drops outdated cache data and starts one SplashDownloader per non-null pending
     * config; the downloads are enqueued from the calling thread.
     */
    public static void downloadSplashImages() {
        String threadInfo = ThreadUtil.currentThreadInfo();
        String s = "downloadSplashImagesIfNecessary at thread " + threadInfo;
        if ("2g".equals(PushNewsConfig.getLabel())) {
            return;
        }
        // If the handler had to be created, initHandler also clears the config lists, so the next
        // getter reloads them.
        initHandler();
        SplashCacheManager.dropOutdatedCacheData();
        SplashScreenConfig[] splashScreenConfigs = SplashCacheManager.getPendingSplashScreens();

        if (splashScreenConfigs != null && splashScreenConfigs.length > 0) {
            for (final SplashScreenConfig config : splashScreenConfigs) {
                if (config != null) {
                    s = "splash config: " + config;
                    SplashDownloader downloader = new SplashDownloader(config, null);
                    downloader.startDownload();
                }
            }
        }
    }

    public static void reloadSplashData() {
        // Runs on the db thread after any tasks already queued, and wipes stored configs, then
        // cached files, then ad data, in that order.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                SplashCacheManager.clearSplashScreenConfigs();
                SplashCacheManager.deleteAllCachedFiles();
                AdvertisementDataManager.dropAllData();
            }
        });
    }

    public static void refreshSplashCache() {
        // Clears only the stored configs; files on disk and advertisement data stay in place.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                SplashCacheManager.clearSplashScreenConfigs();
            }
        });
    }

    /**
     * Creates the handler and thread lazily; the side effect of initHandler clearing the config
     * lists also applies here.
     */
    public static Handler getHandler() {
        if (dbHandler == null) {
            initHandler();
        }
        return dbHandler;
    }

    /**
     * The first call, with configsLoaded false, loads active screens into the lists and returns
     * the whole main list without a date check; later calls go through getConfigsByType(1), which
     * applies the date check. Both paths return null instead of an empty array.
     */
    @Nullable
    public static SplashScreenConfig[] getMainScreenConfigs() {
        if (configsLoaded) {
            return getConfigsByType(1);
        } else {
            distributeConfigs(SplashCacheManager.getActiveSplashScreens());
            return mainScreenConfigs.isEmpty() ? null : mainScreenConfigs.toArray(new SplashScreenConfig[mainScreenConfigs.size()]);
        }
    }

    /**
     * Same load-or-filter pattern as getMainScreenConfigs, using type code 2 for the unlinked
     * list.
     */
    @Nullable
    public static SplashScreenConfig[] getUnlinkedConfigs() {
        if (configsLoaded) {
            return getConfigsByType(2);
        } else {
            distributeConfigs(SplashCacheManager.getActiveSplashScreens());
            return unlinkedConfigs.isEmpty() ? null : unlinkedConfigs.toArray(new SplashScreenConfig[unlinkedConfigs.size()]);
        }
    }

    /**
     * Same load-or-filter pattern, using type code 3 for the secondary list.
     */
    @Nullable
    public static SplashScreenConfig[] getSecondaryScreenConfigs() {
        if (configsLoaded) {
            return getConfigsByType(3);
        } else {
            distributeConfigs(SplashCacheManager.getActiveSplashScreens());
            return secondaryScreenConfigs.isEmpty() ? null : secondaryScreenConfigs.toArray(new SplashScreenConfig[secondaryScreenConfigs.size()]);
        }
    }

    /**
     * A live thread is reused, but every call that gets past the guard builds a new Handler on it
     * and clears all config lists and configsLoaded.
     */
    public static void initHandler() {
        if (dbStarted && dbHandler != null) {
            return;
        }
        dbStarted = true;
        // Starts a new thread if none exists or the old one has died, for example after
        // releaseHandler quit it.
        if (dbThread == null || !dbThread.isAlive()) {
            dbThread = new HandlerThread("splash_db_op");
            dbThread.start();
        }
        // HandlerThread.getLooper waits until the started thread has prepared its looper, so the
        // handler is bound to a live queue.
        dbHandler = new Handler(dbThread.getLooper());
        clearConfigs();
    }

    /**
     * postAtFrontOfQueue makes the local image cache reload run before any tasks already waiting
     * on the db thread.
     */
    public static void postFrontTask() {
        getHandler().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                SplashCacheManager.reloadLocalImageCache();
            }
        });
    }

    /**
     * True when LogUtil2's level is 2 or lower; this gates the extra diagnostic strings in
     * filterValidConfigs and pickWeightedConfig.
     */
    public static boolean isVerboseLogging() {
        int level = LogUtil2.getLevel();
        return level <= 2;
    }

    /**
     * Marks the module idle, then after 15 s (15 * 1000 ms) downloads only if it is still idle and
     * marks it busy. If scheduleSplashFetch is called twice in quick succession, the first delayed
     * check downloads and sets busy, so the second one skips unless setIdle is called again in
     * between.
     */
    public static void scheduleSplashFetch() {
        AdvertisementModule.getInstance().setIdle();
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AdvertisementModule.getInstance().isIdle()) {
                    downloadSplashImages();
                    AdvertisementModule.getInstance().setBusy();
                }
            }
        }, 15 * 1000);
    }

    /**
     * Empties all four lists and clears configsLoaded, so the next getter reloads from
     * SplashCacheManager.
     */
    public static void clearConfigs() {
        mainScreenConfigs.clear();
        secondaryScreenConfigs.clear();
        unlinkedConfigs.clear();
        allConfigs.clear();
        configsLoaded = false;
    }

    /**
     * Returns null only for a null array; an empty array gives an empty list. isLocalFileValid
     * also clears stale local paths and posts cache repair tasks, so filtering changes the configs
     * it rejects.
     */
    @Nullable
    public static ArrayList<SplashScreenConfig> filterValidConfigs(SplashScreenConfig[] configs) {
        if (configs != null) {

            String ssString = "*** Found splash configs count:" + configs.length;
            LogUtil2.debug("AdvertisementLog", ssString);

            int count = configs.length;
            ArrayList<SplashScreenConfig> validConfigs = new ArrayList<>(configs.length);
            if (count > 0) {
                for (SplashScreenConfig config : configs) {
                    if (isLocalFileValid(config)) {
                        validConfigs.add(config);
                    }
                }
                if (isVerboseLogging()) {
                    String s = "Find " + validConfigs.size() + " splash candidates:";
                    for (SplashScreenConfig validConfig : validConfigs) {
                        s = validConfig.toString();
                    }
                }
            }
            return validConfigs;
        }
        return null;
    }

    /**
     * The pick is weighted, not uniform; no file check is done here, and the total is padded to
     * 1000, so it can return null.
     */
    public static SplashScreenConfig pickRandomConfig(SplashScreenConfig[] configs) {
        return pickWeightedConfig(configs, false);
    }

    /**
     * Both bounds are passed through DateUtils.getDayStartMillis while the current time is used
     * raw, and both comparisons are inclusive.
     */
    public static boolean isInDisplayPeriod(@NonNull SplashScreenConfig config) {
        long now = System.currentTimeMillis();
        return DateUtils.getDayStartMillis(config.getStartTime()) <= now &&
                now <= DateUtils.getDayStartMillis(config.getEndTime());
    }

    /**
     * Replaces the stored configs with the given ones while reusing files already on disk. It
     * copies URL-to-local-path entries out before clearing, restores image, zip or video paths
     * whose files still exist, and posts one save per accepted config to the db thread.
     */
    public static void cacheLocalFiles(@Nullable SplashScreenConfig[] splashScreenConfigs) {
        boolean hasConfigs = (splashScreenConfigs != null && splashScreenConfigs.length > 0);
        Map<String, String> savedPaths = new HashMap<>();
        SplashCacheManager.copyLocalPathsTo(savedPaths);
        // The clear runs even when hasConfigs is false, so a null or empty array wipes all stored
        // configs.
        SplashCacheManager.clearSplashScreenConfigs();
        if (hasConfigs) {
            for (final SplashScreenConfig n : splashScreenConfigs) {
                if (n != null) {
                    if (n.getType() == 3) {
                        // KITKAT is Android 4.4+
                        if (Build.VERSION.SDK_INT < 19) {
                            // skip this for API < 19
                            continue;
                        }
                    }
                    // Template 106 needs a code-site URL. Any other template needs an image URL,
                    // except template 36, which is kept with only a video URL; for example,
                    // template 36 with an empty image URL and a set video URL passes, while any
                    // other template with an empty image URL is skipped.
                    if (n.getTemplate() == 106) {
                        if (TextUtils.isEmpty(n.getCodeSiteUrl())) {
                            continue;
                        }
                    } else if (TextUtils.isEmpty(n.getImageUrl()) && (36 != n.getTemplate() || TextUtils.isEmpty(n.getVideoUrl()))) {
                        continue;
                    }

                    // The image path is restored for every template, including 36 and 106, but
                    // only when the saved file still exists; otherwise the config keeps the local
                    // image path it arrived with.
                    final String imageUrl = n.getImageUrl();
                    if (savedPaths.containsKey(imageUrl)) {
                        String localPath = savedPaths.get(imageUrl);
                        if (fileExists(localPath)) {
                            LogUtil2.debug("AdvertisementLog", "Local Image Exist : " + localPath + " for " + imageUrl);
                            n.setLocalImageFilePath(localPath);
                        }
                    }

                    // Restores the zip path for template 106, keyed by the code-site URL.
                    if (n.getTemplate() == 106) {
                        if (!TextUtils.isEmpty(n.getCodeSiteUrl())) {
                            final String zipUrl = n.getCodeSiteUrl();
                            if (savedPaths.containsKey(zipUrl)) {
                                String localPath = savedPaths.get(zipUrl);
                                if (fileExists(localPath)) {
                                    LogUtil2.debug("AdvertisementLog", "Local zip Exist : " + localPath + " for " + zipUrl);
                                    n.setZipLocalPath(localPath);
                                }
                            }
                        }
                    }

                    // Restores the video path for template 36, keyed by the video URL.
                    if (n.getTemplate() == 36) {
                        if (!TextUtils.isEmpty(n.getVideoUrl())) {
                            String videoUrl = n.getVideoUrl();
                            if (savedPaths.containsKey(videoUrl)) {
                                String localPath = savedPaths.get(videoUrl);
                                if (fileExists(localPath)) {
                                    LogUtil2.debug("AdvertisementLog", "Local Video Exist : " + localPath + " for " + videoUrl);
                                    n.setVideoLocalPath(localPath);
                                }
                            }
                        }
                    }

                    // For template 86, when fewer local paths than video URLs are recorded, the
                    // config is passed to SplashCacheManager.prepareMultiVideoConfig before it is
                    // saved.
                    if (n.getTemplate() == 86) {
                        if (n.multiVideoLocalPath.size() < n.getMultiVideoUrl().size()) {
                            SplashCacheManager.prepareMultiVideoConfig(n);
                        }
                    }

                    // Saves are posted, so they run on the db thread in input order, after the
                    // synchronous clear above.
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            SplashCacheManager.saveSplashScreenConfig(n);
                        }
                    });
                }
            }
        }
    }

    /**
     * Appends without clearing, so distributing the same array twice adds each config twice.
     * Screen type 0 goes to main and secondary, 1 to main only, and 2 to secondary only; types 0
     * and 1 also go to unlinked when the correlated ad is empty. Any other type reaches allConfigs
     * alone, and configsLoaded becomes true even for null or empty input.
     */
    public static void distributeConfigs(SplashScreenConfig[] splashScreenConfigs) {
        configsLoaded = true;
        if (splashScreenConfigs != null && splashScreenConfigs.length > 0) {
            for (SplashScreenConfig config : splashScreenConfigs) {
                if (config.getScreenType() == 0) {
                    mainScreenConfigs.add(config);
                    secondaryScreenConfigs.add(config);
                    if (TextUtils.isEmpty(config.getCorrelatedAd())) {
                        unlinkedConfigs.add(config);
                    }
                } else if (config.getScreenType() == 1) {
                    mainScreenConfigs.add(config);
                    if (TextUtils.isEmpty(config.getCorrelatedAd())) {
                        unlinkedConfigs.add(config);
                    }
                } else if (config.getScreenType() == 2) {
                    secondaryScreenConfigs.add(config);
                }
                allConfigs.add(config);
            }
        }
    }

    /**
     * A missing file or any exception gives false; a null path, for example, throws
     * NullPointerException in the File constructor, which is caught here. This matters because
     * callers pass map lookups and zip paths that may be null.
     */
    public static boolean fileExists(String path) {
        boolean exists = false;
        try {
            exists = new File(path).exists();
            if (exists) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exists;
    }

    /**
     * Filters by local files, then picks with padding, so the result can be null even when valid
     * configs exist, as worked through in pickWeightedConfig.
     */
    public static SplashScreenConfig pickConfig(SplashScreenConfig[] configs) {
        ArrayList<SplashScreenConfig> validConfigs = SplashScreenManager.filterValidConfigs(configs);

        if (validConfigs != null && !validConfigs.isEmpty()) {
            SplashScreenConfig pickedConfig = pickWeightedConfig(validConfigs.toArray(new SplashScreenConfig[validConfigs.size()]), false);
            return pickedConfig;
        }
        return null;
    }

    /**
     * True only when every multi-video URL has a non-empty local path whose file exists. The first
     * URL found without a path or file has its entry removed before false is returned, so one call
     * prunes at most one stale entry. A SecurityException returns false without pruning.
     */
    public static boolean isMultiVideoReady(SplashScreenConfig config) {
        ArrayList<String> imageUrls = config.getMultiVideoUrl();
        if (imageUrls == null || imageUrls.isEmpty()) {
            return false;
        }
        HashMap<String, String> map = config.multiVideoLocalPath;
        if (map == null || map.size() == 0) {
            return false;
        }
        for (String imageUrl : imageUrls) {
            String path = config.multiVideoLocalPath.get(imageUrl);
            if (TextUtils.isEmpty(path)) {
                config.multiVideoLocalPath.remove(imageUrl);
                return false;
            }
            try {
                if (!new File(path).exists()) {
                    config.multiVideoLocalPath.remove(imageUrl);
                    return false;
                }
            } catch (SecurityException se) {
                se.printStackTrace();
                return false;
            }
        }

        return true;
    }

    /**
     * Like pickConfig but without padding: a single valid config whose probability times 1000 is
     * 300 gives range 300 and is always chosen.
     */
    public static SplashScreenConfig pickPriorityConfig(SplashScreenConfig[] configs) {
        ArrayList<SplashScreenConfig> validConfigs = SplashScreenManager.filterValidConfigs(configs);
        if (validConfigs != null && !validConfigs.isEmpty()) {
            return pickWeightedConfig(validConfigs.toArray(new SplashScreenConfig[validConfigs.size()]), true);
        }
        return null;
    }

    /**
     * An empty path or a SecurityException while checking gives false.
     */
    public static boolean hasLocalImage(SplashScreenConfig config) {
        if (TextUtils.isEmpty(config.getLocalImageFilePath())) {
            return false;
        }

        try {
            return new File(config.getLocalImageFilePath()).exists();
        } catch (SecurityException se) {
            se.printStackTrace();
        }

        return false;
    }

    /**
     * Checks the file each template needs: 36 the video, 86 every multi-video, 106 the zip, and
     * any other template the image. On a miss it clears the stale local path and posts a cache
     * update to the db thread. Template 36 without its video still counts as valid when
     * hideSplashImage is not 1 and the image file exists.
     */
    public static boolean isLocalFileValid(final SplashScreenConfig n) {
        boolean ret = true;
        if (n.getTemplate() == 36) {
            if (!hasLocalVideo(n)) {
                LogUtil2.warn("AdvertisementLog", "Local video exists in db but it is not found on disk. Download file again.");
                n.setVideoLocalPath(null);
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        SplashCacheManager.updateMediaCache(n, true);
                    }
                });
                if (n.getHideSplashImage() == 1 || !hasLocalImage(n)) {
                    ret = false;
                }
            }
        } else if (n.getTemplate() == 86) {
            if (!isMultiVideoReady(n)) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        SplashCacheManager.updateMultiVideoCache(n);
                    }
                });
                ret = false;
            }
        } else if (n.getTemplate() == 106) {
            // fileExists also covers a null zip path, returning false.
            if (!fileExists(n.getZipLocalPath())) {
                n.setZipLocalPath(null);
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        SplashCacheManager.updateMediaCache(n,true);
                    }
                });
                ret = false;
            }
        } else {
            if (!hasLocalImage(n)) {
                LogUtil2.warn("AdvertisementLog", "Local image exists in db but it is not found on disk. Download file again.");
                n.setLocalImageFilePath(null);
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        SplashCacheManager.updateMediaCache(n, false);
                    }
                });
                ret = false;
            }
        }

        return ret;
    }

    @Nullable
    public static SplashScreenConfig[] getConfigsByType(int type) {
        List<SplashScreenConfig> list = new ArrayList<>();
        List<SplashScreenConfig> candidates;

        long now = System.currentTimeMillis();
        long nowInDay = DateUtils.getDayStartMillis(now);

        if (type == 3) {
            candidates = secondaryScreenConfigs;
        } else if (type == 2) {
            candidates = unlinkedConfigs;
        } else {
            candidates = mainScreenConfigs;
        }
        for (SplashScreenConfig config : candidates) {
            if (config.getStartTime() <= nowInDay && config.getEndTime() > nowInDay) {
                list.add(config);
            }
        }
        return list.isEmpty() ? null : list.toArray(new SplashScreenConfig[list.size()]);
    }

    /**
     * Picks one splash config at random, weighted by its display probability.
     * Returns null if nothing is picked.
     */
    public static SplashScreenConfig pickWeightedConfig(@NonNull SplashScreenConfig[] configs, boolean canRefuseAllWhenNoValid) {
        SplashScreenConfig config = null;
        // An empty array skips everything and returns null.
        if (configs.length >= 1) {
            /* Compute the range according to probabilities */
            int range = 0;
            double weight_times = 1000.0;
            for (int config_index = 0; config_index < configs.length; ++config_index) {
                // Each probability is multiplied by 1000 and added to the int total, and the
                // compound add narrows to int each time; products of 250 and 500 give a range of
                // 750.
                range += configs[config_index].getDisplayProbability() * weight_times;
            }
            // If every probability is zero, or the total is not positive, nothing can be drawn.
            if (range <= 0) {
                return null;
            }

            // unless canRefuseAllWhenNoValid is set, pad a total below 1000 up to 1000
            if (range < 1000 && !canRefuseAllWhenNoValid) {
                range = 1000;
            }

            // we alter range to ensure nothing is reached, but we don't alter
            // the contributed probability of each ad.
            if (isVerboseLogging()) {
                String totalCountString = configs.length + "Ads. Total count of probability * 1000 = " + range;
                StringBuilder probabilityString = new StringBuilder();
                for (SplashScreenConfig ssn : configs) {
                    probabilityString.append("[aid=");
                    probabilityString.append(ssn.getAid());
                    probabilityString.append(", probability=");
                    probabilityString.append(ssn.getDisplayProbability());
                    probabilityString.append("]\t");
                }
                probabilityString.toString();
            }
            // select lies in [0, range). With products 250 and 500 padded to 1000, 100 picks the
            // first config, 600 the second, and 800 passes both cumulative totals, so null comes
            // back (a 25% chance).
            int select = new Random().nextInt(range);
            int start = 0;
            for (SplashScreenConfig n : configs) {
                // The cumulative total uses the same scaling and int narrowing as range, so the
                // buckets line up with the unpadded sum.
                start += n.getDisplayProbability() * weight_times;
                if (start > select) {
                    config = n;
                    break;
                }
            }

            if (config != null) {
                String message = "Random number = " + select + ". Show splash aid = " + config.getAid();
            } else {
                String message = "Random number = " + select + ". No splash shown.";
            }
        }
        return config;
    }

    /**
     * Check disk to see if the local video file actually exists.
     *
     * @return true if the file exists, false if the local video path is empty or the file does not exist.
     */
    public static boolean hasLocalVideo(SplashScreenConfig n) {
        if (TextUtils.isEmpty(n.getVideoLocalPath())) {
            return false;
        }

        // A SecurityException while checking is caught and also yields false.
        try {
            return new File(n.getVideoLocalPath()).exists();
        } catch (SecurityException se) {
            se.printStackTrace();
        }

        return false;
    }

    /**
     * Returns 1 when there is no unlinked config and 2 when none survives validation and the
     * weighted pick; otherwise it starts SplashAdActivity with the picked config and returns -1.
     * Either way, once a config is picked it also dispatches a splash request whose success
     * replaces cached configs and schedules a download 15 s later.
     */
    public static int showSplashAd(Context context){
        Intent intent = new Intent(context, SplashAdActivity.class);

        SplashScreenConfig[] splashScreenConfigList  = SplashScreenManager.getUnlinkedConfigs();
        if (splashScreenConfigList == null || splashScreenConfigList.length < 1) {
            return 1;
        }

        AdvertisementCard pickedConfig = SplashScreenManager.pickConfig(splashScreenConfigList);
        if(pickedConfig==null){
            return 2;
        }

        pickedConfig.session = 2;
        intent.putExtra("splashConfig", pickedConfig);
        context.startActivity(intent);
        // Acts only when both the task result and the API result succeed; the cast holds because
        // this callback is given only to the SplashAdsRequest built below.
        TaskCallback  taskCallback = new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {
                if (task.getResult().isSuccess()) {
                    SplashAdsRequest request = (SplashAdsRequest) task;
                    if (request.getApiResult().isSuccess()) {
                        LogUtil2.info("AdvertisementLog", "Fetch API response time(success)");
                        cacheLocalFiles(request.getSplashScreens());
                        scheduleSplashFetch();
                    }
                }
            }
        };
        SplashAdsRequest splashAdsRequest = new SplashAdsRequest(taskCallback);
        splashAdsRequest.addSizeParams();
        splashAdsRequest.setSplashType(2);
        splashAdsRequest.dispatch();
        return -1;
    }

    /**
     * Despite the name, it posts deletion of the given local image to the db thread; a null or
     * empty path does nothing.
     */
    public static void prefetchSplashFile(final String path) {
        if (!TextUtils.isEmpty(path)) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    SplashCacheManager.deleteLocalImage(path);
                }
            });
        }
    }

    /**
     * Downloads the files one config needs and writes each downloaded path back onto that same
     * config object, then posts the matching cache update to the db thread.
     */
    public static class SplashDownloader {
        public final SplashDownloadListener listener;
        public SplashScreenConfig config;

        public SplashDownloader(@NonNull SplashScreenConfig config, SplashDownloadListener listener) {
            this.config = config;
            this.listener = listener;
        }

        /**
         * Same result as stripZipSuffix; it gives the directory that a downloaded zip is unzipped
         * into.
         */
        public static String getZipBaseName(String path) {
            return stripZipSuffix(path);
        }


        /**
         * Names the file with FileCacheUtil.buildImageUrl under the image directory's splash
         * folder; videos get an ".mp4" suffix and images get none.
         */
        public static String buildSplashFilePath(String imageUrl, boolean isVideo) {
            String fileName = FileCacheUtil.buildImageUrl(imageUrl, 0, null);
            String splashCacheDir = FileCacheUtil.getImageDir() + "/splash";
            return splashCacheDir + "/" + fileName + (isVideo ? ".mp4" : "");
        }

        /**
         * Removes every ".zip" occurrence, not only a trailing one: "/a.zip/b.zip" becomes "/a/b".
         */
        public static String stripZipSuffix(String zipPath) {
            return zipPath.replace(".zip", "");
        }

        /**
         * The image URL is always tried, and downloadFile skips it when empty. Then template 36
         * adds its video, 86 each multi-video, and 106 its code-site zip.
         */
        public void startDownload() {
            downloadFile(config.getImageUrl(), false);
            if (config.getTemplate() == 36) {
                downloadFile(config.getVideoUrl(), true);
            } else if (config.getTemplate() == 86) {
                for (String url : config.getMultiVideoUrl()) {
                    downloadFile(url, true);
                }
            } else if (config.getTemplate() == 106) {
                downloadFile(config.getCodeSiteUrl(), false);
            }
        }

        /**
         * The file name is HashUtil3's hash of the URL; an empty hash falls back to the literal
         * name "null", so all such URLs map to one file.
         */
        public static String buildZipPath(String downloadPath) {
            String fileName = HashUtil3.hash(downloadPath);
            if (TextUtils.isEmpty(fileName)) {
                fileName = "null";
            }
            return FileCacheUtil.getZipDir() + "/splash/" + fileName + ".zip";
        }

        /**
         * A null or empty URL is a no-op, so missing URLs from startDownload are simply skipped.
         */
        public final void downloadFile(String imageUrl, boolean isVideo) {
            if (TextUtils.isEmpty(imageUrl)) {
                return;
            }
            String filePath = "";
            // The path type follows the config's template, not the URL, so under template 106 the
            // image URL also gets a zip path.
            if (config.getTemplate() == 106) {
                filePath = buildZipPath(imageUrl);
            } else {
                filePath = buildSplashFilePath(imageUrl, isVideo);
            }
            String s = "downloadSplashImage : " + imageUrl;
            final String url = imageUrl;
            DownloadManager.DownloadListener2 downloadListener2 = new DownloadManager.DownloadListener2() {
                @Override
                public void onSuccess(@NonNull final String url, final String downloadedPath) {
                    if (config.getTemplate() == 86 && config.getMultiVideoUrl().contains(url)) {
                        config.multiVideoLocalPath.put(url, downloadedPath);
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (SplashCacheManager.updateLocalImageCache(config, url, downloadedPath)) {
                                    if (AppConfig.getInstance().isDebug()) {
                                        try {
                                            ThreadUtil.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    AdvertisementModule.getAppContext()
                                                            .getResources().getString(R.string.ad_debug_msg_download_splash_complete,
                                                                    "aid=" + config.getAid() + ", from:" + config.getAdsFrom());
                                                }
                                            });
                                        } catch (Exception e) {
                                            LogUtil2.warn("AdvertisementLog", "Cannot show toast.");
                                        }
                                    }
                                }
                            }
                        });
                        // Runs on the callback thread right after recording this path, and may
                        // prune a stale entry; while any file is still missing it returns before
                        // the listener is notified.
                        if (!isMultiVideoReady(config)) {
                            return;
                        }
                    } else if (config.getTemplate() == 106 &&
                            config.getCodeSiteUrl().equals(url)) {
                        // Unzips into a directory named after the downloaded path with ".zip"
                        // removed, on the callback thread, before the zip path is recorded and the
                        // cache update is posted.
                        ZipUtils2.unzip(downloadedPath, getZipBaseName(downloadedPath));
                        config.setZipLocalPath(downloadedPath);
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (SplashCacheManager.updateZipCache(config)) {
                                    if (AppConfig.getInstance().isDebug()) {
                                        try {
                                            ThreadUtil.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    AdvertisementModule.getAppContext()
                                                            .getResources().getString(R.string.ad_debug_msg_download_splash_complete,
                                                                    "aid=" + config.getAid() + ", from:" + config.getAdsFrom());
                                                }
                                            });
                                        } catch (Exception e) {
                                            LogUtil2.warn("AdvertisementLog", "Cannot show toast.");
                                        }
                                    }
                                }
                            }
                        });
                    } else if (config.getTemplate() == 36 && !url.equals(config.getImageUrl())) {
                        // Only the video URL sets a path here; any other non-image URL under
                        // template 36 records nothing but still reaches the listener below.
                        if (config.getTemplate() == 36 &&
                                config.getVideoUrl().equals(url)) {
                            config.setVideoLocalPath(downloadedPath);
                            getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (SplashCacheManager.updateMediaCache(config, true)) {
                                        if (AppConfig.getInstance().isDebug()) {
                                            try {
                                                ThreadUtil.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        AdvertisementModule.getAppContext()
                                                                .getResources().getString(R.string.ad_debug_msg_download_splash_complete,
                                                                        "aid=" + config.getAid() + ", from:" + config.getAdsFrom());
                                                    }
                                                });
                                            } catch (Exception e) {
                                                LogUtil2.warn("AdvertisementLog", "Cannot show toast.");
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        // Catches image URLs of every template, including images under 86 and 106.
                        config.setLocalImageFilePath(downloadedPath);
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (SplashCacheManager.updateMediaCache(config, false)) {
                                    if (AppConfig.getInstance().isDebug()) {
                                        try {
                                            ThreadUtil.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    AdvertisementModule.getAppContext()
                                                            .getResources().getString(R.string.ad_debug_msg_download_splash_complete,
                                                                    "aid=" + config.getAid() + ", from:" + config.getAdsFrom());
                                                }
                                            });
                                        } catch (Exception e) {
                                            LogUtil2.warn("AdvertisementLog", "Cannot show toast.");
                                        }
                                    }
                                }
                            }
                        });
                    }
                    // Runs once per successful file, except for multi-video files that returned
                    // early above.
                    if (listener != null) {
                        listener.onDownloadFinished();
                    }
                }

                @Override
                public void onError(String path) {
                    if (listener != null) {
                        listener.onDownloadFailed();
                    }
                    if (AppConfig.getInstance().isDebug()) {
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
            };
            // Images and zips go to the small-file queue; only isVideo downloads use the video
            // queue.
            if (!isVideo) {
                DownloadManager.getInstance().enqueueSmall(url, filePath, downloadListener2);
            } else {
                DownloadManager.getInstance().enqueueVideo(url, filePath, downloadListener2);
            }
        }
    }
}
