package unnamed;

import android.content.Context;
import android.util.Log;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * The app's answer to the ad module's events (AdvertisementModule.getAdEventListener): it keeps
 * the application context and the ad card in view, and logs the outcome of the third-party
 * monitor and landing URLs that the ad module reports.
 */
public final class AdSplashCallbacks implements AdWebHost {
    public static final String TAG = "AdSplashCallbacks";
    public static volatile AdSplashCallbacks instance;

    public Context context;
    public AdvertisementCard currentCard;
    public boolean currentFromAutoplay;

    public static AdSplashCallbacks getInstance() {
        if (instance == null) {
            synchronized (AdSplashCallbacks.class) {
                if (instance == null) {
                    instance = new AdSplashCallbacks();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    @Override
    public void bindCard(AdvertisementCard card, boolean isFromAutoplay) {
        this.currentCard = card;
        this.currentFromAutoplay = isFromAutoplay;
    }

    @Override
    public void onPrimaryUrl(String url, boolean force) {
        log("primary", url, force);
    }

    @Override
    public void onSecondaryUrl(String secUrl, boolean force) {
        log("secondary", secUrl, force);
    }

    /**
     * success tells whether the monitor request reached the third party.
     */
    @Override
    public void onLoadUrl(String url, boolean success) {
        log("monitor", url, success);
    }

    @Override
    public void onReportUrl(String url, boolean force) {
        log("report", url, force);
    }

    public void log(String kind, String url, boolean flag) {
        Log.d(TAG, kind + " url " + url + " -> " + flag);
    }
}
