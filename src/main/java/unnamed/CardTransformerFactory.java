/*
 * Builds sets of reactive stream transformers for card lists: the paged and plain item-list
 * variants each get a CardListFilter, and one paged variant also gets a transformer that rewrites
 * the tips on fetch failures. Each call builds a new LinkedHashSet holding new transformer
 * instances, so changing one caller's set does not affect another's. LinkedHashSet keeps insertion
 * order, so iterating a set yields the filter before the error-tip transformer.
 */
package unnamed;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.FetchDataFailException;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class CardTransformerFactory {
    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> lcTransformers() {
        Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> linkedHashSet = new LinkedHashSet();
        linkedHashSet.add(new CardListFilter<>());
        return linkedHashSet;
    }

    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> lcTransformersWithErrorTip() {
        Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> linkedHashSet = new LinkedHashSet();
        linkedHashSet.add(new CardListFilter<>());
        linkedHashSet.add(new AlbumPageTransformer<PagedItemList<Card>>() {
            @Override
            public void onError(int i, FetchDataFailException fetchDataFailException) {
                // Error code 3 leaves the exception's tips as they are; every other code gets the
                // default service error text as both its refresh tip and its content tip.
                if (i != 3) {
                    fetchDataFailException.setRefreshTip(ResourceUtil.getString(R.string.default_service_error_tip));
                    fetchDataFailException.setContentTip(ResourceUtil.getString(R.string.default_service_error_tip));
                }
            }
        });
        return linkedHashSet;
    }

    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> ncTransformers() {
        Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> linkedHashSet = new LinkedHashSet();
        linkedHashSet.add(new CardListFilter<>());
        return linkedHashSet;
    }
}
