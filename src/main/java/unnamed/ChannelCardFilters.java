/*
 * Static helpers that pick cards out of a channel list and save the picked list under a category
 * through HistoryStorage. Each builds a new list, so the caller's list keeps its order and size,
 * but the trimming helpers change the card objects themselves.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;
import com.wellatro.news.ui.newslist.data.DiscoveryGalleryPicCard;
import com.wellatro.news.ui.newslist.data.UgcJokeCard;

import java.util.ArrayList;
import java.util.List;

public class ChannelCardFilters {

    /**
     * Keeps only the two discovery card types, with no cap on count; an empty result is still
     * saved.
     */
    public static void filterDiscoveryCards(List<Card> cardListData, String category){
        final List<Card> cacheList = new ArrayList<>();
        for (int i = 0; i < cardListData.size(); i++) {
            Card card = cardListData.get(i);
            if (card instanceof DiscoveryGalleryPicCard || card instanceof DiscoveryCard){
                cacheList.add(card);
            }
        }
        HistoryStorage.saveCards(cacheList, category);
    }

    public static void processFriends(List<UserFriend> friendChannels, String category) {
        // The friends are copied into a raw list so they can be passed to saveCards, which takes
        // cards.
        List cards = new ArrayList(friendChannels);
        HistoryStorage.saveCards(cards, category);
    }

    /**
     * Saves at most the first 40 cards, of any type: a list of 55 saves cards 0 to 39.
     */
    public static void trimContentCards(List<Card> cardListData, String category) {
        final List<Card> cacheList = new ArrayList<>();
        for (int i = 0; i < 40 && i < cardListData.size(); i++) {
            Card card = cardListData.get(i);

            if (card instanceof ContentCard) {
                ContentCard contentCard = (ContentCard) card;

                // A fetched card with full JSON loses its content and is marked unfetched, so the
                // saved copy stays small; this also changes the card the caller still holds.
                if (contentCard.isFetched() && !TextUtils.isEmpty(contentCard.fullJsonContent)) {
                    contentCard.content = null;
                    contentCard.fullJsonContent = null;
                    contentCard.setFetched(false);
                }
            }
            cacheList.add(card);
        }
        HistoryStorage.saveCards(cacheList, category);
    }

    /**
     * Keeps only joke cards and strips fetched ones the same way, but without the 40 cap.
     */
    public static void filterUgcJokes(List<Card> cardListData, String category) {
        final List<Card> cacheList = new ArrayList<>();
        for (int i = 0; i < cardListData.size(); i++) {
            Card card = cardListData.get(i);
            if (card instanceof UgcJokeCard) {
                UgcJokeCard ugcCard = (UgcJokeCard) card;
                if (ugcCard.isFetched() && !TextUtils.isEmpty(ugcCard.fullJsonContent)) {
                    ugcCard.content = null;
                    ugcCard.fullJsonContent = null;
                    ugcCard.setFetched(false);
                }
                cacheList.add(ugcCard);

            }
        }
        HistoryStorage.saveCards(cacheList, category);
    }
}
