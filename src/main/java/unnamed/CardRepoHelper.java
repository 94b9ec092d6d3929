package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.AudioListCard;

import java.util.Iterator;
import java.util.List;

/**
 * Finds cards in a feed's local list by their doc id, for the list data sources (delete, update
 * and insert next to a card). An audio list card also stands for each audio item it holds.
 */
public class CardRepoHelper {

    public CardRepoHelper() {
    }

    /** Whether the listed card is the one with this id, or an audio list holding it. */
    public static boolean holds(Card listed, String id) {
        if (listed == null || TextUtils.isEmpty(id)) {
            return false;
        }
        if (TextUtils.equals(listed.id, id)) {
            return true;
        }
        if (listed instanceof AudioListCard && ((AudioListCard) listed).contentList != null) {
            for (AudioCard audio : ((AudioListCard) listed).contentList) {
                if (audio != null && TextUtils.equals(audio.id, id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The listed card that is (or holds) the given card, or null. */
    public Card findCard(Card card, List<Card> list) {
        if (card == null || list == null) {
            return null;
        }
        for (Card listed : list) {
            if (holds(listed, card.id)) {
                return listed;
            }
        }
        return null;
    }

    /** An iterator that has just returned the card with this doc id (ready for remove()), or null. */
    public Iterator<Card> findIterator(String docId, List<Card> list) {
        if (list == null) {
            return null;
        }
        Iterator<Card> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (holds(iterator.next(), docId)) {
                return iterator;
            }
        }
        return null;
    }

    /** An iterator that has just returned the given card (ready for remove()), or null. */
    public Iterator<Card> findIterator(Card card, List<Card> list) {
        return card == null ? null : findIterator(card.id, list);
    }

    /** Index of the card (or the list card holding it), -1 when it is not there. */
    public int findIndex(Card card, List<Card> list) {
        if (card == null || list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (holds(list.get(i), card.id)) {
                return i;
            }
        }
        return -1;
    }
}
