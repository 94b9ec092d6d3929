/*
 * Dagger factory that supplies the set of ObservableTransformers over FlaggedList<Card> by asking
 * the CardTransformers module for it. get() delegates to the static provideCardTransformers, which
 * goes through nonNullCardTransformers, so instance and static callers share one path. The
 * module's set is returned as it is, and a null result is rejected instead of being passed into
 * the injection graph.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformers_GetFlaggedListTransformersFactory implements Factory<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> {
  public final CardTransformers module;

  public CardTransformers_GetFlaggedListTransformersFactory(CardTransformers module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> get() {
    return provideCardTransformers(module);
  }

  public static CardTransformers_GetFlaggedListTransformersFactory create(CardTransformers module) {
    return new CardTransformers_GetFlaggedListTransformersFactory(module);
  }

  public static Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> provideCardTransformers(CardTransformers module) {
    return nonNullCardTransformers(module);
  }

  public static Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> nonNullCardTransformers(CardTransformers module) {
    Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformers = module.getFlaggedListTransformers();
    // Preconditions.checkNotNull throws with this message when the module returns null, because
    // the providing method is not marked @Nullable.
    Preconditions.checkNotNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }
}
