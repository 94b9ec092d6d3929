/*
 * Injects the set of card-list stream transformers into a presenter by passing it to the
 * presenter's setter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

@SuppressWarnings("all")
public final class CardTransformPresenter_MembersInjector implements MembersInjector2<CardTransformPresenter> {

  public static void injectTransformers(CardTransformPresenter instance, Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
    instance.setTransformers(transformers);
  }
}
