/*
 * Injects the set of FlaggedList<Card> stream transformers into a CardListPresenter through its
 * setter. The single static method is the whole injector.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ListTransformersInjector implements MembersInjector2<CardListPresenter> {
  public static void injectTransformers(
      CardListPresenter instance,
      Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformersSet) {
    instance.setTransformers(transformersSet);
  }
}
