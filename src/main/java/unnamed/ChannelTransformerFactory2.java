/*
 * Wraps one ChannelTransformerFactory and hands out its transformer sets for a given ChannelData.
 * getSourceTransformers and getCardTransformers pass the wrapped factory's sets through unchanged.
 * The two extended methods take a set from the wrapped factory and add further transformers to it
 * before returning it.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Builds the sets of observable transformers applied to a channel's requests and card lists.
 */
public class ChannelTransformerFactory2 {
    /**
     * Created once per instance and used by all four methods, so every set they return comes from
     * this one wrapped factory.
     */
    public final ChannelTransformerFactory transformers = new ChannelTransformerFactory();

    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> getSourceTransformers(ChannelData channelInfo) {
        return transformers.getRequestTransformers(channelInfo);
    }

    public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> getCardTransformers(ChannelData channelInfo) {
        return transformers.getCardTransformers(channelInfo);
    }

    /**
     * Adds album, refresh-tip and response-tip transformers to the set from
     * getFullRequestTransformers, so that set must accept additions.
     */
    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> getExtendedTransformers(ChannelData channelInfo) {
        Set<ObservableTransformer<NewsListRequest, NewsListRequest>> result = transformers.getFullRequestTransformers(channelInfo);
        result.add(new AlbumPageTransformer<>());
        // Only this transformer depends on the channel, and it is given the channel's sourceType.
        result.add(new RefreshTipSetter<>(channelInfo.sourceType));
        result.add(new ResponseTipTransformer<>());

        return result;
    }

    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> getCardExtendedTransformers(ChannelData channelInfo) {
        // Same pattern for page-level results: CardListFilter and CardListTransformer are added to
        // the set from getPageTransformers, so that set must also accept additions.
        Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> result =
                transformers.getPageTransformers(channelInfo);
        result.add(new CardListFilter<>());
        result.add(new CardListTransformer<>());

        return result;
    }

}
