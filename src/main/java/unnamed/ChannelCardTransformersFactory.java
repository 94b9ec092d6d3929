package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

/**
 * Supplies the channel's card-list transformer set. ChannelData is fetched from its provider on
 * every get(), and nothing is cached.
 */
public final class ChannelCardTransformersFactory implements TypedProvider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> {
    public final ChannelModule module;

    public final Provider<ChannelData> channelDataProvider;

    public ChannelCardTransformersFactory(ChannelModule module,
                                      Provider<ChannelData> channelDataProvider) {
        this.module = module;
        this.channelDataProvider = channelDataProvider;
    }

    @Override
    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> get() {
        return provideInstance(module, channelDataProvider);
    }

    public static ChannelCardTransformersFactory create(ChannelModule module,
                                                    Provider<ChannelData> channelDataProvider) {
        return new ChannelCardTransformersFactory(module, channelDataProvider);
    }

    public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideInstance(
        ChannelModule module, Provider<ChannelData> channelDataProvider) {
        return provideTransformers(module, channelDataProvider.get());
    }

    public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideTransformers(
        ChannelModule instance, ChannelData channelData) {
        Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers = instance.getPageTransformers(channelData);
        // A null set from the module fails here with this message instead of failing later in the
        // stream.
        NullChecks.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }
}
