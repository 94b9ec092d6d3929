/*
 * Loads pages of the user-following feed. fetchItemList and fetchNextPage fetch a task from the
 * repository, pass the shared items list to NewsListTransformer3 or NewsListTransformer2, and wrap
 * that same list in an ItemPage. getItemList replays the list from memory. fetch uses the
 * repository's cached call instead, turns failed results into ApiException and sends the task's
 * own items.
 */
package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.thor.domain.exception.IgnoreException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class UserFollowingFeedLoader extends ReferenceCountedItems implements DataSource2, PagedItemSource<CommentItem, FetchParams, ItemPage> {
    /**
     * Handed to the transformers and into every ItemPage from the paging methods, which all refer
     * to this one list.
     */
    public List<CommentItem> items;
    public TaskObservableFactory5 repository;
    public long lastRefreshTime;
    public int followingCount;

    public UserFollowingFeedLoader(TaskObservableFactory5 repository) {
        this.repository = repository;
        this.items = new ArrayList<>();
    }


    @Override
    public Observable<ItemPage> fetchNextPage(FetchParams fetchParams) {
        return repository.fetchTask(fetchParams.taskId)
                .compose(new NewsListTransformer2<>(items))
                .flatMap(new Function<UserFollowingFeedTask, ObservableSource<ItemPage>>() {
                    @Override
                    public ObservableSource<ItemPage> apply(UserFollowingFeedTask simpleTask) {
                        // Unlike fetchItemList, the next-page path leaves lastRefreshTime as it
                        // was.
                        updateFollowingCount(simpleTask.getFollowingCount());
                        return Observable.just(new ItemPage(items, simpleTask.hasMore(), simpleTask.getRefreshTime(), simpleTask.getFollowingCount()));
                    }
                });
    }

    @Override
    public Observable<ItemPage> getItemList(FetchParams fetchParams) {
        // An empty list ends in IgnoreException with an empty message. Otherwise hasMore is always
        // reported as true, with the time and count kept from earlier fetches.
        return (items.isEmpty()) ?
                Observable.error(new IgnoreException("")) :
                Observable.just(new ItemPage(items, true, lastRefreshTime, followingCount));
    }

    @Override
    public Observable<ItemPage> fetchItemList(final FetchParams fetchParams) {
        return repository.fetchTask(fetchParams.taskId)
                .compose(new NewsListTransformer3<>(items))
                .flatMap(new Function<UserFollowingFeedTask, ObservableSource<ItemPage>>() {
                    @Override
                    public ObservableSource<ItemPage> apply(UserFollowingFeedTask task) {
                        saveRefreshTime(task.getRefreshTime());
                        updateFollowingCount(task.getFollowingCount());
                        return Observable.just(new ItemPage(items, task.hasMore(), task.getRefreshTime(), task.getFollowingCount()));
                    }
                });
    }

    @Override
    public Observable<ItemPage> fetch(FetchParams fetchParams) {
        return repository.fetchTaskCached(fetchParams.taskId)
                .doOnNext(new Consumer<UserFollowingFeedTask>() {
                    @Override
                    public void accept(UserFollowingFeedTask task) throws Exception {
                        // Passes only when both the result and the API result report success.
                        // Anything else throws here, which the stream delivers as onError, so the
                        // flatMap below never runs for that task.
                        if (task.getResult().isSuccessful() && task.getApiResult().isSuccess()) {
                            return;
                        }
                        // The API result's code is preferred; when it is 8, the value also used
                        // for a missing part, the result's error code is used instead. With no API
                        // result and a result error code of 404, the exception carries 404.
                        int code = getErrorCodeY(task);
                        if (code == 8) {
                            code = getErrorCodeP(task);
                        }
                        throw new ApiException(code);
                    }
                })
                .flatMap(new Function<UserFollowingFeedTask, ObservableSource<ItemPage>>() {
                    @Override
                    public ObservableSource<ItemPage> apply(UserFollowingFeedTask task) {
                        // Takes the following count from UserDataStore, not from the task, and
                        // uses 0 when no friend list is held.
                        int size = UserDataStore.getInstance().followingFriends == null ? 0 : UserDataStore.getInstance().followingFriends.size();
                        return Observable.just(new ItemPage(task.getItems(), task.hasMore(), task.getRefreshTime(), size));
                    }
                });
    }

    public final int getErrorCodeP(BaseApiTask task) {
        return task.getResult() != null ? task.getResult().getErrorCode() : 8;
    }

    public final int getErrorCodeY(BaseApiTask task) {
        return task.getApiResult() != null ? task.getApiResult().getCode() : 8;
    }

    public final void saveRefreshTime(long timestamp) {
        SessionState.setSessionTimestamp(timestamp);
        lastRefreshTime = timestamp;
    }

    public final void updateFollowingCount(int count) {
        followingCount = count;
        // When shouldRefresh returns false and the held friend list differs in size from the
        // count, say 3 against 5, the REFRESH_USER_FOLLOWING operation time is reset; a missing
        // list leaves it alone.
        if (!RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.REFRESH_USER_FOLLOWING, true)) {
            if (UserDataStore.getInstance().followingFriends != null && UserDataStore.getInstance().followingFriends.size() != count) {
                RefreshControlUtil.resetOperationTime(RefreshControlUtil.OPERATION.REFRESH_USER_FOLLOWING);
            }
        }
    }
}
