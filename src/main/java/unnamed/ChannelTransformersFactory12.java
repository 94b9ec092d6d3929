/*
 * Supplies the set of news-list request transformers by asking the module to build them from
 * channel data. get() goes through the static proxy, which reads the channel data provider at call
 * time and passes the value to the module. The static provideTransformers then rejects a null
 * result before returning the set.
 */
package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ChannelTransformersFactory12 implements Factory<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> {
  public final TransformersModule module;
  public final Provider<ChannelData> channelDataProvider;

  public ChannelTransformersFactory12(TransformersModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> get() {
        return proxyProvideTransformers(module, channelDataProvider);
      }

    public static ChannelTransformersFactory12 create(TransformersModule module, Provider<ChannelData> channelDataProvider) {
    return new ChannelTransformersFactory12(module, channelDataProvider);
  }

  /**
   * Calls channelDataProvider.get() on every invocation, so each get() asks the module again with
   * whatever channel data the provider yields at that moment.
   */
  public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> proxyProvideTransformers(TransformersModule instance, Provider<ChannelData> channelDataProvider) {
    return provideTransformers(instance, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideTransformers(TransformersModule instance, ChannelData channelData) {
    Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers = instance.provideTransformers(channelData);
    // A null set from the module fails here, with this message, instead of reaching the injection
    // site.
    Preconditions.checkNotNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }
}
