/*
 * Sets a paged card transformer set on a CardListPresenter14 by passing it unchanged to
 * setTransformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerInjector implements MembersInjector2<CardListPresenter14> {
  public static void injectTransformers(CardListPresenter14 instance,
      Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
