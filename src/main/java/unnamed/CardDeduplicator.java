package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Step of the news feed's load-more pipeline (NewsListTransformer4): drops from a fetched page
 * the cards that the feed already holds (same unique id), so a card shows only once.
 */
public class CardDeduplicator<ChannelNewsListResponse extends PagedItems<GenericCard>, GenericCard extends Card>
        implements Consumer<ChannelNewsListResponse> {
    public final List<GenericCard> cards;

    public CardDeduplicator(List<GenericCard> cards) {
        this.cards = cards;
    }

    @Override
    public void accept(ChannelNewsListResponse response) throws Exception {
        Set<String> known = new HashSet<>();
        for (GenericCard card : cards) {
            known.add(card.getUniqueIdentify());
        }
        Iterator<GenericCard> it = response.getItems().iterator();
        while (it.hasNext()) {
            GenericCard card = it.next();
            if (card.getUniqueIdentify() != null && known.contains(card.getUniqueIdentify())) {
                it.remove();
            }
        }
    }
}
