/*
 * Hands a presenter its set of transformers for paged card lists through one static helper that
 * calls the presenter's setter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardListPresenter9_MembersInjector implements MembersInjector2<CardListPresenter9> {
    public static void injectTransformers(CardListPresenter9 instance, Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers) {
        // Goes through the setter, so any logic in setTransformers runs at injection.
        instance.setTransformers(transformers);
    }
}
