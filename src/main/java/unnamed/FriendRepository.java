/*
 * Answers follower, following, recommendation and friend-list queries, mostly by delegating to a
 * remote source. getFollowers tries the local loader first and uses the remote source only when
 * the local one emits nothing. The two follow queries call a LoginService looked up in
 * ComponentRegistry. checkFriendship wraps a callback-based ReportUserRequest in an Observable
 * that emits one Boolean.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.follow.UserFriend;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注和被关注的
 */

public class FriendRepository implements UserFriendService {

    /**
     * volatile makes sure a thread that sees a non-null instance in getInstance also sees it fully
     * constructed.
     */
    public static volatile FriendRepository instance;
    public final FollowingFriendsLoader localSource;
    public final RemoteFriendSource remoteSource;

    public FriendRepository() {
        localSource = new FollowingFriendsLoader();
        remoteSource = new RemoteFriendSource();
    }

    public static FriendRepository getInstance() {
        if (instance == null) {
            synchronized (FriendRepository.class) {
                if (instance == null) {
                    instance = new FriendRepository();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<List<UserFriend>> getFollowers(String userId) {
        // concat subscribes to the remote source only after the local one completes, and first
        // takes the first list emitted. Any local emission, even an empty list, means the remote
        // source is never queried. If both complete without emitting, a new empty ArrayList is
        // emitted.
        return Observable
                .concat(localSource.getFollowingFriends(userId),
                        remoteSource.getFollowers(userId))
                .first(new ArrayList<UserFriend>())
                .toObservable();
    }

    @Override
    public Observable<List<UserFriend>> getFollowing(String userId) {
        return remoteSource.getFollowing(userId);
    }

    /**
     * The profile page's "add to blacklist" query (SubscriptionStatusUseCase, injected as its
     * addBlacklistUseCase): LoginService.checkAvailability blocks the user, as AddToBlacklistUseCase
     * does.
     */
    public Observable<Boolean> queryLocalFollow(String fromUserId) {
        return ComponentRegistry.get(LoginService.class).checkAvailability(fromUserId);
    }

    /**
     * The "remove from blacklist" query (BooleanQueryUseCase, injected as removeBlacklistUseCase):
     * LoginService.checkAccount unblocks the user, as RemoveFromBlacklistUseCase does.
     */
    public Observable<Boolean> queryRemoteFollow(String fromUserId) {
        return ComponentRegistry.get(LoginService.class).checkAccount(fromUserId);
    }

    public Observable<List<UserFriend>> deleteFollowing(String userId) {
        return remoteSource.deleteFollowing(userId);
    }

    @Override
    public Observable<FriendPage> getFriendRecommendations(boolean refresh, int recLimit, String... uids) {
        return remoteSource.getFriendRecommendations(refresh, recLimit, uids);
    }

    @Override
    public Observable<List<UserFriend>> getFriendList(String filterType) {
        return remoteSource.getFriendList(filterType);
    }

    @Override
    public Observable<Boolean> checkFriendship(final String friendId, final String source) {
        // The request is built and dispatched again on each subscription, and nothing is sent
        // before someone subscribes.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                ReportUserRequest request = new ReportUserRequest(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        // A finished task that is not a ReportUserRequest becomes an error with a
                        // bare Throwable.
                        if (!(task instanceof ReportUserRequest)) {
                            if (!emitter.isDisposed()) {
                                emitter.onError(new Throwable());
                            }
                            return;
                        }
                        int ret = task.getResult().getCode();
                        ReportUserRequest req = (ReportUserRequest) task;
                        if (!emitter.isDisposed()) {
                            // True only if the task code is 0 and the API result reports success;
                            // code 0 with a failed API result gives false. Nothing is emitted
                            // after disposal, but the request itself still runs.
                            emitter.onNext(ret == 0 && req.getApiResult().isSuccess());
                            emitter.onComplete();
                        }
                    }
                });
                request.setReportDetails(friendId, source);
                request.dispatch();
            }
        });
    }
}
