package unnamed;

import android.app.Activity;

import com.wellatro.ads.YDRewardVideoAd;

import java.lang.ref.WeakReference;

/**
 * Keeps the reward video ad of the web pages' reward games (slot 0: the lucky wheel page, ad code
 * AdConfig.ttRewardCodeIdDzp; slot 1: the campaign page, AdConfig.ttRewardCodeId51).
 * load() shows the cached ad on the bound activity, or requests a new one through
 * RewardVideoAdLoader; RewardVideoAdListener hands the loaded ad back through cacheAd() and posts
 * RewardVideoEvent 1, on which YdWebViewFragment plays it unless the load only filled the cache.
 */
public class RewardVideoManager {

    public static final RewardVideoManager instance = new RewardVideoManager();

    public YDRewardVideoAd cachedAd;
    public WeakReference<Activity> activityRef;
    /** True while the last requested ad only fills the cache (no activity was waiting to show it). */
    public boolean forCache;
    public boolean playing;

    public static RewardVideoManager getInstance() {
        return instance;
    }

    /** The activity that shows the next ad; a load without one only fills the cache. */
    public void bindActivity(Activity activity) {
        activityRef = activity == null ? null : new WeakReference<>(activity);
    }

    public void cacheAd(YDRewardVideoAd ad) {
        cachedAd = ad;
    }

    /** Whether the ad that was last requested is only for the cache. */
    public boolean isCached() {
        return forCache;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * With useCache and a cached ad: shows it if an activity is bound (else keeps it). Otherwise
     * requests a new ad for the slot from.
     */
    public void load(boolean useCache, int from) {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (useCache && cachedAd != null) {
            if (activity != null) {
                show(cachedAd, activity);
            }
            return;
        }
        forCache = activity == null;
        String codeId = from == 1 ? AdConfig.getInstance().ttRewardCodeId51 : AdConfig.getInstance().ttRewardCodeIdDzp;
        new RewardVideoAdLoader().loadAds(codeId, new RewardVideoAdListener(from), 1, 0f, 0f);
    }

    /** Shows ad on activity; the ad is used up, and the activity is let go so later loads cache. */
    public void show(YDRewardVideoAd ad, Activity activity) {
        cachedAd = null;
        activityRef = null;
        playing = true;
        ad.setRewardVideoAdListener(new RewardVideoListener() {
            @Override
            public void onAdClose() {
                playing = false;
                super.onAdClose();
            }

            @Override
            public void onAdError(int code, String message) {
                playing = false;
                super.onAdError(code, message);
            }
        });
        ad.showRewardVideoAd(activity);
    }
}
