/*
 * Supplies the set of card-list transformers for a channel page. Each get fetches ChannelData from
 * the injected provider and asks ChannelModule for the transformers. A null result is rejected
 * with a descriptive message; create is a static factory.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ChannelCardTransformers implements TypedProvider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> {
    public final ChannelModule module;
    public final Provider<ChannelData> channelDataProvider;

    public ChannelCardTransformers(ChannelModule module, Provider<ChannelData> channelDataProvider) {
        this.module = module;
        this.channelDataProvider = channelDataProvider;
    }

    @Override
    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> get() {
        // Reads channelDataProvider again on each call, so nothing is cached here.
        return provideInstance(this.module, this.channelDataProvider);
    }

    public static ChannelCardTransformers create(ChannelModule module, Provider<ChannelData> channelDataProvider) {
        return new ChannelCardTransformers(module, channelDataProvider);
    }

    public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideInstance(ChannelModule module, Provider<ChannelData> channelDataProvider) {
        return proxyProvideTransformers(module, channelDataProvider.get());
    }

    public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> proxyProvideTransformers(ChannelModule instance, ChannelData channelData) {
        Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers = instance.getPageTransformers(channelData);
        // Rejects a null set here with a clear message, instead of failing later where it is used.
        Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }
}
