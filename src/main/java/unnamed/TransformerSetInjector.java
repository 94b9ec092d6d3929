/*
 * Members injector whose static method hands a set of NewsListRequest transformers to a
 * CardListPresenter through setTransformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerSetInjector implements MembersInjector2<CardListPresenter> {
    public static void injectTransformers(CardListPresenter instance,
          Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers) {
        instance.setTransformers(transformers);
    }
}
