/*
 * Injects the set of card-list transformers into a CardPresenterImpl by passing it to its
 * setTransformers method.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardPresenterImpl_MembersInjector implements MembersInjector2<CardPresenterImpl> {
  public static void injectTransformers(
      CardPresenterImpl instance,
      Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
