/*
 * Keeps up to three buoy ad cards, ranked primary, then secondary, then fallback, and tells
 * registered listeners when one is accepted. showAd and preloadAd first look for an image of the
 * card's URL already on disk. On a hit they set the card at once; otherwise they queue a download
 * and set the card only once the file exists. The setters do their checks and assignments inside
 * runnables posted through AppConfig. A primary card blocks later secondary and fallback cards,
 * and a secondary card blocks fallback cards.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.util.AdImageDownloadUtil;

import java.util.ArrayList;
import java.util.List;

public final class BuoyAdManager {

    public static BuoyAdManager instance;
    /**
     * Set to true at the start of every showAd call, before the card is checked, so even a
     * rejected card sets it.
     */
    public static boolean refreshPending = true;
    /**
     * Ranked slots: getCurrentAd and refreshAds without force read them primary first, then
     * secondary, then fallback.
     */
    public AdvertisementCard primaryCard, secondaryCard, fallbackCard;
    public List<BuoyAdListener> listeners = new ArrayList<>();


    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from creating two managers.
     */
    public static BuoyAdManager getInstance() {
        if (instance == null) {
            synchronized (BuoyAdManager.class) {
                if (instance == null) {
                    instance = new BuoyAdManager();
                }
            }
        }
        return instance;
    }

    //显示小图标Ad
    public synchronized void showAd(final AdvertisementCard card, final boolean isResumeAd) {
        refreshPending = true;
        // A null card or an empty image URL sets nothing and starts no download.
        if (card == null || TextUtils.isEmpty(card.getImageUrl())) {
            return;
        }
        String imgUrl = card.getImageUrl();
        String buoyImgFilePath = AdvertisementCardRepository.findLocalImagePath(imgUrl);
        // A hit needs the file itself on disk, not just a path recorded for the URL.
        boolean isHit = AdImageDownloadUtil.isImageFileExists(buoyImgFilePath);
        if (isHit) {
            // isResumeAd picks the slot, true for fallback and false for secondary, and the
            // download callback repeats the same choice.
            if (isResumeAd) {
                setFallbackAd(card);
            } else {
                setSecondaryAd(card);
            }
            return;
        } else {
            // A path already recorded for the URL is reused as the download target even though its
            // file is missing; only when none is recorded is a new BuoyAdImage path derived from
            // the URL.
            if (TextUtils.isEmpty(buoyImgFilePath)) {
                //2.获取小图浮标保存多媒体文路径
                buoyImgFilePath = AdImageDownloadUtil.getImageFilePath(AdImageDownloadUtil.AdImageType.BuoyAdImage, imgUrl, null);
            }
            //2监听器
            DownloadManager.getInstance().enqueueSmall(imgUrl, buoyImgFilePath, new DownloadManager.DownloadListener2() {
                // A failed download is only logged; no card is set and nothing is retried here.
                @Override
                public void onError(String url) {
                    //3如果缓存失败
                    Logger3.log("IconAdLog", "Download image failed for url " + url);
                }

                @Override
                public void onSuccess(String url, String filePath) {
                    //3.如果缓存成功
                    Logger3.log("IconAdLog", "Download image successfully for url " + url);
                    // The file is checked again before its path is stored, so the card is set only
                    // once its image is really on disk.
                    if (AdImageDownloadUtil.isImageFileExists(filePath)) {
                        //进行判断保存到repository
                        AdCardRepository.getInstance().setLocalImagePath(url, filePath);
                        if (isResumeAd) {
                            setFallbackAd(card);
                        } else {
                            setSecondaryAd(card);
                        }
                    }
                }
            });
        }
    }

    //设置兜底广告，已有主广告或次广告时不设置
    public final void setFallbackAd(final AdvertisementCard card) {
        // The slot checks run when the posted runnable runs, so they see the slots as they are
        // then, not as they were when this method was called.
        AppConfig.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (primaryCard != null) {
                    return;
                }

                if (secondaryCard != null) {
                    return;
                }

                // A card with the same aid as the current fallback is skipped: with fallback aid
                // 5, a new aid 5 returns silently, while aid 6 replaces it and notifies listeners.
                if (fallbackCard != null && card.getAid() == fallbackCard.getAid()) {
                    return;
                }
                fallbackCard = card;
                for (BuoyAdListener listener : listeners) {
                    listener.onAdChanged(card);
                }

            }
        });
    }

    //预加载大广告图片
    public synchronized void preloadAd(final AdvertisementCard card) {
        //如果可信息为空或者图片地址为空，直接返回
        if (card == null || TextUtils.isEmpty(card.getImageUrl())) {
            return;
        }
        String imgUrl = card.getImageUrl();
        //缓存中查找是不是命中
        String buoyImgFilePath = AdvertisementCardRepository.findLocalImagePath(imgUrl);
        boolean isHit = AdImageDownloadUtil.isImageFileExists(buoyImgFilePath);
        // Unlike showAd, a hit goes straight to the primary slot, which no other slot can block.
        if (isHit) {
            //缓存命中设置大广告
            setPrimaryAd(card);
        } else {
            //缓存不命中，下载文件
            if (TextUtils.isEmpty(buoyImgFilePath)) {
                buoyImgFilePath = AdImageDownloadUtil.getImageFilePath(AdImageDownloadUtil.AdImageType.BuoyAdImage, imgUrl, null);
            }
            DownloadManager.getInstance().enqueueSmall(imgUrl, buoyImgFilePath, new DownloadManager.DownloadListener2() {
                @Override
                public void onError(String url) {
                    Logger3.log("IconAdLog", "Download image failed for url " + url);
                }

                @Override
                public void onSuccess(String url, String filePath) {
                    Logger3.log("IconAdLog", "Download image successfully for url " + url);
                    if (AdImageDownloadUtil.isImageFileExists(filePath)) {
                        AdCardRepository.getInstance().setLocalImagePath(url, filePath);
                        //设置主广告
                        setPrimaryAd(card);
                    }
                }
            });
        }
    }

    //设置大广告
    public final void setPrimaryAd(final AdvertisementCard card) {
        AppConfig.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Only a repeat of the current primary aid is skipped. A different card replaces
                // the primary, and any secondary or fallback card stays stored behind it.
                if (primaryCard != null && card.getAid() == primaryCard.getAid()) {
                    return;
                }
                //设置大广告,遍历所有的监听器，设置回调
                primaryCard = card;
                for (BuoyAdListener listener : listeners) {
                    listener.onAdChanged(card);
                }
            }
        });
    }


    //清空所有广告
    public synchronized void clearAds() {
        secondaryCard = null;
        fallbackCard = null;
        primaryCard = null;
    }

    //设置次广告
    public final void setSecondaryAd(final AdvertisementCard card) {
        AppConfig.getInstance().post(new Runnable() {
            @Override
            public void run() {
                //带有noAdTag时清空所有广告
                if (hasNoAdTag(card)) {
                    // A noAdTag card empties every slot, the primary included. Listeners receive
                    // the tagged card itself, which is not stored.
                    clearAds();
                    //发送广告消失消息
                    for (BuoyAdListener listener : listeners) {
                        listener.onAdChanged(card);
                    }
                    return;
                }
                //如果主广告不为空，直接返回
                if (primaryCard != null) {
                    return;
                }
                // 2 否则设置次广告
                secondaryCard = card;
                // 3 设置成功回调
                for (BuoyAdListener listener : listeners) {
                    // There is no same-aid check here, so setting the same secondary card again
                    // notifies listeners again.
                    listener.onAdChanged(card);
                }
            }
        });
    }


    //向监听器重新分发刷新标记或当前缓存的广告
    public synchronized void refreshAds(final boolean forceRefresh) {
        // While AdCardManager holds a current card, the refresh is handed to it and buoy listeners
        // are not called.
        if (AdCardManager.getInstance().getCurrentCard() != null) {
            AdCardManager.getInstance().notifyCardUpdate(forceRefresh);
            return;
        }
        AppConfig.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (listeners.size() > 0) {
                    if (forceRefresh) {
                        // A forced refresh sends a new card with only its aid set, to 8080808080,
                        // instead of any stored card, and leaves the slots untouched.
                        AdvertisementCard refreshCard = new AdvertisementCard();
                        refreshCard.setAid(8080808080L);
                        for (BuoyAdListener listener : listeners) {
                            listener.onAdChanged(refreshCard);
                        }
                    } else {
                        // Otherwise only the highest-ranked stored card is sent. If all three
                        // slots are empty, nothing is sent.
                        if (primaryCard != null) {
                            for (BuoyAdListener listener : listeners) {
                                listener.onAdChanged(primaryCard);
                            }
                            return;
                        }
                        if (secondaryCard != null) {
                            for (BuoyAdListener listener : listeners) {
                                listener.onAdChanged(secondaryCard);
                            }
                            return;
                        }
                        if (fallbackCard != null) {
                            for (BuoyAdListener listener : listeners) {
                                listener.onAdChanged(fallbackCard);
                            }
                        }
                    }
                }
            }
        });
    }


    public void addListener(BuoyAdListener listener) {
        listeners.add(listener);
    }

    public void removeListener(BuoyAdListener listener) {
        listeners.remove(listener);
    }

    public AdvertisementCard getCurrentAd() {
        if (primaryCard != null) {
            return primaryCard;
        }
        if (secondaryCard != null) {
            return secondaryCard;
        }
        return fallbackCard;
    }

    //判断card是否为aid为8080808081的占位广告
    public static boolean isDummyAd(AdvertisementCard card) {
        return card != null && card.getAid() == 8080808081L;
    }

    public static boolean hasNoAdTag(AdvertisementCard card) {
        return card != null && card.noAdTag;
    }

    /**
     * Every notification in this class, including the noAdTag clear and the forced refresh,
     * arrives through onAdChanged.
     */
    public interface BuoyAdListener {

        public void onAdChanged(final AdvertisementCard card);


        public void onAdHidden(final AdvertisementCard card);
    }


}
