/*
 * Builds the set of RxJava transformers that paged card lists pass through.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class TransformerFactory {

    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> createTransformers() {
        
        // LinkedHashSet keeps insertion order, so iteration gives the filter first, then the list
        // transformer, then the response task.
        Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new CardListFilter<>());
        transformers.add(new CardListTransformer<>());
        transformers.add(new GenericResponseTask<>());

        return transformers;
    }
}
