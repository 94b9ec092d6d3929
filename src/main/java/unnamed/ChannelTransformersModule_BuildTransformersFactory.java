/*
 * Supplies the set of card-list transformers for a channel by getting a ChannelData from its
 * provider and handing it to ChannelTransformersModule.buildTransformers. get() goes through
 * provideTransformers, which resolves the provider, and then through provideTransformersFromData,
 * which checks the module's result for null before returning it.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ChannelTransformersModule_BuildTransformersFactory implements TypedProvider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> {
    public final ChannelTransformersModule module;

    public final Provider<ChannelData> channelDataProvider;

    public ChannelTransformersModule_BuildTransformersFactory(ChannelTransformersModule module, Provider<ChannelData> channelDataProvider) {
        this.module = module;
        this.channelDataProvider = channelDataProvider;
    }

    @Override
    public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> get() {
        return provideTransformers(module, channelDataProvider);
    }

    public static ChannelTransformersModule_BuildTransformersFactory create(ChannelTransformersModule module, Provider<ChannelData> channelDataProvider) {
        return new ChannelTransformersModule_BuildTransformersFactory(module, channelDataProvider);
    }

    public static Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> provideTransformers(ChannelTransformersModule module, Provider<ChannelData> channelDataProvider) {
        // The provider is asked for its value on each call, so every get() reads the ChannelData
        // again rather than reusing an earlier one.
        return provideTransformersFromData(module, channelDataProvider.get());
    }

    public static Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> provideTransformersFromData(ChannelTransformersModule module, ChannelData channelData) {
        Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformers = module.buildTransformers(channelData);
        // A null set from the module is checked here with this message, so it does not silently
        // reach the caller.
        Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }
}
