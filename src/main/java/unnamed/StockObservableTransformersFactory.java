package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

/**
 * Provides the optional-stock channel's request transformers of a page load
 * (TransformerProvider2.getChannelTransformers) for the provided channel; each get() builds a new
 * set.
 */
public final class StockObservableTransformersFactory
    implements TypedProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> {
    public final TransformerProvider2 module;

    public final Provider<ChannelData> channelDataProvider;

    public StockObservableTransformersFactory(TransformerProvider2 module, Provider<ChannelData> channelDataProvider) {
        this.module = module;
        this.channelDataProvider = channelDataProvider;
    }

    public static StockObservableTransformersFactory create(TransformerProvider2 module, Provider<ChannelData> channelDataProvider) {
        return new StockObservableTransformersFactory(module, channelDataProvider);
    }

    @Override
    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> get() {
        return Preconditions4.requireNonNull(module.getChannelTransformers(channelDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
