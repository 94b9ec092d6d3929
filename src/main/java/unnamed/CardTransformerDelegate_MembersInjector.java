/*
 * Supplies a CardTransformerDelegate with its set of ItemListResult<Card> transformers by passing
 * the set to setTransformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformerDelegate_MembersInjector implements MembersInjector2<CardTransformerDelegate> {
    public static void injectTransformers(CardTransformerDelegate instance, Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
