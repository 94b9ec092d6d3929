package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.follow.UserFriend;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * Server side of FriendRepository: runs the FriendRequest tasks and emits their lists.
 * A user's friend list (FriendCheckUseCase looks the other user up in it) and getFollowers, which
 * FriendRepository answers from the cached following list first and FollowingRefreshTransformer
 * caches as that list, are the users they follow (FollowingListRequest). getFollowing is the
 * follow itself (its callers, UserFriendListUseCase's follow buttons, take a success as
 * "followed"): CreateFollowingTask makes the signed-in user follow the user and emits the
 * updated list of followed users. Friend recommendations, the fans page, are a page of the
 * followers (FollowerListRequest is the only paged friend request: skip = the page offset,
 * has_more) of the user its last key names (the token, or the numeric id after a name), with
 * useCache handed to the task. These
 * mappings are the plainest the requests allow: nothing in the tree says more.
 */
public class RemoteFriendSource {

    /** Builds a request for a callback, or emits one of its results from the finished task. */
    private interface RequestRunner<R> {
        FriendRequest create(TaskCallback callback);

        R result(FriendRequest finished);
    }

    private <R> Observable<R> run(final RequestRunner<R> runner) {
        return Observable.create(new ObservableOnSubscribe<R>() {
            @Override
            public void subscribe(final ObservableEmitter<R> emitter) {
                FriendRequest request = runner.create(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        FriendRequest finished = (FriendRequest) task;
                        if (finished.getResult().isSuccess() && finished.getApiResult() != null
                                && finished.getApiResult().isSuccess()) {
                            emitter.onNext(runner.result(finished));
                            emitter.onComplete();
                        } else {
                            int code = finished.getApiResult() != null ? finished.getApiResult().getCode()
                                    : finished.getResult().getCode();
                            emitter.onError(new ApiException(code));
                        }
                    }
                });
                request.dispatch();
            }
        });
    }

    public Observable<List<UserFriend>> getFollowers(final String userId) {
        return getFriendList(userId);
    }

    public Observable<List<UserFriend>> getFollowing(final String userId) {
        return run(new RequestRunner<List<UserFriend>>() {
            @Override
            public FriendRequest create(TaskCallback callback) {
                CreateFollowingTask request = new CreateFollowingTask(callback);
                request.setUserId(userId);
                return request;
            }

            @Override
            public List<UserFriend> result(FriendRequest finished) {
                return ((CreateFollowingTask) finished).getFriends();
            }
        });
    }

    /** The unfollow: FollowingListTask makes the signed-in user unfollow the user and emits the updated list of followed users. */
    public Observable<List<UserFriend>> deleteFollowing(final String userId) {
        return run(new RequestRunner<List<UserFriend>>() {
            @Override
            public FriendRequest create(TaskCallback callback) {
                FollowingListTask request = new FollowingListTask(callback);
                request.setUserId(userId);
                return request;
            }

            @Override
            public List<UserFriend> result(FriendRequest finished) {
                return ((FollowingListTask) finished).getFollowing();
            }
        });
    }

    public Observable<List<UserFriend>> getFriendList(final String userId) {
        return run(new RequestRunner<List<UserFriend>>() {
            @Override
            public FriendRequest create(TaskCallback callback) {
                FollowingListRequest request = new FollowingListRequest(callback);
                request.setUserId(userId);
                return request;
            }

            @Override
            public List<UserFriend> result(FriendRequest finished) {
                return ((FollowingListRequest) finished).getFollowingUsers();
            }
        });
    }

    public Observable<FriendPage> getFriendRecommendations(final boolean useCache, final int page, final String... ids) {
        return run(new RequestRunner<FriendPage>() {
            @Override
            public FriendRequest create(TaskCallback callback) {
                FollowerListRequest request = new FollowerListRequest(callback);
                request.setSkip(page);
                if (ids != null && ids.length > 0) {
                    request.setUserId(ids[ids.length - 1]);
                }
                request.useCache = useCache;
                return request;
            }

            @Override
            public FriendPage result(FriendRequest finished) {
                FollowerListRequest request = (FollowerListRequest) finished;
                return new FriendPage(request.getFollowers(), request.hasMore());
            }
        });
    }
}
