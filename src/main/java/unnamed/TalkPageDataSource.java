/*
 * Pages the cards of one talk into the shared localList, using the code of the ErrorCode argument
 * as the talk id and FeedAdRepository.fetchAds as the source. fetchItemList loads a first page of
 * 30. fetchNextPage follows with pages of 15, keyed by lastDocListId. getItemList replays the list
 * held now without a request. Both fetches also store the latest TalkInfo.
 */
package unnamed;

import com.wellatro.network.QueryMap;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.TalkInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class TalkPageDataSource extends CardListManager2
        implements PagedItemSource<Card, ErrorCode, CardItem3> {

    public final FeedAdRepository repository;

    /**
     * Cursor for fetchNextPage, taken from each response's last doc id; it is 0 until a fetch
     * succeeds, so fetchItemList runs first.
     */
    public int lastDocListId;
    public TalkInfo talkInfo;

    public TalkPageDataSource(FeedAdRepository feedMetaRepository, CardRepoHelper cardRepositoryHelper) {
        super(cardRepositoryHelper);
        repository = feedMetaRepository;
    }

    @Override
    public Observable<CardItem3> getItemList(ErrorCode param) {
        // Reports hasMore as true without checking, as fetchItemList does.
        return Observable.just(new CardItem3(localList, true, this.talkInfo));
    }

    @Override
    public Observable<CardItem3> fetchNextPage(ErrorCode param) {
        QueryMap builder = QueryMap.newInstance()
                .putSafety("talk_id", param.getCode())
                .putSafety("count", 15)
                .putSafety("last_doclist_id", lastDocListId);
        return repository.fetchAds(builder)
                .compose(new NewsListTransformer4<>(localList))
                .map(new Function<ListResponseWrapper, CardItem3>() {
                    @Override
                    public CardItem3 apply(ListResponseWrapper pair) {
                        TalkPageDataSource.this.talkInfo = pair.getTalkInfo();
                        updateLastDocListId(pair);
                        // hasMore comes from the response here, unlike the first page, which
                        // always reports true.
                        return new CardItem3(localList, pair.hasMore(), pair.getTalkInfo());
                    }
                });
    }

    @Override
    public Observable<CardItem3> fetchItemList(ErrorCode param) {
        QueryMap builder = QueryMap.newInstance()
                .putSafety("talk_id", param.getCode())
                .putSafety("count", 30);
        return repository.fetchAds(builder)
                .compose(new NewsListTransformer<>(localList))
                .map(new Function<ListResponseWrapper, CardItem3>() {
                    @Override
                    public CardItem3 apply(ListResponseWrapper pair) throws Exception {
                        TalkPageDataSource.this.talkInfo = pair.getTalkInfo();
                        updateLastDocListId(pair);
                        return new CardItem3(localList, true, pair.getTalkInfo());
                    }
                });
    }

    public final void updateLastDocListId(ListResponseWrapper pair) {
        lastDocListId = pair.getLastDocId();
    }
}
