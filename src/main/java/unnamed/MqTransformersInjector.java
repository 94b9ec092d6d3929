/*
 * Static injector that passes a set of CardList2 transformers to CardListPresenter7 through
 * setTransformers.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class MqTransformersInjector implements MembersInjector2<CardListPresenter7> {

    public static void injectTransformers(CardListPresenter7 instance, Set<ObservableTransformer<CardList2, CardList2>> transformers) {
        instance.setTransformers(transformers);
    }	
    
}
