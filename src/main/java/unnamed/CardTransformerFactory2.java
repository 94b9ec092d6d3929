/*
 * Dagger factory that supplies the set of card-list transformers. get passes through
 * provideTransformers to provideCardTransformerSet, which asks the TransformerSetProvider4 module
 * to build the set and rejects null. Nothing is cached here, so each get call asks the module
 * again.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformerFactory2
    implements Factory<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> {
  public final TransformerSetProvider4 module;

  public CardTransformerFactory2(TransformerSetProvider4 module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> get() {
    return provideTransformers(module);
  }

  /**
   * Static creation entry alongside the constructor; it only wraps the module.
   */
  public static CardTransformerFactory2 create(TransformerSetProvider4 module) {
    return new CardTransformerFactory2(module);
  }

  public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideTransformers(
      TransformerSetProvider4 instance) {
    return provideCardTransformerSet(instance);
  }

  public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideCardTransformerSet(
      TransformerSetProvider4 instance) {
    Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers =
        instance.createCardTransformers();
    // Throws NullPointerException with this message if the module returns null. The failure
    // therefore surfaces during injection rather than where the set is later used.
    Preconditions.checkNotNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }
}
