package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * A page of a keyword channel's list: the cards, whether more follow, and the channel as the
 * server describes it with the page (title image, header background, share link).
 */
public class ChannelCardList extends PagedItemList<Card> {
    public final Channel channel;

    public ChannelCardList(List<Card> cards) {
        this(cards, true, null);
    }

    public ChannelCardList(List<Card> cards, boolean hasMore, Channel channel) {
        super(cards, hasMore);
        this.channel = channel;
    }
}
