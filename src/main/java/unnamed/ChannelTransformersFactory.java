/*
 * Factory, in dependency-injection style, that supplies the set of request transformers for a
 * channel list. On each get() it reads a fresh ChannelData from the provider and passes it to the
 * module's getExtendedTransformers. A null result fails the precondition check instead of being
 * handed to callers. No result is cached, so every call builds its set again.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class ChannelTransformersFactory implements TypedProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> {
  public final ChannelTransformerFactory2 module;
  public final Provider<ChannelData> dataProvider;

  public ChannelTransformersFactory(ChannelTransformerFactory2 module,
      Provider<ChannelData> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> get() {
    return provideTransformers(module, dataProvider);
  }

  public static ChannelTransformersFactory create(ChannelTransformerFactory2 module,
      Provider<ChannelData> dataProvider) {
    return new ChannelTransformersFactory(module, dataProvider);
  }

  /**
   * Resolves the provider at call time, so each call sees whatever ChannelData the provider yields
   * then.
   */
  public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideTransformers(ChannelTransformerFactory2 instance,
      Provider<ChannelData> dataProvider) {
    return provideNonNullTransformers(instance, dataProvider.get());
  }

  public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideNonNullTransformers(ChannelTransformerFactory2 instance,
      ChannelData data) {
    // The module decides the set's contents; this class only routes the data and checks the
    // result.
    Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers = instance.getExtendedTransformers(data);
    Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }
}
