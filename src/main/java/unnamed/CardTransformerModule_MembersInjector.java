/*
 * A member injector for CardTransformerModule: its static injectTransformers hands the given set
 * of ItemListResult<Card> transformers to the instance's setTransformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformerModule_MembersInjector implements MembersInjector2<CardTransformerModule> {
    public static void injectTransformers(CardTransformerModule instance, Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
