/*
 * Passes the set of CardItem3 stream transformers to a CardStreamPresenter through setTransformers
 * after construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardStreamPresenter_MembersInjector implements MembersInjector2<CardStreamPresenter> {

    public static void injectTransformers(CardStreamPresenter instance,
            Set<ObservableTransformer<CardItem3, CardItem3>> transformers) {
        instance.setTransformers(transformers);
    }
}
