/*
 * Injection helper whose static method passes a set of RxJava transformers over
 * ItemListResult<Card> to a CardTransformersHolder's setTransformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerBinder implements MembersInjector2<CardTransformersHolder> {
    public static void injectTransformers(CardTransformersHolder instance, Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
