package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationActivity;
import com.wellatro.thor.domain.exception.FetchDataFailException;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * The card list behind the FM station pages (FMStationFragment). The request carries the page
 * source as its code and the classification id as its message (FMStationPresenter): "my stations"
 * come from the user's subscribed FM channels (ArticleListLoader2), a classification's stations
 * from the FM channel list of that subtype (ArticleListLoader). Pages are appended to localList,
 * which BaseListDataSource keeps for the list's updates (deletes, changed cards).
 */
public class PresenterConfig extends BaseListDataSource implements PagedItemSource<Card, ErrorResult, PagedItemList<Card>> {

    private static final int PAGE_SIZE = 30;

    public final ArticleListLoader2 myStationsLoader;
    public final ArticleListLoader stationsLoader;
    public boolean hasMore;

    public PresenterConfig(CardRepoHelper repoHelper, ArticleListLoader2 myStationsLoader,
                           ArticleListLoader stationsLoader) {
        super(repoHelper);
        this.myStationsLoader = myStationsLoader;
        this.stationsLoader = stationsLoader;
    }

    @Override
    public Observable<PagedItemList<Card>> fetchItemList(ErrorResult request) {
        return load(request, 0, true);
    }

    @Override
    public Observable<PagedItemList<Card>> fetchNextPage(ErrorResult request) {
        return load(request, localList.size(), false);
    }

    @Override
    public Observable<PagedItemList<Card>> getItemList(ErrorResult request) {
        return Observable.just(new PagedItemList<>(localList, hasMore));
    }

    /** Loads a page at offset; the first page replaces the list, a later one is appended. */
    private Observable<PagedItemList<Card>> load(ErrorResult request, int offset, final boolean first) {
        if (request.getErrorCode() == FMStationActivity.ItemType.MY_STATIONS.ordinal()) {
            return myStationsLoader.loadPage(request, offset, PAGE_SIZE).map(new Function<UserChannelListRequest, PagedItemList<Card>>() {
                @Override
                public PagedItemList<Card> apply(UserChannelListRequest task) throws Exception {
                    return onPage(task, task.getItems(), task.hasMore(), first);
                }
            });
        }
        return stationsLoader.loadPage(request, offset, PAGE_SIZE).map(new Function<FmChannelListModel, PagedItemList<Card>>() {
            @Override
            public PagedItemList<Card> apply(FmChannelListModel task) throws Exception {
                return onPage(task, task.getItems(), task.hasMore(), first);
            }
        });
    }

    private PagedItemList<Card> onPage(BaseTask task, List<Card> cards, boolean more, boolean first)
            throws FetchDataFailException {
        TaskResult result = task.getResult();
        if (result != null && result.getCode() != TaskResult.CODE_SUCCESS) {
            throw new FetchDataFailException("fm stations: " + result.getErrorCode(), result.getException());
        }
        if (first) {
            localList.clear();
        }
        if (cards != null) {
            localList.addAll(cards);
        }
        hasMore = more;
        return new PagedItemList<>(localList, hasMore);
    }
}
