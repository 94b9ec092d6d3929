/*
 * Injection helper whose only member hands a set of Observable transformers for card item lists to
 * a TransformableCardUseCase through setTransformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformersMembersInjector implements MembersInjector2<TransformableCardUseCase> {
  public static void injectTransformers(
      TransformableCardUseCase instance, Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
