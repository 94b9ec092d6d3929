/*
 * Provider that builds the set of request transformers for a channel. It pulls the current channel
 * data and asks the module for its transformers. get() goes through the static helpers, which
 * reject a null set.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ChannelModule2_GetTransformersFactory implements TypedProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> {
  public final ChannelModule2 module;

  public final Provider<ChannelData> channelDataProvider;

  public ChannelModule2_GetTransformersFactory(ChannelModule2 module,
      Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> get() {
    return provideTransformersFromProvider(module, channelDataProvider);
  }

  /**
   * Static creation path with the same effect as calling the constructor.
   */
  public static ChannelModule2_GetTransformersFactory create(ChannelModule2 module,
      Provider<ChannelData> channelDataProvider) {
    return new ChannelModule2_GetTransformersFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideTransformersFromProvider(
      ChannelModule2 module, Provider<ChannelData> channelDataProvider) {
    return provideTransformers(module, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideTransformers(
      ChannelModule2 module, ChannelData channelData) {
    Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers = module.getTransformers(channelData);
    // A null set fails here with this message instead of reaching the consumer.
    Preconditions4.checkNotNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }
}
