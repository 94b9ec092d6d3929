/*
 * Supplies the sets of RxJava transformers for channel news requests, cache results and paged item
 * lists, all taken from one ChannelTransformerFactory according to the ChannelData. The base and
 * card sets are returned as the factory gives them. The list and paged sets get extra transformers
 * added to the factory's set before they are returned.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public class ChannelTransformerProvider {
    public final ChannelTransformerFactory factory = new ChannelTransformerFactory();

    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> getBaseTransformers(ChannelData channelData) {
        return factory.getRequestTransformers(channelData);
    }

    public Set<ObservableTransformer<CacheResult<Card>, CacheResult<Card>>> getCardTransformers(ChannelData channelData) {
        return factory.getCacheTransformers(channelData);
    }

    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> getListTransformers(ChannelData channelData) {
        // The raw Set type lets transformers with other type arguments be added; the factory's set
        // must accept add.
        Set transformers = factory.getFullRequestTransformers(channelData);

        transformers.add(new AlbumPageTransformer<>());

        // The refresh-tip setter is given the channel's sourceType.
        transformers.add(new RefreshTipSetter<>(channelData.sourceType));

        transformers.add(new ResponseTipTransformer<>());

        return transformers;
    }

    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>
    getPagedTransformers(ChannelData channelData) {
        Set transformers = factory.getPageTransformers(channelData);

        // Adds a filter and a card-list transformer after whatever page transformers the factory
        // supplied.
        transformers.add(new CardListFilter<>());

        transformers.add(new CardListTransformer<>());

        return transformers;
    }
}
