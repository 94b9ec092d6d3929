/*
 * Shows and removes a full-window flower animation for one configured ad, and prepares its images
 * ahead of time. All state is static and shared, so at most one view is tracked. The isShowing
 * flag makes show do nothing until the view is removed by a tap, by the animation's end or by an
 * explicit hide. preloadConfigs saves server configs and downloads their images into a cache
 * folder, and show later picks the active config for a tab from that cache. Showing and hiding are
 * also reported to FloatingAdManager2.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;

import com.wellatro.ad.data.BlosoomConfig;
import com.wellatro.ad.ui.blossoms.FlowerView;
import com.wellatro.news.util.PopupTipsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BlossomAdManager {

    public static FlowerView flowerView;
    public static boolean isShowing = false;
    public static List<String> pendingUrls = new ArrayList<>();

    public static void hide(Activity activity) {
        removeFlowerView(activity);
    }

    public static void removeFlowerView(Activity activity) {
        // The view is detached only from a live activity that still shows it. Otherwise nothing is
        // removed, yet the flag is still reset and FloatingAdManager2 is still told below.
        if (activity != null && !activity.isFinishing()) {
            if (flowerView != null && isShowing) {
                flowerView.setVisibility(View.GONE);
                ((ViewManager) activity.getWindow().getDecorView()).removeView(flowerView);
            }
        }
        isShowing = false;

        FloatingAdManager2.getInstance().hideBlossomThisTime();
    }

    public static void show(final Activity activity, String tab) {
        if (activity.isFinishing()) {
            return;
        }
        if (isShowing) {
            return;
        }
        // Drops the previous view reference, so a failed config lookup leaves nothing to remove.
        flowerView = null;
        final BlosoomConfig blosoomConfig = BlossomCacheUtil.findActiveConfig(tab);

        if (blosoomConfig == null) {
            return;
        }
        // Both a tap and the animation's natural end detach the view and clear the flag, so a
        // later show can run again.
        flowerView = new FlowerView(activity, blosoomConfig, new FlowerView.FlowerListener() {

            @Override
            public void onBlossomClick() {
                hide(activity);
            }

            @Override
            public void onBlossomsEnd() {
                hide(activity);
            }
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(flowerView);
        AdReporter.reportView(blosoomConfig);
        recordImpression(blosoomConfig);
        // Set only after the view is attached and reported; every early return above leaves the
        // flag false.
        isShowing = true;
        FloatingAdManager2.getInstance().showBlossomThisTime();
        PopupTipsManager.getInstance().markHomePageTipRecorded();
    }

    public static void recordImpression(BlosoomConfig config) {
        if (config == null) {
            return;
        }
        BlossomCacheUtil.markShown(config);
    }

    public static void hideForContext(Context context) {
        if (context instanceof Activity) {
            removeFlowerView((Activity) context);
        }
    }


    public static void preloadConfigs(List<BlosoomConfig> configs) {

        pendingUrls.clear();
        // An empty list clears every cached config, while a null list leaves the cache as it is.
        if (configs == null || configs.isEmpty()) {
            if (configs != null && configs.isEmpty()) {
                BlossomCacheUtil.clearAll();
            }
            return;
        }

        BlossomCacheUtil.dropOutdatedData();

        for (BlosoomConfig config : configs) {
            if (null == config)
                return;
            // An exception for one config is swallowed, so the configs after it are still saved
            // and downloaded.
            try {
                BlossomCacheUtil.saveConfig(config);

                String[] images = config.image_urls;

                if (images == null || images.length == 0)
                    continue;

                for (String image : images) {
                    if (TextUtils.isEmpty(image)) {
                        continue;
                    }
                    // Download results are only logged; nothing here waits for them.
                    DownloadManager.getInstance().enqueueSmall(image, buildCachePath(image, "blossom"), new DownloadManager.DownloadListener2() {
                        @Override
                        public void onSuccess(@NonNull String url, String filePath) {

                            LogUtil2.log("BlossomAdLog", "Download image succeed for url " + url);
                        }

                        @Override
                        public void onError(@NonNull String url) {
                            LogUtil2.log("BlossomAdLog", "Download image failed for url " + url);
                        }
                    });
                }
            } catch (Exception e) {
                // do nothing
            }
        }


    }

    /**
     * Builds the cache file path for an image under a named subfolder of the image directory. For
     * example, image dir /cache/img, subfolder blossom and file name N give /cache/img/blossom/N.
     * An empty url gives null.
     */
    public static String buildCachePath(String url, String splash) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String fileName = FileCacheUtil.buildImageUrl(url, 0, null);
        String cacheDir = FileCacheUtil.getImageDir() + "/";
        String cachePath = cacheDir + splash;
        File imageTempFolder = new File(cachePath);
        if (!imageTempFolder.exists()) {
            // mkdir creates only the last level, and a failure is only logged; the path is
            // returned even if the folder is missing.
            if (!imageTempFolder.mkdir()) {
                LogUtil2.logError("AdvertisementLog", "Create splash image temp folder failed.");
            }
        }
        return cachePath + "/" + fileName;
    }
}
