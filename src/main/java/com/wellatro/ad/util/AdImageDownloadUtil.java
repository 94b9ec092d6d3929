package com.wellatro.ad.util;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashScreenConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdImageEvent;
import unnamed.DownloadManager;
import unnamed.FileCacheUtil;
import unnamed.Logger4;

/**
 * Downloads the images of ads to local files before they are shown (feed, buoy, floating and
 * splash ads, hybrid ad pages) and answers where such a file is. Each kind of ad keeps its files
 * in its own folder under the image directory; imagePathCache maps every downloaded remote url to
 * its file, so web pages and views can use the local copy.
 *
 * Feed ads of the list templates are collected per list (channel or refresh id) while a response
 * is parsed and downloaded together once the parse ends (prepareImages / preloadImages).
 */
public class AdImageDownloadUtil {
    public static final String TAG = "AdImageDownloadUtil";

    /** Remote url to downloaded local file. */
    public static final Map<String, String> imagePathCache = new ConcurrentHashMap<>();

    /** Image urls waiting for the end of a list parse, by channel id or refresh id. */
    public static final Map<String, List<String>> pendingImages = new HashMap<>();

    /** The kinds of ad image, each with its own folder. */
    public enum AdImageType {
        NewsListAdImage("ad_list"),
        BuoyAdImage("ad_buoy"),
        SplashAdImage("ad_splash");

        public final String folder;

        AdImageType(String folder) {
            this.folder = folder;
        }
    }

    /** The file that the image at url is (or will be) saved to for the given kind of ad. */
    public static String getImageFilePath(AdImageType type, String url, String extra) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File dir = new File(FileCacheUtil.getImageDir(), type.folder);
        if (!dir.exists() && !dir.mkdirs()) {
            Logger4.warn(TAG, "Cannot create " + dir.getPath());
        }
        return new File(dir, FileCacheUtil.buildImageUrl(url, 0, extra)).getPath();
    }

    /** Where the image at url is kept: the file it was downloaded to, else its feed ad file. */
    public static String getCachedFilePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String path = imagePathCache.get(url);
        return TextUtils.isEmpty(path) ? getImageFilePath(AdImageType.NewsListAdImage, url, null) : path;
    }

    /** True when path names a non-empty file. */
    public static boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    public static boolean isFileCached(String path) {
        return fileExists(path);
    }

    public static boolean isImageFileExists(String path) {
        return fileExists(path);
    }

    public static boolean isFileExist(String path) {
        return fileExists(path);
    }

    /**
     * Downloads url into the folder of type unless it is there already; listener (may be null)
     * hears the result. The card, when given, gets the file as its local image.
     */
    public static void download(final AdImageType type, final String url, final AdvertisementCard card,
            final DownloadManager.DownloadListener2 listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final String path = getImageFilePath(type, url, null);
        if (fileExists(path)) {
            onDownloaded(url, path, card);
            if (listener != null) {
                listener.onSuccess(url, path);
            }
            return;
        }
        DownloadManager.getInstance().enqueueSmall(url, path, new DownloadManager.DownloadListener2() {
            @Override
            public void onError(String failedUrl) {
                Logger4.warn(TAG, "Download ad image failed: " + failedUrl);
                if (listener != null) {
                    listener.onError(failedUrl);
                }
            }

            @Override
            public void onSuccess(String doneUrl, String filePath) {
                onDownloaded(doneUrl, filePath, card);
                if (listener != null) {
                    listener.onSuccess(doneUrl, filePath);
                }
            }
        });
    }

    public static void onDownloaded(String url, String path, AdvertisementCard card) {
        imagePathCache.put(url, path);
        if (card != null && TextUtils.equals(url, card.getImageUrl())) {
            card.setLocalImageFilePath(path);
        }
    }

    /** The image urls of an ad: its main image and its image list, without repeats. */
    public static List<String> getImageUrls(AdvertisementCard card) {
        List<String> urls = new ArrayList<>();
        if (card == null) {
            return urls;
        }
        if (!TextUtils.isEmpty(card.getImageUrl())) {
            urls.add(card.getImageUrl());
        }
        if (card.image_urls != null) {
            for (String url : card.image_urls) {
                if (!TextUtils.isEmpty(url) && !urls.contains(url)) {
                    urls.add(url);
                }
            }
        }
        return urls;
    }

    /** Downloads every image of the ad now. */
    public static void downloadImages(AdvertisementCard card) {
        for (String url : getImageUrls(card)) {
            download(AdImageType.NewsListAdImage, url, card, null);
        }
    }

    public static void downloadAdImages(AdvertisementCard card) {
        downloadImages(card);
    }

    /**
     * Downloads the ad's image and records it as the card's background image
     * (AdCardImageLoader); listener may be null.
     */
    public static void downloadBackgroundImage(final AdvertisementCard card,
            final DownloadManager.DownloadListener2 listener) {
        if (card == null) {
            return;
        }
        download(AdImageType.NewsListAdImage, card.getImageUrl(), card, new DownloadManager.DownloadListener2() {
            @Override
            public void onError(String url) {
                if (listener != null) {
                    listener.onError(url);
                }
            }

            @Override
            public void onSuccess(String url, String path) {
                card.backgroundImagePath = path;
                // Sticky: the channel presenter that shows the ad may register after the download.
                EventBus.getDefault().postSticky(new AdImageEvent(card));
                if (listener != null) {
                    listener.onSuccess(url, path);
                }
            }
        });
    }

    /** Downloads the main image of a feed ad now. */
    public static void preloadImage(AdvertisementCard card) {
        if (card != null) {
            download(AdImageType.NewsListAdImage, card.getImageUrl(), card, null);
        }
    }

    public static void preloadAdImage(AdvertisementCard card) {
        preloadImage(card);
    }

    /** Queues the images of a list-template ad until the list with the given key is parsed. */
    public static void downloadAdImages(AdvertisementCard card, String listKey) {
        List<String> urls = getImageUrls(card);
        if (urls.isEmpty()) {
            return;
        }
        synchronized (pendingImages) {
            List<String> pending = pendingImages.get(listKey);
            if (pending == null) {
                pending = new ArrayList<>();
                pendingImages.put(listKey, pending);
            }
            pending.addAll(urls);
        }
    }

    public static void preloadTemplateImage(AdvertisementCard card, String refreshId) {
        downloadAdImages(card, refreshId);
    }

    /** Downloads what was queued for the list with the given key. */
    public static void prepareImages(AdImageType type, String listKey) {
        List<String> pending;
        synchronized (pendingImages) {
            pending = pendingImages.remove(listKey);
        }
        if (pending == null) {
            return;
        }
        for (String url : pending) {
            download(type, url, null, null);
        }
    }

    public static void preloadImages(AdImageType type, String refreshId) {
        prepareImages(type, refreshId);
    }

    /** Downloads the image of a splash ad into the splash folder. */
    public static void downloadImage(final SplashScreenConfig config) {
        if (config == null) {
            return;
        }
        download(AdImageType.SplashAdImage, config.getImageUrl(), config, null);
    }
}
