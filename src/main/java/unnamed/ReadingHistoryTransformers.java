package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Dagger factory of the reading-history refresh transformers: the module's full set (filter,
 * error-tip clearer and refresh tip), built anew on every get().
 */
public final class ReadingHistoryTransformers
        implements Factory<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> {
    public final TransformerSets module;

    public ReadingHistoryTransformers(TransformerSets module) {
        this.module = module;
    }

    public static ReadingHistoryTransformers create(TransformerSets module) {
        return new ReadingHistoryTransformers(module);
    }

    @Override
    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> get() {
        return module.createFullTransformers();
    }
}
