/*
 * Injects the set of card stream transformers into a CardStreamController by handing it to the
 * controller's setTransformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardStreamController_MembersInjector implements MembersInjector2<CardStreamController> {
    public static void setTransformers(CardStreamController instance, Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers
    ) {
        instance.setTransformers(transformers);
    }
}
