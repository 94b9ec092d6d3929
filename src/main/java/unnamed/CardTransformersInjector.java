/*
 * Hands a set of RxJava transformers over ItemListResult<Card> to a CardTransformerHost through
 * its setTransformers; the class keeps no state of its own.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformersInjector implements MembersInjector2<CardTransformerHost> {

    public static void injectTransformers(CardTransformerHost instance, Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
