/*
 * Sets the card-list transformers on a TransformableFeed through setTransformers; injectMembers
 * hands the feed the set returned by its own getTransformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformableFeed_MembersInjector implements MembersInjector2<TransformableFeed> {

    public void injectMembers(TransformableFeed instance) {
        injectTransformers(instance, instance.getTransformers());
    }

    public static void injectTransformers(
            TransformableFeed instance, Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> injectedTransformers) {
        instance.setTransformers(injectedTransformers);
    }
}
