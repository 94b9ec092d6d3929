/*
 * Loads cards for a vertical channel list in pages and keeps them in the inherited localList.
 * fetchItemList requests from position 0 and fetchNextPage from the stored endPosition. Both pass
 * the repository result through a list transformer bound to localList, tag it with the group ids,
 * store the next position and emit localList with the result's hasMore flag. getItemList serves
 * localList without a request. endPosition is shared state, so a next-page call reads the position
 * the previous fetch stored.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.IgnoreException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class CardListLoader7 extends CardListManager2 implements PagedItemSource<Card, VerticalQuery, PagedItemList<Card>> {
    // position used to fetch the next page
    public int endPosition;
    public final TaskObservableFactory3 repository;

    public CardListLoader7(TaskObservableFactory3 repository, CardRepoHelper repoHelper) {
        super(repoHelper);
        this.repository = repository;
    }


    @Override
    public Observable<PagedItemList<Card>> getItemList(VerticalQuery cardItem) {
        // Nothing is fetched here: returns the local list, or an error when it is empty
        if (localList.isEmpty()) {
            return Observable.error(new IgnoreException(""));
        }
        // hasMore is false, so callers see the local list as complete.
        return Observable.just(new PagedItemList<>(localList, false));
    }

    /**
     * Only for load more,
     */
    public final int getEndPosition() {
        // updateEndPosition already replaces -1, so within this class the fallback is reached only
        // when the public field is set to -1 from outside.
        if (endPosition == -1) {
            endPosition = localList.size(); // fall back to localList's size as position
        }
        return endPosition;
    }

    @Override
    public Observable<PagedItemList<Card>> fetchNextPage(VerticalQuery params) {
        // Raw, as in ChannelListFetcher: the transformer's item bound (Identifiable) is not
        // declared on Card.
        NewsListTransformer2 transformer = new NewsListTransformer2(localList);
        // Calling getEndPosition here also turns a -1 into the current list size before the
        // request is built.
        return repository.createTaskObservable(
                getEndPosition(),
                params.fromId,
                params.count,
                params.channelId, false)
                .compose(transformer)
                .doOnNext(new ChannelCardGroupSetter<>(
                        params.groupId,
                        params.groupFromId,
                        params.fromId,
                        params.fromId)
                )

                .flatMap(new Function<NewsListRequest2, ObservableSource<PagedItemList<Card>>>() {
                    @Override
                    public ObservableSource<PagedItemList<Card>> apply(NewsListRequest2 result) {
                        // The position is stored before anything is emitted, so a fetchNextPage
                        // triggered by this emission already reads the new value.
                        updateEndPosition(result);
                        return Observable.just(new PagedItemList<>(localList, result.hasMore()));
                    }
                });
    }

    @Override
    public Observable<PagedItemList<Card>> fetchItemList(VerticalQuery params) {
        // Position 0 restarts from the first page; the other arguments match fetchNextPage.
        return repository.createTaskObservable(
                0,
                params.fromId,
                params.count,
                params.channelId, false)
                .compose(new NewsListTransformer<>(localList))
                .doOnNext(new ChannelCardGroupSetter<>(
                        params.groupId,
                        params.groupFromId,
                        params.fromId,
                        params.fromId)
                )
                .flatMap(new Function<NewsListRequest2, ObservableSource<PagedItemList<Card>>>() {
                    @Override
                    public ObservableSource<PagedItemList<Card>> apply(NewsListRequest2 supplier) {
                        updateEndPosition(supplier);
                        return Observable.just(new PagedItemList<>(localList, supplier.hasMore()));
                    }
                });
    }

    public final void updateEndPosition(ListRequestSupplier channelCardListSupplier) {
        // Example: a page index of 40 is stored as is, while -1 with 25 cards in localList stores
        // 25.
        endPosition = channelCardListSupplier.getPageIndex();
        if (endPosition == -1) {
            endPosition = localList.size();
        }
    }
}
