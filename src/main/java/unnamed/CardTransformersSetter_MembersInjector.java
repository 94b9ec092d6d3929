/*
 * Injects a set of card-list stream transformers into a CardTransformersSetter by passing the set
 * straight to its setTransformers method.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformersSetter_MembersInjector {

    public static void injectTransformers(CardTransformersSetter instance,
                                          Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
