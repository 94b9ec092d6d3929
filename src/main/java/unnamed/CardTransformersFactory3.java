/*
 * Dependency-injection factory that produces the set of stream transformers applied to card list
 * results for one channel. Each get() asks the ChannelData provider for a value, passes it with
 * the module to the module's provideTransformers, and checks the returned set for null before
 * handing it out. The static methods let generated wiring build the set without holding a factory
 * instance.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformersFactory3 implements TypedProvider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> {
  public final TransformersModule module;

  public final Provider<ChannelData> channelDataProvider;

  public CardTransformersFactory3(TransformersModule module,
      Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> get() {
    return provideTransformersFromProvider(module, channelDataProvider);
  }

  public static CardTransformersFactory3 create(TransformersModule module,
      Provider<ChannelData> channelDataProvider) {
    return new CardTransformersFactory3(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideTransformersFromProvider(
      TransformersModule module, Provider<ChannelData> channelDataProvider) {
    // The provider is asked on every call; whether it hands back a fresh ChannelData or a shared
    // one depends on that provider.
    return provideCardTransformers(module, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideCardTransformers(
      TransformersModule module, ChannelData channelData) {
    Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers = module.provideTransformers(channelData);
    // The module is declared through a non-@Nullable @Provides method, so a null set is reported
    // here with that message rather than reaching consumers of the set.
    Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }
}
