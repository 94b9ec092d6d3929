package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Last step of the news feed's load-more pipeline (NewsListTransformer4): appends the fetched
 * page's cards to the feed's local card list, which the loaders hand on to the view.
 */
public class CardCacheWriter<ChannelNewsListResponse extends PagedItems<GenericCard>, GenericCard extends Card>
        implements Consumer<ChannelNewsListResponse> {
    public final List<GenericCard> cards;

    public CardCacheWriter(List<GenericCard> cards) {
        this.cards = cards;
    }

    @Override
    public void accept(ChannelNewsListResponse response) throws Exception {
        cards.addAll(response.getItems());
    }
}
