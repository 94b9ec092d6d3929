/*
 * Injects the set of card-list stream transformers into a CardListTransformers instance through
 * its setter; each transformer maps an ItemListResult of cards to another.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardListTransformers_MembersInjector implements MembersInjector2<CardListTransformers> {

  public static void injectTransformers(final CardListTransformers instance,
      Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
