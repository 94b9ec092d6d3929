/*
 * A factory that supplies the set of request transformers for a news channel. get asks the
 * injected provider for the current ChannelData on every call, then asks the module for that
 * channel's refresh transformers. The static methods do the same work without an instance,
 * starting either from a provider or from ChannelData already in hand.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class ChannelTransformersProvider5
    implements TypedProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> {
    public final TransformerProvider2 module;
    public final Provider<ChannelData> channelDataProvider;

    public ChannelTransformersProvider5(TransformerProvider2 module, Provider<ChannelData> channelDataProvider) {
        this.module = module;
        this.channelDataProvider = channelDataProvider;
    }

    public static ChannelTransformersProvider5 create(TransformerProvider2 module,
        Provider<ChannelData> channelDataProvider) {
        return new ChannelTransformersProvider5(module, channelDataProvider);
    }

    public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideTransformers(
        TransformerProvider2 instance, Provider<ChannelData> channelDataProvider) {
        // The provider is asked anew on each call, so ChannelData is not held between calls.
        return provideTransformersForChannel(instance, channelDataProvider.get());
    }

    public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideTransformersForChannel(
        TransformerProvider2 instance, ChannelData channelData) {
        Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers =
            instance.getChannelRefreshTransformers(channelData);
        // A null set from the module fails here with this message instead of reaching callers.
        Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }

    @Override
    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> get() {
        return provideTransformers(module, channelDataProvider);
    }
}
