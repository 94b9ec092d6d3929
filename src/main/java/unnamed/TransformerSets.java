/*
 * Builds ordered sets of card-list transformers: a basic set with only the card filter, and a full
 * set that also clears fetch-error tips and sets refresh tips.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class TransformerSets {
    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> createBasicTransformers() {
        // LinkedHashSet keeps insertion order, so the filter comes first when either set is
        // iterated.
        Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> set = new LinkedHashSet<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>();
        set.add(new CardListFilter());
        return set;
    }

    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> createFullTransformers() {
        Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> set = new LinkedHashSet<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>();
        set.add(new CardListFilter());
        set.add(new FetchErrorTipClearer());
        // Each call creates new transformer instances; RefreshTipSetter receives 15 as given.
        set.add(new RefreshTipSetter(15));
        return set;
    }
}
