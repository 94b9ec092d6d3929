/*
 * Supplies the keyword list's card transformer set to the injection graph. Each get call goes
 * through the static provide and provideNonNull methods and asks the module again, with nothing
 * cached. The result is handed to Preconditions4.requireNonNull with a message before it is
 * returned. create is equivalent to calling the constructor.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Provides the set of card list transformers from a {@link KeywordModule} (the keyword list's card-update set).
 */
public final class KeywordModule_ProvideTransformersFactory implements TypedProvider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> {

  /**
   * The module whose provideTransformers builds the set on every get.
   */
  public final KeywordModule module;

  public KeywordModule_ProvideTransformersFactory(KeywordModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> get() {
    return provide(module);
  }

  public static KeywordModule_ProvideTransformersFactory create(KeywordModule module) {
    return new KeywordModule_ProvideTransformersFactory(module);
  }

  public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provide(KeywordModule module) {
    return provideNonNull(module);
  }

  public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideNonNull(KeywordModule module) {
    Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> set = module.provideTransformers();
    Preconditions4.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }
}
