/*
 * Handles a click on a third-party ad card. The constructor builds a holder for the card.
 * `isCancelled` then runs `cancel` to resolve the card's click URL and report the click, and
 * afterwards asks the holder to open the app. It returns true and logs the URL only when opening
 * succeeds.
 */
package unnamed;

import android.content.Context;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;

import java.util.UUID;

public class AdClickHandler2 implements Cancellable {
    public Context context;
    public AdvertisementCard card;
    public AdCardBase adHolder;
    public ThirdAdData thirdAdData;

    public AdClickHandler2(Context context, AdvertisementCard advertisementCard, ThirdAdData thirdAdData) {
        this.context = context;
        this.card = advertisementCard;
        this.thirdAdData = thirdAdData;
        this.adHolder = bindCard(advertisementCard);
    }

    /**
     * The first call, from the constructor, creates the holder from the card. Any later call
     * rebinds that same holder to the new card instead of replacing it.
     */
    public AdCardBase bindCard(AdvertisementCard advertisementCard) {
        if (this.adHolder == null) {
            this.adHolder = AdCardBase.fromCard(advertisementCard);
        } else {
            this.adHolder.bind(advertisementCard);
        }
        return this.adHolder;
    }

    @Override
    public void cancel() {
        // The resolved third-party URL becomes the card's click URL. `isCancelled` relies on this,
        // because it logs `getClickUrl()` after this runs.
        this.card.setClickUrl(AdLogger.create(this.card).resolveUrl(this.card.thirdAdClickUrl, this.thirdAdData));
        // Each call generates a fresh random id for the click report.
        String uuid = UUID.randomUUID().toString();
        AdReporter.reportClickOffset(this.card, true, uuid, this.thirdAdData.getClickData());
    }

    @Override
    public boolean isCancelled() {
        // This must run before `openApp`, so the click is reported and the URL is resolved even
        // when opening the app fails.
        cancel();
        if (this.adHolder.openApp(this.context)) {
            AdLogger.create(this.card).logUrl(this.card.getClickUrl());
            return true;
        }
        return false;
    }
}
