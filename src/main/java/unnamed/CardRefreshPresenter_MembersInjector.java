/*
 * Injects a set of observable transformers over CardListAdapter into a CardRefreshPresenter
 * through its setter; it holds no state.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardRefreshPresenter_MembersInjector implements InstanceInjector<CardRefreshPresenter> {

    public static void setTransformers(CardRefreshPresenter instance, Set<ObservableTransformer<CardListAdapter, CardListAdapter>> transformers) {
        instance.setTransformers(transformers);
    }
}
