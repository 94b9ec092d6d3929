/*
 * Builds three transformer sets, for feed items, channel items and card list results, and each set
 * holds a CardListFilter followed by a CardDisplayTypeFilter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class TransformerSetProvider4 {
    public Set<ObservableTransformer<CardItem3, CardItem3>> createFeedTransformers() {
        // A LinkedHashSet keeps insertion order, so iteration meets the list filter before the
        // display-type filter; each call returns a new set.
        Set<ObservableTransformer<CardItem3, CardItem3>> transformers =
                new LinkedHashSet<>();
        transformers.add(new CardListFilter<>());
        transformers.add(new CardDisplayTypeFilter<>());
        return transformers;
    }

    public Set<ObservableTransformer<CardItem3, CardItem3>> createChannelTransformers() {
        Set<ObservableTransformer<CardItem3, CardItem3>> transformers =
                new LinkedHashSet<>();
        transformers.add(new CardListFilter<>());
        transformers.add(new CardDisplayTypeFilter<>());
        return transformers;
    }

    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> createCardTransformers() {
        Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers =
                new LinkedHashSet<>();
        transformers.add(new CardListFilter<>());
        transformers.add(new CardDisplayTypeFilter<>());
        return transformers;
    }
}
