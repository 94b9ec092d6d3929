/*
 * Static injector that passes a set of FlaggedList<Card> transformers to CardUseCase through its
 * setTransformers method.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class MpTransformersInjector implements MembersInjector2<CardUseCase> {
    public static void injectTransformers(CardUseCase instance, Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
