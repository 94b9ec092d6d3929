/*
 * Dependency-injection provider for the set of request transformers a news channel applies to its
 * list requests. Every get resolves ChannelData from its provider and asks ChannelModule for the
 * set. The set then goes through Preconditions4.requireNonNull with the message used when it is
 * null. Nothing is cached, so each call builds a fresh lookup.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class ChannelTransformersProvider implements TypedProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> {
    public final ChannelModule module;
    public final Provider<ChannelData> channelDataProvider;

    public ChannelTransformersProvider(ChannelModule module, Provider<ChannelData> channelDataProvider) {
        this.module = module;
        this.channelDataProvider = channelDataProvider;
    }

    public static ChannelTransformersProvider create(ChannelModule module, Provider<ChannelData> channelDataProvider) {
        return new ChannelTransformersProvider(module, channelDataProvider);
    }

    public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideTransformers(ChannelModule module, Provider<ChannelData> channelDataProvider) {
        // The ChannelData provider is queried on each call, so a changed channel is picked up next
        // time.
        return proxyProvideTransformers(module, channelDataProvider.get());
    }

    public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> proxyProvideTransformers(ChannelModule module, ChannelData channelData) {
        Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers = module.getRequestTransformers(channelData);
        // A null set is checked here, at provision time, before it reaches any consumer.
        Preconditions4.requireNonNull(transformers,
                "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }

    @Override
    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> get() {
        return provideTransformers(module, channelDataProvider);
    }
}
