/*
 * Supplies the module's set of feed transformers to the injection graph. get() passes the held
 * module to provideTransformers, which forwards to provideTransformersChecked, where
 * feedTransformers() is called afresh on every request and its result is required to be non-null.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerSets2_FeedTransformersFactory implements TypedProvider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> {
  public final TransformerSets2 module;

  public TransformerSets2_FeedTransformersFactory(TransformerSets2 module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> get() {
    return provideTransformers(module);
  }

  public static TransformerSets2_FeedTransformersFactory create(TransformerSets2 module) {
    return new TransformerSets2_FeedTransformersFactory(module);
  }

  public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideTransformers(TransformerSets2 instance) {
    return provideTransformersChecked(instance);
  }

  public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideTransformersChecked(TransformerSets2 instance) {
    Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers = instance.feedTransformers();
    // A null set from the module fails here with this message instead of reaching consumers such
    // as the presenter factory's transformer provider.
    Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }
}
