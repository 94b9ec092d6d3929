/*
 * Hands a set of transformers over paged card lists to a TransformersHost through its setter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Sets the observable transformers on a {@link TransformersHost}.
 */
public final class TransformersHost_MembersInjector implements MembersInjector2<TransformersHost> {

    /**
     * The call fails with NullPointerException when instance is null; the set goes to
     * setTransformers unchanged.
     */
    public static void injectTransformers(
            TransformersHost instance, Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
