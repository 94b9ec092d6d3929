/*
 * Supplies the set of card-list transformers for a channel by asking ChannelModule for them. get
 * reads the ChannelData provider at call time, not at construction, so each call sees whatever
 * channel the provider returns then. The static helpers do the same work without an instance:
 * provideTransformers resolves the provider, and provideChannelTransformers takes a channel
 * directly.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class ChannelModule_GetCardTransformersFactory implements TypedProvider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> {
  public final ChannelModule module;
  public final Provider<ChannelData> channelProvider;

  public ChannelModule_GetCardTransformersFactory(ChannelModule module,
      Provider<ChannelData> channelProvider) {
    this.module = module;
    this.channelProvider = channelProvider;
  }

  @Override
  public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> get() {
    return provideTransformers(module, channelProvider);
  }

  public static ChannelModule_GetCardTransformersFactory create(ChannelModule module,
      Provider<ChannelData> channelProvider) {
    return new ChannelModule_GetCardTransformersFactory(module, channelProvider);
  }

  /**
   * Resolves the channel lazily, on each call, and then delegates to provideChannelTransformers.
   */
  public static Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> provideTransformers(
      ChannelModule instance, Provider<ChannelData> channelProvider) {
    return provideChannelTransformers(instance, channelProvider.get());
  }

  public static Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> provideChannelTransformers(
      ChannelModule instance, ChannelData channel) {
    Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> set = instance.getCardTransformers(channel);
    // The module method is treated as never returning null, so the set is checked before it
    // reaches the caller.
    Preconditions4.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }
}
