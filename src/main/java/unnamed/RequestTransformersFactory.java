package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

/**
 * Dagger-style @Provides factory of the FM channel module (ChannelTransformers2): the base request transformers.
 * Each get() builds the set from the current channel data.
 */
public final class RequestTransformersFactory implements Factory<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> {
    public final ChannelTransformers2 module;
    public final Provider<ChannelData> channelDataProvider;

    public RequestTransformersFactory(ChannelTransformers2 module, Provider<ChannelData> channelDataProvider) {
        this.module = module;
        this.channelDataProvider = channelDataProvider;
    }

    public static RequestTransformersFactory create(ChannelTransformers2 module, Provider<ChannelData> channelDataProvider) {
        return new RequestTransformersFactory(module, channelDataProvider);
    }

    public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideTransformers(ChannelTransformers2 module, ChannelData channelData) {
        Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers = module.getBaseTransformers(channelData);
        Preconditions.checkNotNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }

    @Override
    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> get() {
        return provideTransformers(module, channelDataProvider.get());
    }
}
