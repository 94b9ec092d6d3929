package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Provides the set of card list transformers from a {@link CardTransformerModule}.
 */
public final class TransformerSetProvider3 implements TypedProvider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> {

  public final CardTransformerModule module;

  /**
   * Nothing is cached here; each get() calls module.provideTransformers() again.
   */
  public TransformerSetProvider3(CardTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> get() {
    return provide(module);
  }

  public static TransformerSetProvider3 create(CardTransformerModule module) {
    return new TransformerSetProvider3(module);
  }

  public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provide(CardTransformerModule module) {
    return provideNonNull(module);
  }

  /**
   * Fails fast when the module returns null and otherwise returns the set unchanged.
   */
  public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideNonNull(CardTransformerModule module) {
    Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> set = module.provideTransformers();
    Preconditions4.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }
}
