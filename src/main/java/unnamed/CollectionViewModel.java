package unnamed;

import com.wellatro.network.QueryMap;
import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

/**
 * The videos of a video collection (the list below a video and its floating panel), loaded page
 * by page from contents/video-collection and kept in localList, so the card actions of the list
 * (delete, update) work on it like on the other card lists.
 */
public class CollectionViewModel extends CardListManager2
        implements PagedItemSource<Card, CollectionRequest, CardListPage> {
    public final VideoCollectionFetcher fetcher;
    public boolean hasMore = true;
    public String title;
    public int totalCount;

    public CollectionViewModel(CardRepoHelper cardRepoHelper, VideoCollectionFetcher fetcher) {
        super(cardRepoHelper);
        this.fetcher = fetcher;
    }

    /** Loads the first page; the list starts over. */
    @Override
    public Observable<CardListPage> fetchItemList(CollectionRequest request) {
        return fetchPage(request, 0, true);
    }

    /** Loads the page after the videos held so far. */
    @Override
    public Observable<CardListPage> fetchNextPage(CollectionRequest request) {
        return fetchPage(request, localList.size(), false);
    }

    /** The videos held so far, without a request. */
    @Override
    public Observable<CardListPage> getItemList(CollectionRequest request) {
        return Observable.just(currentPage());
    }

    public final Observable<CardListPage> fetchPage(CollectionRequest request, int start, final boolean reset) {
        QueryMap query = QueryMap.newInstance()
                .putSafety("vc_id", request.videoCollectionId)
                .putSafety("docid", request.docId)
                .putSafety("cstart", start)
                .putSafety("cend", start + NEWS_COLLECTION_FETCH_COUNT);
        return fetcher.fetchVideoCollection(request, query).map(new Function<CardListPage, CardListPage>() {
            @Override
            public CardListPage apply(CardListPage page) {
                if (reset) {
                    localList.clear();
                }
                if (page.items != null) {
                    localList.addAll(page.items);
                }
                hasMore = page.hasMore;
                title = page.label3;
                totalCount = page.pageNumber;
                notifyListHasUpdate();
                return currentPage();
            }
        });
    }

    public final CardListPage currentPage() {
        CardListPage page = new CardListPage(new ArrayList<>(localList), hasMore);
        page.label3 = title;
        page.pageNumber = totalCount;
        return page;
    }
}
