/*
 * Supplies a channel's set of list-request transformers. get reads the current ChannelData from
 * its provider and asks the module for the transformers built from that data. The static methods
 * run the same logic without a factory instance, and create only wraps the constructor.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ChannelTransformerProvider_GetListTransformersFactory implements TypedProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> {
    public final ChannelTransformerProvider channelModule;
    public final Provider<ChannelData> channelDataProvider;

    public ChannelTransformerProvider_GetListTransformersFactory(ChannelTransformerProvider channelModule, Provider<ChannelData> channelDataProvider) {
        this.channelModule = channelModule;
        this.channelDataProvider = channelDataProvider;
    }

    @Override
    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> get() {
        return provideTransformersFromProvider(this.channelModule, this.channelDataProvider);
    }

    public static ChannelTransformerProvider_GetListTransformersFactory create(ChannelTransformerProvider channelTransformerProvider, Provider<ChannelData> channelDataProvider) {
        return new ChannelTransformerProvider_GetListTransformersFactory(channelTransformerProvider, channelDataProvider);
    }

    public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideTransformersFromProvider(ChannelTransformerProvider instance, Provider<ChannelData> channelDataProvider) {
        // The ChannelData provider is queried on every call, so each set is built from whatever
        // the provider returns at that moment.
        return provideTransformers(instance, channelDataProvider.get());
    }

    public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideTransformers(ChannelTransformerProvider instance, ChannelData channelData) {
        Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers = instance.getListTransformers(channelData);
        // If the module returns a null set, it fails here with this message instead of later at
        // the place where the set is used.
        Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return (Set) transformers;
    }
}
