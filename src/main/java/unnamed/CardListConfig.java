/*
 * Supplies paged card lists as RxJava observables from repository, built around the inherited
 * localList. A reload fetches the first page and emits its items. A next-page fetch asks for more
 * cards starting at the current list size and emits the whole localList. getItemList re-emits
 * localList without making any request.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class CardListConfig extends CardListManager2 implements PagedItemSource<Card, KeyedItem, PagedItemList<Card>> {

    public final TaskObservableFactory2 repository;

    public CardListConfig(CardRepoHelper helper, TaskObservableFactory2 repository) {
        super(helper);
        this.repository = repository;
    }

    @Override
    public Observable<PagedItemList<Card>> fetchNextPage(KeyedItem loadMoreKey) {
        // The offset is localList.size() with a count of 30, so holding 60 cards requests from 60.
        // hasMore comes from the result, but the emitted list is localList itself, not only the
        // new page.
        return repository.loadPage(loadMoreKey, localList.size(), 30)
                .compose(new NewsListTransformer4<>(localList))
                .flatMap(new Function<NewsListRequest2, ObservableSource<PagedItemList<Card>>>() {
                    @Override
                    public ObservableSource<PagedItemList<Card>> apply(NewsListRequest2 tp) {
                        return Observable.just(new PagedItemList<Card>(CardListConfig.this.localList, tp.hasMore()));
                    }
                });
    }

    @Override
    public Observable<PagedItemList<Card>> getItemList(KeyedItem pagedKey) {
        return Observable.just(new PagedItemList<Card>(localList, true));
    }

    @Override
    public Observable<PagedItemList<Card>> fetchItemList(KeyedItem reloadKey) {
        return repository.loadFirstPage(reloadKey)
                .compose(new NewsListTransformer<>(localList))
                .flatMap(new Function<NewsListRequest2, ObservableSource<PagedItemList<Card>>>() {
                    @Override
                    public ObservableSource<PagedItemList<Card>> apply(NewsListRequest2 tp) {
                        // hasMore is always true after a reload.
                        return Observable.just(new PagedItemList<Card>(tp.getItems(), true));
                    }
                });
    }
}
