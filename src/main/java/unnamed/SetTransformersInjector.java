/*
 * Member injector that passes a set of card-list stream transformers to a CardStreamTransformer
 * through its setTransformers method.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class SetTransformersInjector implements MembersInjector2<CardStreamTransformer> {
    public static void injectTransformers(CardStreamTransformer instance,
                                          Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
