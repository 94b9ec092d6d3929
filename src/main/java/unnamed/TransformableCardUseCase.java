package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * A card use case that takes a set of card list result transformers (TransformersMembersInjector).
 */
public interface TransformableCardUseCase {
    /** Replaces the set of transformers applied to each result. */
    void setTransformers(Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers);
}
