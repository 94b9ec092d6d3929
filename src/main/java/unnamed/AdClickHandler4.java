/*
 * Click handler for one ad card that keeps a single tracker bound to that card. When asked, it
 * reports a click with a fresh random id, then checks whether the tracker can handle the context
 * and, if so, logs the card's click URL.
 */
package unnamed;

import android.content.Context;

import com.wellatro.ad.data.AdvertisementCard;

import java.util.UUID;

public class AdClickHandler4 implements Cancellable {

    public Context context;
    public AdvertisementCard card;
    public AdCardBase tracker;

    public AdClickHandler4(Context context, AdvertisementCard card) {
        this.context = context;
        this.card = card;
        obtainTracker(card);
    }

    /**
     * Creates the tracker on the first call and rebinds that same instance on later calls, so one
     * tracker follows the card.
     */
    public AdCardBase obtainTracker(AdvertisementCard card) {
        if (tracker == null) {
            tracker = AdCardBase.create(card);
        } else {
            tracker.bind(card);
        }
        return tracker;
    }

    @Override
    public void cancel() {
        AdReporter.reportClick(card, true, UUID.randomUUID().toString());
    }

    @Override
    public boolean isCancelled() {
        cancel();
        boolean canHandle = tracker.canHandle(context);
        if (canHandle) {
            AdLogger.create(card).logUrl(card.getClickUrl());
            return true;
        }
        return false;
    }
}
