/*
 * Member injector that hands a set of card-list transformers to a CardTransformerPresenter5
 * through its setter, all in one static call.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class FeedTransformersInjector implements MembersInjector2<CardTransformerPresenter5> {
    public static void injectTransformers(CardTransformerPresenter5 instance,
                                          Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
