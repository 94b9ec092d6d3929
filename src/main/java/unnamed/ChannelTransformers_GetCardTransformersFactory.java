/*
 * Dependency-injection factory for a channel's card-list transformer set. get runs
 * provideInstance, which takes ChannelData from its provider, asks the module's
 * getCardTransformers for the set and checks the result for null before returning it.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class ChannelTransformers_GetCardTransformersFactory implements TypedProvider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> {
  public final ChannelTransformers module;

  public final Provider<ChannelData> channelDataProvider;

  public ChannelTransformers_GetCardTransformersFactory(ChannelTransformers module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> get() {
    // Each call queries the provider and the module again; this factory keeps no result.
    return provideInstance(module, channelDataProvider);
  }

  public static ChannelTransformers_GetCardTransformersFactory create(ChannelTransformers module, Provider<ChannelData> channelDataProvider) {
    return new ChannelTransformers_GetCardTransformersFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> provideInstance(ChannelTransformers module, Provider<ChannelData> channelDataProvider) {
    return provideChannelTransformers(module, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> provideChannelTransformers(ChannelTransformers instance, ChannelData channelData) {
    Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformers = instance.getCardTransformers(channelData);
    // A null set from the module is rejected here with this message instead of being handed to
    // consumers.
    Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }
}
