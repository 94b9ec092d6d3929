/*
 * Injects the set of paged-list transformers into an existing CardListLoader8 by passing it
 * unchanged to setTransformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardListLoader8_MembersInjector implements MembersInjector2<CardListLoader8> {
    public static void injectTransformers(CardListLoader8 instance,
                                          Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
