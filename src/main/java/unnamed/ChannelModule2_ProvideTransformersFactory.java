/*
 * Dagger factory that exposes the set of card-list transformers built by
 * ChannelModule2.provideTransformers for the current ChannelData.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class ChannelModule2_ProvideTransformersFactory implements Factory<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> {
  public final ChannelModule2 module;

  public final Provider<ChannelData> channelDataProvider;

  public ChannelModule2_ProvideTransformersFactory(ChannelModule2 module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> get() {
    // Each get() asks channelDataProvider for a value and calls the module again; nothing is
    // cached here.
    return provideInstance(module, channelDataProvider);
  }

  public static ChannelModule2_ProvideTransformersFactory create(ChannelModule2 module,
      Provider<ChannelData> channelDataProvider) {
    return new ChannelModule2_ProvideTransformersFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> provideInstance(
      ChannelModule2 module, Provider<ChannelData> channelDataProvider) {
    return proxyProvideTransformers(module, channelDataProvider.get());
  }

  /**
   * Takes the ChannelData value itself rather than a provider, and hands it straight to the
   * module.
   */
  public static Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> proxyProvideTransformers(ChannelModule2 moduleInstance,
      ChannelData channelData) {
    Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformers = moduleInstance.provideTransformers(channelData);
    // A null set from the module throws a NullPointerException with this message instead of being
    // passed on.
    Preconditions.checkNotNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }
}
