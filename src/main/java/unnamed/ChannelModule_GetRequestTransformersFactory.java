/*
 * Dagger factory that supplies the set of NewsListRequest transformers by calling
 * ChannelModule.getRequestTransformers with ChannelData drawn from its provider. A null set is
 * rejected with an exception, not passed on.
 */
package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class ChannelModule_GetRequestTransformersFactory implements Factory<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> {
  public final ChannelModule module;

  public final Provider<ChannelData> channelDataProvider;

  public ChannelModule_GetRequestTransformersFactory(ChannelModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> get() {
    // Draws ChannelData from its provider and asks the module again on every call, so results are
    // not cached here.
    return provideFromProvider(module, channelDataProvider);
  }

  public static ChannelModule_GetRequestTransformersFactory create(
      ChannelModule module, Provider<ChannelData> channelDataProvider) {
    return new ChannelModule_GetRequestTransformersFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideTransformers(ChannelModule instance, ChannelData data) {
    Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers = instance.getRequestTransformers(data);
    // Throws if the module returns null, with the message the Dagger contract uses for
    // non-nullable provides methods.
    Preconditions.checkNotNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }

  public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideFromProvider(
      ChannelModule module,
      Provider<ChannelData> data) {
    return provideTransformers(module, data.get());
  }
}
