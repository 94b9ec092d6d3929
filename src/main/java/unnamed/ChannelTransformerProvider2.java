/*
 * Wraps ChannelTransformers2 and adds a PushMetaTransformer to each transformer set it hands out,
 * for feed, news and video requests, for card lists and for card list results. Each getter asks
 * the factory for the channel's set and adds a transformer whose flag is true only when
 * channelData and its pushMeta are both non-null. It then returns that same set object.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public class ChannelTransformerProvider2 {

    /**
     * Created once in the constructor and shared by all five getters.
     */
    public ChannelTransformers2 transformerFactory;

    public ChannelTransformerProvider2() {
        transformerFactory = new ChannelTransformers2();
    }

    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> getFeedTransformers(ChannelData channelData) {
        Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers = transformerFactory.getFeedTransformers(channelData);
        // The factory's set is changed in place, so it must accept add. A null channelData gives a
        // false flag here, but it is still passed on to the factory first.
        transformers.add(new PushMetaTransformer<NewsListRequest>(channelData != null && channelData.pushMeta != null));

        return transformers;
    }

    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> getNewsTransformers(ChannelData channelData) {
        Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers = transformerFactory.getNewsTransformers(channelData);
        transformers.add(new PushMetaTransformer<NewsListRequest>(channelData != null && channelData.pushMeta != null));

        return transformers;
    }

    public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> getCardTransformers(ChannelData channelData) {
        Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformers = transformerFactory.getCardTransformers(channelData);
        transformers.add(new PushMetaTransformer<FlaggedList<Card>>(channelData != null && channelData.pushMeta != null));

        return transformers;
    }

    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> getVideoTransformers(ChannelData channelData) {
        Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers = transformerFactory.getVideoTransformers(channelData);
        transformers.add(new PushMetaTransformer<NewsListRequest>(channelData != null && channelData.pushMeta != null));

        return transformers;
    }

    public Set<ObservableTransformer<ItemListResult<Card>,  ItemListResult<Card>>> getCardListTransformers(ChannelData channelData) {
        Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers = transformerFactory.getCardListTransformers(channelData);
        // Follows the same pattern as the other getters, typed for ItemListResult of Card.
        transformers.add(new PushMetaTransformer<ItemListResult<Card>>(channelData != null && channelData.pushMeta != null));

        return transformers;
    }
}
