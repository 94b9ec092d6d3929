package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Dagger module of the news-collection page: the transformers its use cases run over what they
 * load. The first set passes the pages unchanged; the second puts them through the usual card
 * filter and transformer, filter first. Each call returns a new set.
 */
public class ViewModule2 {

    public Set<ObservableTransformer<CardListPage, CardListPage>> getTransformers() {
        return new LinkedHashSet<>();
    }

    public Set<ObservableTransformer<CardListPage, CardListPage>> provideCardListTransformers() {
        Set<ObservableTransformer<CardListPage, CardListPage>> transformers = new LinkedHashSet<>();
        transformers.add(new CardListFilter<>());
        transformers.add(new CardListTransformer<>());
        return transformers;
    }
}
