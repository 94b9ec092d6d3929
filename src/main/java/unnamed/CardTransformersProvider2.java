package unnamed;

import com.wellatro.news.data.card.Card;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Each get() asks the module again for its transformer set.
 */
public final class CardTransformersProvider2 implements Factory<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> {
  public final CardTransformers module;

  public CardTransformersProvider2(CardTransformers module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> get() {
    return provideCardTransformers(module);
  }

  public static CardTransformersProvider2 create(CardTransformers module) {
    return new CardTransformersProvider2(module);
  }

  public static Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> provideCardTransformers(CardTransformers module) {
    return nonNullCardTransformers(module);
  }

  public static Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> nonNullCardTransformers(CardTransformers module) {
    Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformers = module.getFlaggedListTransformers();
    // The set must not be null; the check carries the non-null @Provides message before the set is
    // returned.
    Preconditions.checkNotNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }
}
