/*
 * Dagger factory that supplies the set of ObservableTransformers over PagedItemList of Card built
 * by the TransformerSets module, rejecting a null result.
 */
package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerSets_CreateBasicTransformersFactory implements Factory<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> {
  public final TransformerSets module;

  public TransformerSets_CreateBasicTransformersFactory(TransformerSets module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> get() {
    // Delegates to the module on each call, so whether the same set comes back depends on
    // createBasicTransformers; nothing is cached here.
    return provideTransformers(module);
  }

  public static TransformerSets_CreateBasicTransformersFactory create(TransformerSets module) {
    return new TransformerSets_CreateBasicTransformersFactory(module);
  }

  public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> provideTransformers(TransformerSets instance) {
    return provideTransformersChecked(instance);
  }

  public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> provideTransformersChecked(TransformerSets instance) {
    Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> provided = instance.createBasicTransformers();
    // A null set stops here through Preconditions.checkNotNull with this message instead of
    // reaching consumers.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
