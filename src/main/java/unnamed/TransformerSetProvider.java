/*
 * Injection provider for a set of NewsListRequest transformers. Each get resolves ChannelData from
 * its provider and asks the ChannelTransformerProvider2 for the video transformers that match it,
 * and a null set is rejected.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class TransformerSetProvider implements TypedProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> {
  public final ChannelTransformerProvider2 provider;

  /**
   * Supplies the ChannelData passed to getVideoTransformers, despite the field's name; a value is
   * requested on every get.
   */
  public final Provider<ChannelData> transformers;

  public TransformerSetProvider(ChannelTransformerProvider2 provider, Provider<ChannelData> transformers) {
    this.provider = provider;
    this.transformers = transformers;
  }

  @Override
  public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> get() {
    return provideTransformers(provider, transformers);
  }

  public static TransformerSetProvider create(ChannelTransformerProvider2 provider,
      Provider<ChannelData> transformers) {
    return new TransformerSetProvider(provider, transformers);
  }

  public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideTransformers(
      ChannelTransformerProvider2 instance, Provider<ChannelData> transformers) {
    return provideSet(instance, transformers.get());
  }

  public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideSet(
      ChannelTransformerProvider2 instance, ChannelData contentTransformer) {
    Set<ObservableTransformer<NewsListRequest, NewsListRequest>> set = instance.getVideoTransformers(contentTransformer);
    // A null set fails here with this message instead of being returned.
    Preconditions4.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }
}
