/*
 * Brings the stored ad cards into line with a freshly received list and picks one to display.
 * selectAndShowAd deletes stored records whose aid is absent from the new list, deletes and then
 * re-saves the incoming cards, and shows the first card whose time window contains the normalized
 * current time. showCachedAd instead shows the first card the repository reports as showable. Both
 * write the shared static currentAd, which holds the card last handed to BuoyAdManager.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.util.AdImageDownloadUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AdSelector {

    /**
     * Cleared at the start of selectAndShowAd, but left unchanged by showCachedAd when the
     * repository has no showable cards.
     */
    public static AdvertisementCard currentAd;

    /**
     * Order: drop stored ads missing from the new list, save the new ones, then show the first
     * card whose window contains now. currentAd is reset first, so it stays null when nothing
     * qualifies. Expired records (the stale ads just marked) are deleted on both exits.
     */
    public static boolean selectAndShowAd(List<AdvertisementCard> cards) {
        currentAd = null;
        // With a null or empty list this returns every stored aid, so all stored records are
        // deleted.
        List<Object> adIds = findStaleAdIds(cards);
        if(adIds != null && !adIds.isEmpty()) {
            AdCardRepository.getInstance().deleteByAids(adIds);
        }

        if (cards != null && !cards.isEmpty()) {
            // Runs before saveCards, so stored copies of the incoming cards are removed before the
            // new list is written.
            AdCardRepository.getInstance().deleteCards(cards);
        }
        AdExposeManager.saveCards(cards);
        if (cards != null) {
            for (AdvertisementCard card : cards) {
                Long currentTime = DateUtils.normalizeTime(System.currentTimeMillis());
                // Both bounds are exclusive. With start 1000 and expire 2000, a time of 1000 is
                // skipped and 1500 is shown.
                if (currentTime > card.getStartTime() && currentTime < card.getExpireTime()) {
                    currentAd = card;
                    // 预下载图片
                    AdImageDownloadUtil.downloadAdImages(currentAd);
                    BuoyAdManager.getInstance().showAd(currentAd, false);
                    AdCardRepository.getInstance().deleteExpiredCards();
                    // True only when a card was shown. A null list, an empty list or no card in
                    // its window falls through to false.
                    return true;
                }
            }
        }
        AdCardRepository.getInstance().deleteExpiredCards();
        return false;
    }

    /**
     * Returns the aids of stored cards that are not in the incoming list, boxed as Long. It is
     * never null. With incoming aids {7, 9} and stored aids {7, 8}, the result is [8].
     */
    public static List<Object> findStaleAdIds(List<AdvertisementCard> cards){
        List<AdvertisementCard> localCards = AdCardRepository.getInstance().queryAll();
        List<Object> result = new ArrayList<>();

        Collection<Long> postAids = new ArrayList<>();
        if(cards != null && !cards.isEmpty()) {
            for(AdvertisementCard card : cards) {
                postAids.add(card.getAid());
            }
        }

        if(localCards != null && !localCards.isEmpty()) {
            for(AdvertisementCard card : localCards) {
                if(!postAids.isEmpty() && postAids.contains(card.getAid())) {
                    continue;
                }
                result.add(Long.valueOf(card.getAid()));
            }
        }

        return result;
    }

    /**
     * Does no time check, image download or cleanup of its own, and relies on getShowableCards for
     * index 0.
     */
    public static void showCachedAd() {
        List<AdvertisementCard> cards = AdCardRepository.getInstance().getShowableCards();
        if(cards != null && !cards.isEmpty()) {
            currentAd = cards.get(0);
            BuoyAdManager.getInstance().showAd(currentAd, true);
        }
    }
}
