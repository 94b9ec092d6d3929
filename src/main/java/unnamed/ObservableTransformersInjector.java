/*
 * Hands a set of card-list stream transformers to a CardTransformersHolder through its setter; the
 * class keeps no state of its own.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ObservableTransformersInjector implements MembersInjector2<CardTransformersHolder> {
    public static void injectTransformers(CardTransformersHolder target, Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        target.setTransformers(transformers);
    }
}
