/*
 * Shows one floating ad over an activity, drawing on a static in-memory cache of cards whose
 * images have been downloaded, backed by the `AdExposeRecords` store. `removeOfflineAds` brings
 * the store in line with the server's current card list, then rebuilds the cache from the store.
 * `showFloatingAd` polls the cache: an empty cache starts image downloads and yields nothing for
 * now, and each successful download adds its card to the cache for a later poll. A chosen card's
 * view is added to the activity's decor view, and `dismissFloatingAd` takes it off again. The
 * static fields `cachedAds`, `decorView`, `adView` and `floatingAdModel` are shared by every
 * caller.
 */
package unnamed;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.util.AdImageDownloadUtil;
import com.wellatro.news.util.PopupTipsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FloatingAdManager {
    /**
     * Cards expected to have a local image ready. `refreshCachedAds` and the download callbacks
     * fill it, and `pollFloatingAd` drains it.
     */
    public static final List<AdvertisementCard> cachedAds = new ArrayList<>();
    /**
     * `decorView` and `adView` are set together when an ad is attached and cleared together on
     * dismiss. `isShowing` reads only `adView`.
     */
    public static View decorView;
    public static View adView;


    /**
     * One model is shared by all cards and is rebound to each card through `getOrCreateModel`.
     */
    public static AdCardBase floatingAdModel;

    public static List getCachedAds() {
        return cachedAds;
    }

    /**
     * Returns the aids of stored records that are absent from the current list. Example: stored
     * aids {1, 2, 3} and current {2} give [1, 3]. If the current list is null or empty, every
     * stored aid is returned, and a duplicated stored aid appears once per record.
     */
    public static List<Object> getOfflineAdIds(List<AdvertisementCard> currentCards) {
        List<AdvertisementCard> allAdCards = AdExposeRecords.getInstance().queryAll();
        List<Object> allOfflineAds = new ArrayList<>();
        List<Long> onlineAdIs = new ArrayList<>();
        if (currentCards != null && !currentCards.isEmpty()) {
            for (AdvertisementCard item : currentCards) {
                onlineAdIs.add(item.getAid());
            }
        }

        if (allAdCards != null && !allAdCards.isEmpty()) {
            for (AdvertisementCard card : allAdCards) {
                // escape online ad
                if (!onlineAdIs.isEmpty() && onlineAdIs.contains(card.getAid())) {
                    continue;
                }

                allOfflineAds.add(card.getAid());
            }
        }

        return allOfflineAds;
    }

    public static void scheduleDownloadTask(List<AdvertisementCard> adCards) {
        LogUtil2.verbose("FloatingAdLog", "scheduleDownloadTask : " + adCards);
        // Expired records are deleted from the store before any download is queued, so every call
        // also prunes the store, even with an empty list.
        clearAdData();

        if (adCards != null && !adCards.isEmpty()) {
            for (int i = 0; i < adCards.size(); i++) {
                final AdvertisementCard card = adCards.get(i);
                String imageUrl = card.getImageUrl();

                // The target file lives under the image cache directory in a `floating_ad`
                // subfolder, named from the URL; see `buildImagePath`.
                final String path = buildImagePath(imageUrl);

                if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(path)) {
                    DownloadManager.getInstance().enqueueSmall(imageUrl, path, new DownloadManager.DownloadListener2() {
                        @Override
                        public void onSuccess(String url, String localPath) {
                            LogUtil2.verbose("FloatingAdLog", "Download image successfully for url " + url);

                            // Make sure the file is correctly saved.
                            if (new File(localPath).exists()) {
                                // Update local file path field.
                                AdExposeRecords.getInstance().setLocalImagePath(url, localPath);

                                // The card is cached only once its file is confirmed on disk. The
                                // cached object is the card from the argument list, not one reread
                                // from the store.
                                cachedAds.add(card);
                            }
                        }

                        @Override
                        public void onError(String url) {
                            LogUtil2.verbose("FloatingAdLog", "Download image failed for url " + url);
                        }
                    });
                }
            }
        }

    }

    /**
     * Replaces the whole cache with the store's showable cards, discarding any cards that
     * downloads added earlier.
     */
    public static void refreshCachedAds() {
        cachedAds.clear();

        final List<AdvertisementCard> all = AdExposeRecords.getInstance().getShowableCards();
        if (all != null) {
            cachedAds.addAll(all);
        }
    }

    public static AdvertisementCard pollFloatingAd() {
        LogUtil2.verbose("FloatingAdLog", "prepareFloatingAdCouldShow");

        // With an empty cache, this call only queues downloads and returns null. A card can come
        // back only on a later call, after the callbacks have filled the cache.
        if (cachedAds.size() < 1) {
            final List<AdvertisementCard> downloadTaskList = AdExposeRecords.getInstance().getNeedDownloadCards();
            scheduleDownloadTask(downloadTaskList);
        } else { // if has cache cards
            AdvertisementCard card = null;
            List<AdvertisementCard> reDownloadList = new ArrayList<>();
            Iterator<AdvertisementCard> iterator = cachedAds.iterator();

            // check criteria of ad displaying.
            while (iterator.hasNext()) {
                AdvertisementCard tmpCard = iterator.next();
                String imagePath = tmpCard.getLocalImageFilePath();
                // Each card is first put on the re-download list and is taken off again only when
                // its local file exists.
                reDownloadList.add(tmpCard);

                if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                    reDownloadList.remove(tmpCard);

                    // The first card with a present file that hasn't been shown today is chosen.
                    // The loop breaks before `iterator.remove`, so that card stays in the cache.
                    if (!FloatingAdManager2.isFloatingAdShownToday(tmpCard)) {
                        card = tmpCard;
                        break;
                    }
                }

                // This line is reached when a card's file is missing or the card was already shown
                // today. Both kinds leave the cache, but only missing-file cards remain on the
                // re-download list.
                iterator.remove();
            }

            // This runs even when nothing needs downloading, so expired records are still purged.
            scheduleDownloadTask(reDownloadList);
            return card;
        }

        return null;
    }


    public static void clearAdData() {
        AdExposeRecords.getInstance().deleteExpiredCards();
    }

    public static AdCardBase getModel(AdvertisementCard card) {
        return getOrCreateModel(card);
    }

    public static void removeOfflineAds(List<AdvertisementCard> cards) {
        // Step order: drop store records the server no longer lists, delete the current cards'
        // records, fetch their images, rebuild the cache, then hand the cards to
        // `AdExposeManager.saveCards`.
        List<Object> mLocalOfflineIdList = getOfflineAdIds(cards);
        if (mLocalOfflineIdList != null
                && !mLocalOfflineIdList.isEmpty()) {
            LogUtil2.verbose("FloatingAdLog", " mark " + mLocalOfflineIdList + "offline");
            AdExposeRecords.getInstance().deleteByAids(mLocalOfflineIdList);
        }

        // Delete current ads.
        if (cards != null && !cards.isEmpty()) {
            AdExposeRecords.getInstance().deleteCards(cards);

            for (AdvertisementCard card : cards) {
                AdImageDownloadUtil.downloadImages(card);
            }
        }

        // The cache is rebuilt before `saveCards` runs, so it reflects the store as it stands at
        // this point.
        refreshCachedAds();
        AdExposeManager.saveCards(cards);
    }

    public static AdvertisementCard showFloatingAd(final Activity activity) {
        LogUtil2.verbose("FloatingAdLog", "showFloatingAd");
        // A null or finishing activity gets null without touching the cache.
        if (activity != null && !activity.isFinishing()) {
            final AdvertisementCard card = pollFloatingAd();
            if (card == null) {
                return null;
            }
            LogUtil2.verbose("FloatingAdLog", "show Ad Card " + card);
            // A file can exist yet fail to decode. Such a card is rejected here and its stored
            // local path is cleared, even though `pollFloatingAd` left it in the cache.
            if (!isValidImage(card.getLocalImageFilePath())) {
                LogUtil2.warn("FloatingAdLog", "invalid image path ");
                AdExposeRecords.getInstance().clearLocalImagePath(card.getLocalImageFilePath());
                return null;
            }
            try {
                decorView = activity.getWindow().getDecorView();
                // The view is attached only when the decor view is a `FrameLayout`. Otherwise the
                // method falls through and returns null.
                if (decorView instanceof FrameLayout) {
                    FloatingAdView.FloatingAdListener listener = new FloatingAdView.FloatingAdListener() {
                        @Override
                        public void onClose() {
                            dismissFloatingAd();
                        }

                        @Override
                        public void onClick(AdvertisementCard clickedCard) {
                            // `getModel` rebinds the shared model to this card at click time. The
                            // ad closes only when `handleClick` returns true.
                            if (getModel(card).handleClick(activity)) {
                                dismissFloatingAd();
                            }
                        }
                    };
                    adView = new FloatingAdView(activity, card, listener).getRootView();
                    if (adView != null) {
                        ((ViewGroup) decorView).addView(adView);
                        // The view report and the show event are sent only after the view has been
                        // added to the window.
                        AdReporter.reportView(card);
                        EventBus.getDefault().post(new FloatingAdShowEvent());
                        return card;
                    }
                }
            } catch (Exception e) {
                // Any failure while building or attaching the view is printed and the method
                // returns null.
                e.printStackTrace();
            }
        }
        return null;
    }

    public static boolean isShowing() {
        return adView != null && adView.isShown();
    }

    /**
     * `clearFloatingShown` runs even when no ad view is attached.
     */
    public static void dismissFloatingAd() {
        if (decorView instanceof FrameLayout) {
            if (adView != null) {
                ((ViewManager) decorView).removeView(adView);
                adView = null;
                decorView = null;
            }
        }
        FloatingAdManager2.getInstance().clearFloatingShown();
    }

    /**
     * On the first call the model is created from the data. Later calls rebind the same instance,
     * so an earlier holder of the model now sees the new card.
     */
    public static AdCardBase getOrCreateModel(AdvertisementCard data) {
        if (floatingAdModel == null) {
            floatingAdModel = AdCardBase.create(data);
        } else {
            floatingAdModel.bind(data);
        }
        return floatingAdModel;
    }

    public static void onAdClicked(AdvertisementCard adCard, String fromId, String channelName) {
        AdExposeRecords.updateChannelExposeTime(fromId, channelName);
        // Expose times are updated for both the channel and the ad before the marks below are set.
        AdExposeRecords.updateAdExposeTime(adCard.getAid(), adCard.getTid());

        FloatingAdManager2.getInstance().markP2RThisTime();

        PopupTipsManager.getInstance().markHomePageTipDismissed();
    }

    /**
     * Example: if `getImageDir` returns "/c", the result is "/c/floating_ad/" followed by the name
     * built from the URL.
     */
    public static String buildImagePath(String imageUrl) {
        String fileName = FileCacheUtil.buildImageUrl(imageUrl, 0, null);
        String topDir = FileCacheUtil.getImageDir() + "/floating_ad";

        return topDir + "/" + fileName;
    }

    /**
     * Checks the image by decoding the whole file into a bitmap. It returns false for an empty
     * path, an undecodable file or any exception during decoding.
     */
    public static boolean isValidImage(String path) {
        boolean result = false;
        try {
            result = !TextUtils.isEmpty(path) && BitmapFactory.decodeFile(path) != null;
            if (result) {
                LogUtil2.warn("FloatingAdLog", "Image can be decoded to bitmap ");
            }
        } catch (Exception e) {
            LogUtil2.warn("FloatingAdLog", "Helper ensure valid image meet exception : " + e.getMessage());
        }

        if (!result) {
            LogUtil2.warn("FloatingAdLog", "Image CANNOT be decoded to bitmap !!!!");
        }

        return result;
    }
}
