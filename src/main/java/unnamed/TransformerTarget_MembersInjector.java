/*
 * Member injector that hands a set of PagedItemList transformers to a TransformerTarget through
 * its setTransformers method.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerTarget_MembersInjector {

    public static void injectTransformers(
            TransformerTarget instance,
            Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers
    ) {
        instance.setTransformers(transformers);
    }
}
