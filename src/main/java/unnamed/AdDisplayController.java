/*
 * Tracks whether an ad card has been shown and reported, along two separate delayed paths: a
 * general one (scheduleShow, showAd, cancelShow) and a Tencent-only one (scheduleTencentShow,
 * showTencentAd, cancelTencentTimer). Each path posts its runnable on a main-looper Handler and
 * uses boolean flags to avoid doing the same work twice. reportAd is a separate once-only view
 * report gated by isReported. reset clears all three so the controller can be reused.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.video.VideoManager;

import java.util.HashMap;

public class AdDisplayController {

    public AdvertisementCard adCard;
    public boolean isPending;
    public boolean isReported;
    public boolean isShown;
    public boolean isTencentScheduled;
    public boolean isTencentShown;
    public HashMap<String, String> extras;
    /**
     * Bound to the main looper, so both runnables run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable showAdRunnable = new Runnable() {
        @Override
        public void run() {
            showAd();
        }
    };
    public final Runnable tencentRunnable = new Runnable() {
        @Override
        public void run() {
            showTencentAd();
        }
    };

    public void cancelShow() {
        // showAd leaves isPending true, so this branch also undoes a completed show, and clearing
        // isShown lets scheduleShow post again.
        if (isPending) {
            handler.removeCallbacks(showAdRunnable);
            isPending = false;
            isShown = false;
        }
    }

    public void cancelTencentTimer() {
        if (isTencentScheduled) {
            handler.removeCallbacks(tencentRunnable);
            isTencentScheduled = false;
            isTencentShown = false;
        }
    }

    public void clearReported() {
        if (isReported) {
            isReported = false;
        }
    }

    public final HashMap<String, String> getExtras() {
        if (extras == null) {
            extras = new HashMap<>();
        }
        return extras;
    }

    public void putExtra(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            getExtras().put(key, value);
        }
    }

    public void reportAd() {
        if (!isReported) {
            // Third-party ads are reported without extras; others send the extras map, created
            // empty if nothing was put.
            if (ThirdAdData.isThirdAd(adCard)) {
                AdReporter.reportViewOriginal(adCard, (HashMap<String, String>) null);
            } else {
                AdReporter.reportViewWithExtras(adCard, getExtras());
            }
            isReported = true;
        }
    }

    public void reportNonTencentAd() {
        if (!ThirdAdData.isTencentAd(adCard)) {
            AdReporter.reportViewMonitors(adCard, !ThirdAdData.isZhongshiAd(adCard));
        }
    }

    public void reset() {
        clearReported();
        cancelShow();
        cancelTencentTimer();
    }

    public void scheduleShow(int delayMs) {
        if (!isPending && !isShown) {
            handler.postDelayed(showAdRunnable, delayMs);
            isPending = true;
        }
    }


    public void scheduleTencentShow(int delayMs) {
        if (!isTencentScheduled && !isTencentShown && ThirdAdData.isTencentAd(adCard)) {
            // Video ads are never delayed: they count as shown at once only if the player is
            // currently playing this card's videoUrl, otherwise nothing happens.
            if (AdReporter.isVideoAd(adCard)) {
                if (VideoManager.getInstance().isPlayingSource((CharSequence) ((AdvertisementCard) adCard).videoUrl)) {
                    showTencentAd();
                }
            } else {
                handler.postDelayed(tencentRunnable, delayMs);
                isTencentScheduled = true;
            }
        }
    }

    public void setAdCard(AdvertisementCard newAd) {
        // A new card with the same aid inherits the previous card's viewId.
        if (adCard != null && adCard.getAid() == newAd.getAid()) {
            newAd.viewId = adCard.viewId;
        }
        adCard = newAd;
    }

    public void showAd() {
        if (!isShown) {
            handler.removeCallbacks(showAdRunnable);
            AdReporter.reportViewNs(adCard);
            isPending = true;
            isShown = true;
        }
    }

    public void showTencentAd() {
        if (!isTencentShown && ThirdAdData.isTencentAd(adCard)) {
            handler.removeCallbacks(tencentRunnable);
            AdReporter.reportImpression(adCard);
            isTencentShown = true;
            // Setting isTencentScheduled lets cancelTencentTimer, which only acts when it is true,
            // clear isTencentShown again.
            isTencentScheduled = true;
        }
    }
}
