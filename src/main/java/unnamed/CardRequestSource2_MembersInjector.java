/*
 * Sets a set of observable transformers, each mapping a paged card list to a paged card list, on a
 * CardRequestSource2 through its setter. The injector keeps no state of its own.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Hands the transformers to a {@link CardRequestSource2}.
 */
public final class CardRequestSource2_MembersInjector implements MembersInjector2<CardRequestSource2> {
  public static void injectTransformers(CardRequestSource2 instance,
      Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
