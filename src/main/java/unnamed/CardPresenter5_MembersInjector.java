/*
 * Injects the set of card list transformers into a CardPresenter5 by passing the given set to its
 * setTransformers method.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardPresenter5_MembersInjector implements MembersInjector2<CardPresenter5> {
  public static void injectTransformers(CardPresenter5 instance,
      Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
