package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * A use case that takes a set of paged card list transformers (TransformerTarget_MembersInjector).
 */
public interface TransformerTarget {
    /** Replaces the set of transformers applied to each result. */
    void setTransformers(Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers);
}
