/*
 * Injects the set of request transformers into a CardListPresenter by passing it to
 * setTransformers.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardListPresenter_MembersInjector implements MembersInjector2<CardListPresenter> {

    public static void injectTransformers(CardListPresenter instance, Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers) {
        instance.setTransformers(transformers);
    }

}
