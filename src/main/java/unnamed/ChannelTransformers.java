/*
 * Gathers the transformer sets a channel's news list applies to requests, cards and result pages.
 * Every getter passes the ChannelData to a ChannelTransformerFactory. Only the full-request set is
 * extended here: it gets three extra transformers on top of the factory's own.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public class ChannelTransformers {
    public final ChannelTransformerFactory transformerFactory = new ChannelTransformerFactory();

    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> getRequestTransformers(ChannelData channelData) {
        return transformerFactory.getRequestTransformers(channelData);
    }

    public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> getCardTransformers(ChannelData channelData) {
        return transformerFactory.getCardTransformers(channelData);
    }

    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> getFullRequestTransformers(ChannelData channelData) {
        // The extra transformers are added to the set the factory returns, so that set must be
        // modifiable, and every call adds new instances.
        Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers = transformerFactory.getFullRequestTransformers(channelData);
        transformers.add(new AlbumPageTransformer<>());
        // The refresh-tip transformer takes the channel's sourceType.
        transformers.add(new RefreshTipSetter<>(channelData.sourceType));
        transformers.add(new ResponseTipTransformer<>());
        return transformers;
    }

    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> getPageTransformers(ChannelData channelData) {
        return transformerFactory.getPageTransformers(channelData);
    }

}
