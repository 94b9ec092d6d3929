/*
 * Listens for advertisement card clicks, closes and shows, and logs a separate event code for each
 * through LogReporter. It logs only for non-null cards that BuoyAdManager.isDummyAd accepts and
 * ignores all other cards.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

public class AdExposureReporter implements AdvertisementCardListener {
    public static volatile AdExposureReporter instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see only a fully
     * built object, and the second check inside the lock stops two racing threads from each
     * creating one.
     */
    public static AdExposureReporter getInstance() {
        if (instance == null) {
            synchronized(AdExposureReporter.class) {
                if (instance == null) {
                    instance = new AdExposureReporter();
                }
            }
        }

        return instance;
    }

    @Override
    public void onAdClicked(AdvertisementCard advertisementCard) {
        if (advertisementCard != null && BuoyAdManager.isDummyAd(advertisementCard)) {
            LogReporter.logOptionalStringEvent(1906, 17, 70, (String)null);
        }

    }

    @Override
    public void onAdClosed(AdvertisementCard advertisementCard) {
        if (advertisementCard != null && BuoyAdManager.isDummyAd(advertisementCard)) {
            LogReporter.logOptionalStringEvent(1904, 17, 70, (String)null);
        }

    }

    @Override
    public void onAdShown(AdvertisementCard advertisementCard) {
        if (advertisementCard != null && BuoyAdManager.isDummyAd(advertisementCard)) {
            LogReporter.logOptionalStringEvent(1905, 17, 70, (String)null);
        }

    }
}
