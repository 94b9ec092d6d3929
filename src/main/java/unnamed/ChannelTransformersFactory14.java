/*
 * Supplies the set of NewsListRequest transformers for one channel. get() takes a ChannelData from
 * channelDataProvider at call time and asks ChannelTransformerFactory2.getSourceTransformers for
 * that channel's set. The result passes through Preconditions.checkNotNull, whose message marks
 * null as not allowed. Since the channel data is fetched on each call, every get() reflects
 * whatever the provider returns then.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ChannelTransformersFactory14 implements TypedProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> {
    public final ChannelTransformerFactory2 module;
    public final Provider<ChannelData> channelDataProvider;

    public ChannelTransformersFactory14(ChannelTransformerFactory2 module, Provider<ChannelData> channelDataProvider) {
        this.module = module;
        this.channelDataProvider = channelDataProvider;
    }

    @Override
    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> get() {
        return provideTransformers(this.module, this.channelDataProvider);
    }

    public static ChannelTransformersFactory14 create(ChannelTransformerFactory2 module, Provider<ChannelData> channelDataProvider) {
        return new ChannelTransformersFactory14(module, channelDataProvider);
    }

    public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideTransformers(ChannelTransformerFactory2 instance, Provider<ChannelData> channelDataProvider) {
        return provideTransformersFor(instance, channelDataProvider.get());
    }

    /**
     * Entry point for callers that already hold a ChannelData and need no Provider.
     */
    public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideTransformersFor(ChannelTransformerFactory2 instance, ChannelData channelData) {
        Set<ObservableTransformer<NewsListRequest, NewsListRequest>> sourceTransformers = instance.getSourceTransformers(channelData);
        Preconditions.checkNotNull(sourceTransformers, "Cannot return null from a non-@Nullable @Provides method");
        return sourceTransformers;
    }
}
