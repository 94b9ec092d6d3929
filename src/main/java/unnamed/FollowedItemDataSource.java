package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The we-media accounts a user follows (the followed-items list, FollowedListComponent): asks
 * group/get-user-channels (UserChannelsRequest, group g181, type media) for the request's user
 * and keeps the answer as the list's cards. As a BaseListDataSource it also serves the list's
 * card updates (deleted or changed cards). The list is a single page.
 */
public class FollowedItemDataSource extends BaseListDataSource
        implements PagedItemSource<Card, FollowedItemListRequest, PagedItemList<Card>> {

    public FollowedItemDataSource(CardRepoHelper listDataContext) {
        super(listDataContext);
    }

    @Override
    public Observable<PagedItemList<Card>> fetchItemList(final FollowedItemListRequest request) {
        return Observable.create(new ObservableOnSubscribe<PagedItemList<Card>>() {
            @Override
            public void subscribe(final ObservableEmitter<PagedItemList<Card>> emitter) {
                UserChannelsRequest task = new UserChannelsRequest(new TaskCallback<BaseTask>() {
                    @Override
                    public void onTaskFinished(BaseTask finished) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        UserChannelsRequest req = (UserChannelsRequest) finished;
                        if (!req.getResult().isSuccessful() || !req.getApiResult().isSuccess()) {
                            emitter.onError(new ApiException(req.getApiResult().getCode()));
                            return;
                        }
                        localList.clear();
                        localList.addAll(req.getItems());
                        emitter.onNext(new PagedItemList<>(new ArrayList<>(localList), localList.size(), false));
                        emitter.onComplete();
                    }
                });
                task.addUserParams(request.interestId);
                task.dispatch();
            }
        });
    }

    /** The cards loaded last, without a request. */
    @Override
    public Observable<PagedItemList<Card>> getItemList(FollowedItemListRequest request) {
        List<Card> cards = new ArrayList<>(localList);
        return Observable.just(new PagedItemList<>(cards, cards.size(), false));
    }

    /** The list is one page: there is never a next one. */
    @Override
    public Observable<PagedItemList<Card>> fetchNextPage(FollowedItemListRequest request) {
        return Observable.just(new PagedItemList<Card>(new ArrayList<>(localList), 0, false));
    }
}
