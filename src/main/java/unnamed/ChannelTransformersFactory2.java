/*
 * Provider of the set of ObservableTransformers over ItemListResult<Card> for one channel. Each
 * get() reads the current ChannelData from channelDataProvider and asks the module for its
 * card-extended transformers. Preconditions4.requireNonNull rejects a null set. The static create
 * and provide methods give the same result without needing a held instance.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

@SuppressWarnings("all")
public final class ChannelTransformersFactory2 implements TypedProvider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> {
  public final ChannelTransformerFactory2 module;

  public final Provider<ChannelData> channelDataProvider;

  public ChannelTransformersFactory2(ChannelTransformerFactory2 module,
      Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  public static ChannelTransformersFactory2 create(ChannelTransformerFactory2 module,
      Provider<ChannelData> channelDataProvider) {
    return new ChannelTransformersFactory2(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideTransformers(ChannelTransformerFactory2 module, Provider<ChannelData> channelDataProvider) {
    // The provider is queried on every call, so each call uses whatever ChannelData it supplies at
    // that moment.
    return provideTransformersFromData(module, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideTransformersFromData(ChannelTransformerFactory2 module, ChannelData channelData) {
    // If the module returns null, it is rejected here with this message instead of being handed to
    // callers.
    return Preconditions4.requireNonNull(module.getCardExtendedTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> get() {
    return provideTransformers(module, channelDataProvider);
  }
}
