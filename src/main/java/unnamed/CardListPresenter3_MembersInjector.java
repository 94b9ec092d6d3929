/*
 * Injection helper that gives a set of card-list page transformers to a CardListPresenter3 through
 * its setter rather than a direct field write.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardListPresenter3_MembersInjector implements MembersInjector2<CardListPresenter3> {

    /**
     * Injects or sets the instance transformers field.
     */
    public static void injectTransformers(CardListPresenter3 instance, Set<ObservableTransformer<CardListPage, CardListPage>> transformers) {
        instance.setTransformers(transformers);
    }

}
