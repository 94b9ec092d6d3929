/*
 * Serves the inherited localList as a single page. A full fetch first loads cached cards and
 * passes them through a CacheListTransformer bound to localList. The next-page and plain gets emit
 * localList at once, with no loading.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class CardItemListSource extends BaseListDataSource implements PagedItemSource<Card, BaseCardData, PagedItemList<Card>> {

    public final CachedCardsLoader dataSource;

    public CardItemListSource(CardRepoHelper context, CachedCardsLoader dataSource) {
        super(context);
        this.dataSource = dataSource;
    }

    @Override
    public Observable<PagedItemList<Card>> fetchItemList(BaseCardData input) {
        return dataSource.loadCachedCards()
                .compose(new CacheListTransformer<>(localList))
                .flatMap(new Function<List<Card>, ObservableSource<PagedItemList<Card>>>() {
                    @Override
                    public ObservableSource<PagedItemList<Card>> apply(List<Card> cards) {
                        // The emitted cards are not used. The result wraps localList itself, with
                        // the flag false.
                        return Observable.just(new PagedItemList<>(localList, false));
                    }
                });
    }

    @Override
    public Observable<PagedItemList<Card>> fetchNextPage(BaseCardData input) {
        // Builds the result when the method is called, not on subscription, and loads nothing.
        return Observable.just(new PagedItemList<>(localList, false));
    }

    @Override
    public Observable<PagedItemList<Card>> getItemList(BaseCardData input) {
        return Observable.just(new PagedItemList<>(localList, false));
    }
}
