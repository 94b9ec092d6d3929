/*
 * Exposes the module's getItemListTransformers set through the TypedProvider interface. get and
 * provideTransformers both route to provideNonNullTransformers, which calls the module each time
 * and rejects a null set.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformerProvider_GetItemListTransformersFactory implements TypedProvider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> {

  /**
   * The module whose getItemListTransformers is invoked on every get.
   */
  public final CardTransformerProvider module;

  public CardTransformerProvider_GetItemListTransformersFactory(CardTransformerProvider module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> get() {
    return provideTransformers(module);
  }

  public static CardTransformerProvider_GetItemListTransformersFactory create(CardTransformerProvider module) {
    return new CardTransformerProvider_GetItemListTransformersFactory(module);
  }

  public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideTransformers(CardTransformerProvider module) {
    return provideNonNullTransformers(module);
  }

  public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideNonNullTransformers(CardTransformerProvider module) {
    Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers = module.getItemListTransformers();
    // The check runs on every call, because the module method is invoked again each time.
    Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }
}
