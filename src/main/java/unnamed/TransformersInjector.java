/*
 * Injector that hands the given set of card-list Observable transformers to a
 * CardStreamTransformer2 through setTransformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformersInjector implements MembersInjector2<CardStreamTransformer2> {

  public static void injectTransformers(CardStreamTransformer2 instance,
      Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
