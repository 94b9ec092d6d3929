package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * One result of a channel's card list as it goes through the list transformers to the screen:
 * the cards, the count already loaded, whether more follow, and what the server said about the
 * channel with this page (the channel itself and its extra info).
 */
public class TransformerInput extends PagedItemList<Card> {

    /** The channel as the server described it with this page; null when unknown. */
    public Channel channel;

    /** The extra information the server sent with the page, as given. */
    public String extraInfo;

    /** The channel's categories sent with the page (MiguClassify), for the classify column. */
    public List<Card> classifies = new ArrayList<>();

    public TransformerInput(List<Card> cards, int loadedCount, boolean hasMore) {
        super(cards, loadedCount, hasMore);
    }
}
