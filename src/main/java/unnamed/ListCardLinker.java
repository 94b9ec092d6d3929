package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Step of the main feed's refresh (CardListRepository3.fetchItemList), after the cards of the
 * home page were inserted: links every card of the channel's local list to the refreshed
 * channel and card group, as ChannelCardGroupSetter does for the fetched page, so the cards
 * that came from the cache or were inserted (HomePageCardInserter) carry them too. The caller
 * shows nothing more of this step; this is the plainest form of a list-to-channel linker.
 *
 * @param <T> the page going through the chain; it passes unchanged
 */
public class ListCardLinker<T> implements Consumer<T> {

    public final ChannelRequest request;
    public final List<Card> localList;

    public ListCardLinker(ChannelRequest request, List<Card> localList) {
        this.request = request;
        this.localList = localList;
    }

    @Override
    public void accept(T page) throws Exception {
        String channelId = request.channel == null ? "" : request.channel.id;
        String fromId = request.channel == null ? "" : request.channel.fromId;
        for (Card card : localList) {
            if (card != null) {
                card.setCardGroupChannelIdAndFromId(request.cardGroupName, request.cardGroupId, fromId, channelId);
            }
        }
    }
}
