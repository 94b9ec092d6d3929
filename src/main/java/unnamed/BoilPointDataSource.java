/*
 * Loads one card list through the playbill API and serves it as a paged source that has no further
 * pages. fetchItemList requests offset 0 and size 30, passes each response through the
 * ApiResponseErrorChecker, NonEmptyResponseConsumer and LocalListUpdater consumers (the last is
 * given the inherited localList), then emits a CardList2 wrapping localList. getItemList emits the
 * current localList without any request, and fetchNextPage always completes empty.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class BoilPointDataSource extends CardListManager2 implements PagedItemSource<Card, ChannelRequestParams, CardList2> {
    public final PlaybillListApi newsApi;

    @Override
    public Observable<CardList2> fetchNextPage(ChannelRequestParams paramsRequest5) {
        return Observable.empty();
    }

    public BoilPointDataSource(PlaybillListApi playbillListApi, CardRepoHelper cardRepoHelper) {
        super(cardRepoHelper);
        this.newsApi = playbillListApi;
    }

    @Override
    public Observable<CardList2> getItemList(ChannelRequestParams paramsRequest5) {
        return Observable.just(new CardList2(localList, false));
    }

    @Override
    public Observable<CardList2> fetchItemList(ChannelRequestParams paramsRequest5) {
        // The doOnNext consumers run in order, so localList is updated before flatMap wraps it; if
        // any consumer throws, RxJava turns that into onError and no CardList2 is emitted.
        return newsApi.fetchPlaybillList(paramsRequest5, 0, 30).doOnNext(new ApiResponseErrorChecker<>()).doOnNext(new NonEmptyResponseConsumer<>()).doOnNext(new LocalListUpdater<>(localList)).flatMap(new Function<FetchNewsListResponse, ObservableSource<CardList2>>() {
            @Override
            public ObservableSource<CardList2> apply(FetchNewsListResponse response) throws Exception {
                return Observable.just(new CardList2(localList, false));
            }
        });
    }

    /**
     * Raw-typed static accessor that returns the live localList reference held by the given
     * source.
     */
    public static List getLocalList(BoilPointDataSource boilPointDataSource) {
        return boilPointDataSource.localList;
    }
}
