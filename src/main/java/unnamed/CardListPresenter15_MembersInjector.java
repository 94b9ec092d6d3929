/*
 * Injects the set of card-list result transformers into a CardListPresenter15 through its setter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardListPresenter15_MembersInjector implements MembersInjector2<CardListPresenter15> {

    public static void injectTransformers(CardListPresenter15 instance, Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
