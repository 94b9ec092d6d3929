/*
 * Injects members into a CardPipelineWithSchedulers: injectTransformers hands the given set of
 * card list transformers to the instance through setTransformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardPipelineWithSchedulers_MembersInjector implements MembersInjector2<CardPipelineWithSchedulers> {

    public static void injectTransformers(CardPipelineWithSchedulers instance, Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
