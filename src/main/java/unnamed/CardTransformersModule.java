/*
 * Supplies ordered sets of ObservableTransformer for card list streams. Each call returns a new
 * LinkedHashSet, and insertion order is kept, so in defaultTransformers the error handler comes
 * before the card filter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class CardTransformersModule {

    public Set<ObservableTransformer<CardList2,
            CardList2>> emptyTransformers() {

        return new LinkedHashSet<>();
    }

    public Set<ObservableTransformer<CardList2, CardList2>> defaultTransformers() {
        Set default2 = new LinkedHashSet<>();
        default2.add(new MiguNoProgramListErrorHandler());
        default2.add(new NonMiguCardFilter<CardList2>());
        return default2;

    }

    /**
     * Item-list variant that holds only the error handler, without the filter.
     */
    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> cardTransformers() {

        Set default2 = new LinkedHashSet<>();
        default2.add(new MiguNoProgramListErrorHandler());
        return default2;

    }



}
