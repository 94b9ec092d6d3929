/*
 * Hands a set of card-list observable transformers to a CardListInteractor through its setter, so
 * the interactor receives them from outside.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformersMembersInjector {
  public static void injectTransformers(CardListInteractor instance, Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
