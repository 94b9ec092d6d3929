package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;

/**
 * Ad click listener impl, provide callback.
 */
public class AdClickListener implements AdEventListener {

    public AdvertisementCard ad;
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int viewWidth;
    public int viewHeight;
    public long downTime;
    public long upTime;
    public AdDisplayController tracker;

    public AdClickListener(AdvertisementCard ad) {
        this.ad = ad;
        tracker = new AdDisplayController();
        tracker.setAdCard(ad);
    }

    public void setAd(AdvertisementCard ad) {
        this.ad = ad;
        tracker = new AdDisplayController();
        tracker.setAdCard(ad);
    }

    /**
     * Handle a click event on the ad. Delegates to specialized methods for ad reporting and handling the click action.
     * @param context The context
     */
    @Override
    public void onClick(Context context) {
        onExposed();
        handleAdClick(context);
    }

    /**
     * Capture initial touch coordinates and time when a down event occurs.
     * @param event The motion event containing touch data
     */
    @Override
    public void onDown(MotionEvent event) {
        downX = (int) event.getX();
        downY = (int) event.getY();
        downTime = System.currentTimeMillis();
    }

    /**
     * Record touch coordinates and time when an up event occurs.
     * @param event The motion event containing touch data
     */
    @Override
    public void onUp(MotionEvent event) {
        upX = (int) event.getX();
        upY = (int) event.getY();
        upTime = System.currentTimeMillis();
    }

    /**
     * Record the dimensions of the ad view.
     * @param hostView The view associated with the ad
     */
    @Override
    public void onViewClicked(View hostView) {
        viewWidth = hostView.getWidth();
        viewHeight = hostView.getHeight();
    }

    /**
     * Report the template action for ads with template type 123.
     */
    @Override
    public void onExposed() {
        if (ad != null && ad.getTemplate() == 123) {
            tracker.showTencentAd();
        }
    }

    /**
     * Handle the click action for the ad. Determines if the ad is third-party or not and handles it appropriately.
     * @param context The context
     */
    public final void handleAdClick(Context context) {
        if (ad == null) {
            return;
        }

        if (ThirdAdData.isThirdAd(ad)) {
            AdStatsRecord adStatsRecord = new AdStatsRecord();
            adStatsRecord.setAdType(downX);
            adStatsRecord.setCardPosition(downY);
            adStatsRecord.setChannelId(upX);
            adStatsRecord.setItemPosition(upY);
            adStatsRecord.setDuration(viewWidth);
            adStatsRecord.setCount(viewHeight);
            adStatsRecord.setStartTime(downTime);
            adStatsRecord.setEndTime(upTime);
            AdCardBase.from(ad).handleThirdAdClick(context, AdViewFactory.createAdView(context, ad, adStatsRecord));
        } else {
            AdCardBase.from(ad).handleClick(context);
        }
    }
}
