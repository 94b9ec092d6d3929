package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

/**
 * Dagger-style @Provides factory of the FM channel module (ChannelTransformers2): the card-list transformers.
 * Each get() builds the set from the current channel data.
 */
public final class CardTransformersFactory implements Factory<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> {
    public final ChannelTransformers2 module;
    public final Provider<ChannelData> channelDataProvider;

    public CardTransformersFactory(ChannelTransformers2 module, Provider<ChannelData> channelDataProvider) {
        this.module = module;
        this.channelDataProvider = channelDataProvider;
    }

    public static CardTransformersFactory create(ChannelTransformers2 module, Provider<ChannelData> channelDataProvider) {
        return new CardTransformersFactory(module, channelDataProvider);
    }

    public static Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> provideTransformers(ChannelTransformers2 module, ChannelData channelData) {
        Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformers = module.getCardTransformers(channelData);
        Preconditions.checkNotNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }

    @Override
    public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> get() {
        return provideTransformers(module, channelDataProvider.get());
    }
}
