/*
 * Fetches a user's followers from FriendRepository as an Observable for LifecycleUseCase, using
 * the two schedulers passed to it, optionally reshaped by a transformer.
 */
package unnamed;

import com.wellatro.news.ui.follow.UserFriend;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.List;

public class FollowFriendsUseCase2 extends LifecycleUseCase<FollowRequest, List<UserFriend>> {
    public final UserFriendService friendApi;
    public ObservableTransformer<List<UserFriend>, List<UserFriend>> transformer;

    public FollowFriendsUseCase2(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        friendApi = FriendRepository.getInstance();
    }

    public void setTransformer(ObservableTransformer<List<UserFriend>, List<UserFriend>> transformer){
        this.transformer = transformer;
    }

    @Override
    public Observable<List<UserFriend>> buildUserCaseObservable(FollowRequest followRequest) {
        // transformer is read each time the observable is built, so setTransformer affects only
        // later builds. With no transformer set, the followers stream is returned unchanged.
        return transformer != null ? friendApi.getFollowers(followRequest.userId).compose(transformer)
                : friendApi.getFollowers(followRequest.userId);
    }
}
