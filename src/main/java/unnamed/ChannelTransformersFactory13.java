/*
 * Supplies the set of RxJava ObservableTransformers that rewrite NewsListRequest values for a news
 * channel. get() pulls the current ChannelData from its provider and asks
 * ChannelTransformerProvider2 for the feed transformers that match it. The static create and
 * provide methods build the same objects without an existing instance. The set is checked for null
 * through Preconditions4 before it is returned.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * 提供频道转换器集合
 */
public final class ChannelTransformersFactory13 implements TypedProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> {
    public final ChannelTransformerProvider2 transformerFactory;
    public final Provider<ChannelData> channelDataProvider;

    public ChannelTransformersFactory13(ChannelTransformerProvider2 transformerFactory, Provider<ChannelData> channelDataProvider){
        this.transformerFactory = transformerFactory;
        this.channelDataProvider = channelDataProvider;
    }

    public static ChannelTransformersFactory13 create(ChannelTransformerProvider2 transformerFactory, Provider<ChannelData> channelDataProvider){
        return  new ChannelTransformersFactory13(transformerFactory,channelDataProvider);
    }

    public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideTransformers(ChannelTransformerProvider2 transformerFactory, Provider<ChannelData> channelDataProvider){
        // The ChannelData provider is queried again on every call, so each get() uses the channel
        // data that provider holds at that moment.
        return provideChannelTransformers(transformerFactory,channelDataProvider.get());
    }

    public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideChannelTransformers(ChannelTransformerProvider2 transformerFactory, ChannelData channelData){
        Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers = transformerFactory.getFeedTransformers(channelData);
        Preconditions4.requireNonNull(transformers,
                "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }

    @Override
    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> get() {
        return provideTransformers(transformerFactory,channelDataProvider);
    }
}
