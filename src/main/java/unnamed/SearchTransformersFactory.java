package unnamed;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;

import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

/**
 * Dagger factory of the keyword list's load-more transformer set (KeywordModule's
 * getLoadMoreTransformers); asks the module for a fresh set on every get(). Nothing is cached.
 */
public final class SearchTransformersFactory implements TypedProvider<Set<ObservableTransformer<ChannelCardList, ChannelCardList>>> {
  public final KeywordModule module;
  public final Provider<KeywordData> dataProvider;

  public SearchTransformersFactory(KeywordModule module, Provider<KeywordData> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public Set<ObservableTransformer<ChannelCardList, ChannelCardList>> get() {
    return provideTransformers(module, dataProvider);
  }

  public static SearchTransformersFactory create(KeywordModule module,
      Provider<KeywordData> dataProvider) {
    return new SearchTransformersFactory(module, dataProvider);
  }

  /**
   * Resolves the KeywordData provider at call time, not at construction.
   */
  public static Set<ObservableTransformer<ChannelCardList, ChannelCardList>> provideTransformers(KeywordModule instance,
      Provider<KeywordData> dataProvider) {
    return provideNonNullTransformers(instance, dataProvider.get());
  }

  /**
   * A null set from the module fails here with the given message instead of reaching the consumer.
   */
  public static Set<ObservableTransformer<ChannelCardList, ChannelCardList>> provideNonNullTransformers(KeywordModule instance,
      KeywordData data) {
    Set<ObservableTransformer<ChannelCardList, ChannelCardList>> transformers = instance.getLoadMoreTransformers(data);
    Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }
}
