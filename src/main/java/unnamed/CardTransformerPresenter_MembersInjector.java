/*
 * Hands the set of card-list transformers to a CardTransformerPresenter through setTransformers,
 * using one static, stateless method.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformerPresenter_MembersInjector implements InstanceInjector<CardTransformerPresenter> {


  public static void injectTransformers(
      CardTransformerPresenter instance,
      Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
