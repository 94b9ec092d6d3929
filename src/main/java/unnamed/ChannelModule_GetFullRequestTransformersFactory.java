/*
 * A Dagger factory that supplies the set of NewsListRequest transformers by calling
 * ChannelModule.getFullRequestTransformers. Each get() call resolves ChannelData from its provider
 * and goes through provideTransformers to proxyProvideTransformers. The module's result is passed
 * to Preconditions2.requireNonNull, with a message about null returns, before it is returned.
 */
package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class ChannelModule_GetFullRequestTransformersFactory implements Factory<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> {
  public final ChannelModule module;
  public final Provider<ChannelData> channelDataProvider;

  public ChannelModule_GetFullRequestTransformersFactory(ChannelModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  public static ChannelModule_GetFullRequestTransformersFactory create(ChannelModule module, Provider<ChannelData> channelDataProvider) {
    return new ChannelModule_GetFullRequestTransformersFactory(module, channelDataProvider);
  }

  /**
   * Resolves the provider and then delegates, so proxyProvideTransformers can also be called
   * directly with a ChannelData that is already in hand.
   */
  public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideTransformers(ChannelModule instance, Provider<ChannelData> channelDataProvider) {
    return proxyProvideTransformers(instance, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> proxyProvideTransformers(ChannelModule instance, ChannelData channelData) {
    Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers = instance.getFullRequestTransformers(channelData);
    Preconditions2.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }

  @Override
  public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> get() {
    // Nothing is cached here: each call reads channelDataProvider again and asks the module for a
    // fresh set.
    return provideTransformers(module, channelDataProvider);
  }
}
