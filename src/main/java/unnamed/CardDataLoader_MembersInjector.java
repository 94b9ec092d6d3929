/*
 * Member injector that gives a CardDataLoader its set of RxJava transformers for paged card lists
 * through setTransformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardDataLoader_MembersInjector implements InstanceInjector<CardDataLoader> {

    public static void injectTransformers(
            CardDataLoader instance,
            Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
