package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;
import io.reactivex.ObservableTransformer;
import java.util.Set;

/**
 * Dagger factory of the plain list transformers (lcTransformers) of the UGC page's load-more use case.
 */
public final class PagedTransformers implements Factory<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> {
    public final CardTransformerFactory module;

    public PagedTransformers(CardTransformerFactory module) {
        this.module = module;
    }

    public static PagedTransformers create(CardTransformerFactory module) {
        return new PagedTransformers(module);
    }

    @Override
    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> get() {
        return module.lcTransformers();
    }
}
