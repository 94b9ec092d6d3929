/*
 * Groups the RxJava transformer sets that a news channel applies to its requests, cards and result
 * pages. All of them come from one ChannelTransformerFactory, keyed by the given ChannelData. Most
 * getters return the factory's set unchanged, but getChannelTransformers adds four more request
 * transformers on top.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * 便于Transformer的创建和管理，及查询使用
 */
public class ChannelTransformers2 {
    public final ChannelTransformerFactory transformerProvider
            = new ChannelTransformerFactory();

    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> getBaseTransformers(ChannelData data) {
        return transformerProvider.getRequestTransformers(data);
    }

    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> getRefreshTransformers(ChannelData data) {
        return transformerProvider.getRefreshTransformers(data);
    }

    public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> getCardTransformers(ChannelData data) {
        return transformerProvider.getCardTransformers(data);
    }

    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> getChannelTransformers(
            ChannelData data) {
        Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformerSet
                = transformerProvider.getFullRequestTransformers(data);
        // These four are added to the set the factory returned, so that set object itself changes
        // and must be mutable, or add throws UnsupportedOperationException. ChannelFetchCallback
        // takes the channel from data and RefreshTipSetter takes its source type.
        transformerSet.add(new ChannelFetchCallback(data.channel));
        transformerSet.add(new RefreshTipSetter<NewsListRequest>(data.sourceType));
        transformerSet.add(new ResponseTipTransformer<NewsListRequest>());
        transformerSet.add(new RefreshTipTransformer<NewsListRequest>());
        return transformerSet;
    }

    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>
    getFeedTransformers(ChannelData channelData) {
        return transformerProvider.getPageTransformers(channelData);
    }
}
