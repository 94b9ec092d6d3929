package unnamed;

import android.content.Context;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * Decides whether an advertisement card that came with a feed, a related-news list or a video may
 * be shown. An ad is kept out when it is missing, when its end time has passed (the same rule that
 * AdCardBase and CardListTransformer apply to cards on screen), or when the user removed it through
 * the dislike menu (FloatingAdManager2 keeps those ad ids, stored in "deletedAdList"). The
 * {@code slot} arguments are the
 * ad slot the callers asked for (0 feed, 1 news list, 4 related news, 6 video end card); a dropped ad
 * is logged with it.
 */
public final class AdBlockChecker {
    public static final String TAG = "AdBlockChecker";

    private AdBlockChecker() {
    }

    /** True when the ad must not be shown. */
    public static boolean isBlocked(AdvertisementCard card) {
        return card == null || !card.isNotExpired() || isDeletedByUser(card);
    }

    /** Whether the user removed this ad (by its id) from a list before. */
    public static boolean isDeletedByUser(AdvertisementCard card) {
        FloatingAdManager2 manager = FloatingAdManager2.getInstance();
        manager.loadDeletedAds();
        return manager.deletedAds != null && manager.deletedAds.containsValue(card.getAid());
    }

    /** Same check, as CardRepository2 asks it when it cleans a list. */
    public static boolean shouldFilter(AdvertisementCard card) {
        return isBlocked(card);
    }

    /**
     * Returns the ad when it may be shown, else null. The context is not needed for the check and
     * may be null.
     */
    public static AdvertisementCard filter(Context context, AdvertisementCard card, int slot) {
        if (isBlocked(card)) {
            if (card != null) {
                Logger4.d(TAG, "ad " + card.aid + " of slot " + slot + " dropped");
            }
            return null;
        }
        return card;
    }

    /** Same as {@link #filter}, under the name the related-news list uses. */
    public static AdvertisementCard filterAdCard(Context context, AdvertisementCard card, int slot) {
        return filter(context, card, slot);
    }

    /** Appends the ad to the parsed feed list when it may be shown. */
    public static void addAdCard(List<Card> cards, AdvertisementCard card, int slot) {
        AdvertisementCard kept = filter(null, card, slot);
        if (kept != null && cards != null) {
            cards.add(kept);
        }
    }
}
