/*
 * Injection helper that passes a set of Rx transformers for paged card lists to a CardListUseCase2
 * through its setter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardListUseCase2_MembersInjector implements MembersInjector2<CardListUseCase2> {

    public static void injectTransformers(
            CardListUseCase2 instance,
            Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers) {
        instance.setTransformers(transformers);
    }

}
