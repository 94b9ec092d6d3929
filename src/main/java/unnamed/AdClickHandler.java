/*
 * Routes a click on an ad item either to a third-party ad flow or to the ad's landing page, after
 * first running the display callback's show calls. One presenter is created lazily and then
 * rebound to each new ad, so the same presenter object serves every click. Clicks are ignored when
 * the activity is null or finishing, or when the item is null.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;

public class AdClickHandler {
    public final Activity activity;
    public AdCardBase adPresenter;
    public AdStatsRecord listener;
    public AdDisplayController callback;

    public AdClickHandler(Activity activity) {
        this.activity = activity;
    }

    public void setListener(AdStatsRecord listener) {
        this.listener = listener;
    }

    public final void handleClick(View v, AdvertisementItem data) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (data == null) {
            return;
        }
        // Runs before the presenter is chosen; does nothing when setCallback was never called.
        dispose();
        AdvertisementCard ad = data.getAdvertisement();
        if (ThirdAdData.isThirdAd(ad)) {
            // Third-party ads get a newly built ad view wired to the stats listener, which is
            // still null if setListener was never called.
            presenterFor(ad).handleThirdAdClick(v.getContext(), AdViewFactory.createAdView(v.getContext(), ad, listener));
        } else {
            presenterFor(ad).openLandingPage(v.getContext());
        }
    }

    public void setCallback(AdDisplayController callback) {
        this.callback = callback;
    }

    public void onClick(View v, AdvertisementItem data) {
        handleClick(v, data);
    }

    public void dispose() {
        if (callback != null) {
            callback.showAd();
            callback.showTencentAd();
        }
    }

    /**
     * The first call builds the presenter from this ad, and later calls rebind the stored one, so
     * callers share a single instance.
     */
    public AdCardBase presenterFor(AdvertisementCard ad) {
        if (adPresenter == null) {
            adPresenter = AdCardBase.create(ad);
        } else {
            adPresenter.bind(ad);
        }
        return adPresenter;
    }
}
