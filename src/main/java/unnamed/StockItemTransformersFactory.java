package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Provides the optional-stock channel's transformers of a page of cards
 * (TransformerProvider2.getListTransformers); each get() builds a new set.
 */
public final class StockItemTransformersFactory
    implements TypedProvider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> {
    public final TransformerProvider2 module;

    public StockItemTransformersFactory(TransformerProvider2 module) {
        this.module = module;
    }

    public static StockItemTransformersFactory create(TransformerProvider2 module) {
        return new StockItemTransformersFactory(module);
    }

    @Override
    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> get() {
        return Preconditions4.requireNonNull(module.getListTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
