/*
 * Loads a news card list for one channel, keeping the working list in the inherited localList that
 * every method reads or changes. readCache fills that list from cached cards and records its size
 * as pageSize. getItemList re-emits the list as it stands, fetchItemList refreshes it using the
 * first card's id, and fetchNextPage asks for more using the last card's id. Both network paths
 * save the whole updated list through remoteSource and wrap it with the server's hasMore flag.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class CardListLoader5 extends CardListManager2 implements
        PagedItemSource<Card, BaseCardData, PagedItemList<Card>>, CacheReader<Card> {
    public final NewsTaskObservables repository;
    public final ChannelCacheReader remoteSource;
    public int pageSize;

    public CardListLoader5(ChannelCacheReader remoteSource, NewsTaskObservables repository, CardRepoHelper ybCardPvcRepoHelper) {
        super(ybCardPvcRepoHelper);
        this.remoteSource = remoteSource;
        this.repository = repository;
    }

    @Override
    public Observable<PagedItemList<Card>> getItemList(BaseCardData data) {
        // No network call; the current list is emitted with hasMore always true.
        return Observable.just(new PagedItemList(localList, true));
    }


    @Override
    public Observable<PagedItemList<Card>> fetchItemList(BaseCardData data) {
        // The newest known card sits at index 0; with no cards the query is made with an empty id.
        String id = "";
        if (!localList.isEmpty() && localList.size() > 0) {
            id = ((Card) localList.get(0)).id;
        }
        // The check consumers run before LocalListUpdater and PushCheckCardInserter change localList,
        // and cards are saved only after both have run.
        return repository.queryByTopic(id)
                .doOnNext(new ApiResponseErrorChecker<>())
                .doOnNext(new ResponseConsumer<>())
                .doOnNext(new NonEmptyResponseConsumer<>())
                .doOnNext(new LocalListUpdater<>(localList))
                .doOnNext(new PushCheckCardInserter<>(localList))
                .flatMap(new Function<ListRequestSupplier<Card>, ObservableSource<PagedItemList<Card>>>() {
                    @Override
                    public ObservableSource<PagedItemList<Card>> apply(ListRequestSupplier<Card> listRequestSupplier) {
                        // The whole list is saved, not only the cards this response added.
                        remoteSource.saveCards(localList);
                        return Observable.just(new PagedItemList(localList, listRequestSupplier.hasMore()));
                    }
                });
    }

    @Override
    public Observable<FlaggedList<Card>> readCache(CacheRequest cacheRequest) {
        return loadCache();
    }

    /**
     * Must run before fetchNextPage, because pageSize is only set here.
     */
    public Observable<FlaggedList<Card>> loadCache() {
        return remoteSource.loadCachedCards()
                .compose(new CacheListTransformer(localList))
                .compose(new PushCheckCardTransformer(localList))
                .flatMap(new Function<List<Card>, ObservableSource<FlaggedList<Card>>>() {
                    @Override
                    public ObservableSource<FlaggedList<Card>> apply(List<Card> cards) {
                        // Size after both cache transformers have run, e.g. 20 cached cards give
                        // pageSize 20.
                        pageSize = localList.size();
                        return Observable.just(new FlaggedList(localList, false));
                    }
                });
    }

    @Override
    public Observable<PagedItemList<Card>> fetchNextPage(BaseCardData data) {
        String id = null;
        // The last id is sent only once the list holds at least pageSize cards; e.g. with pageSize
        // 20, a list of 20 sends the 20th card's id, while a list of 15 sends null.
        if (!localList.isEmpty() && localList.size() >= pageSize) {
            id = ((Card) localList.get(localList.size() - 1)).id;
        }
        return repository.queryByLocation(id)
                .compose(new NewsListTransformer4(localList))
                .flatMap(new Function<GetPushRequest, ObservableSource<PagedItemList<Card>>>() {
                    @Override
                    public ObservableSource<PagedItemList<Card>> apply(GetPushRequest getPushRequest) {
                        remoteSource.saveCards(localList);
                        return Observable.just(new PagedItemList(localList, getPushRequest.hasMore()));
                    }
                });
    }
}
