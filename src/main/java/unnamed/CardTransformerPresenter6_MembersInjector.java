/*
 * Injects a set of CardList3 stream transformers into a CardTransformerPresenter6 through its
 * setter. The single static method does all of the injector's work.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformerPresenter6_MembersInjector implements MembersInjector2<CardTransformerPresenter6> {
  public static void injectTransformers(CardTransformerPresenter6 instance,
      Set<ObservableTransformer<CardList3, CardList3>> cardTransformers) {
    instance.setTransformers(cardTransformers);
  }
}
