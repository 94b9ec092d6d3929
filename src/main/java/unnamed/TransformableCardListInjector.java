/*
 * Injects a set of Card list transformers into a CardTransformersPresenter by handing it to the
 * presenter's setTransformers method.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformableCardListInjector implements MembersInjector2<CardTransformersPresenter> {

    public static void injectTransformers(CardTransformersPresenter instance, Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
