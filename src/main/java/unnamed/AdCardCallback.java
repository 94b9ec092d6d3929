package unnamed;

import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * What an ad card's view holder reports to the list that shows it: a click on the card's action
 * (share) button, a choice in the card's feedback menu (with the anchor view), its exposure, and
 * whether the feedback toggle should show; and it asks the list to scroll it into view.
 */
public interface AdCardCallback {

    void onAdClick(AdvertisementCard advertisementCard);

    void onAdActionClick(View anchor, AdvertisementCard advertisementCard);

    void onAdExposed(int position, long timeInterval);

    boolean isVisible();

    /** Scrolls the list by y pixels (a card's top inside the list, to bring it to the top) over durationMs. */
    void scrollTo(int y, long durationMs);
}
