package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Dagger members injector of FollowedItemRepository (FollowedItemRepository_Factory): sets the list's
 * result transformers through the use case's setter.
 */
public final class FollowedItemTransformerInjector implements MembersInjector2<FollowedItemRepository> {

    public static void injectTransformers(FollowedItemRepository instance,
                                          Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
