/*
 * Use case that builds the stream of users followed by the request's user, taken from the friend
 * repository singleton and optionally passed through a transformer.
 */
package unnamed;

import com.wellatro.news.ui.follow.UserFriend;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.List;

public class UserFriendListUseCase extends LifecycleUseCase<FollowRequest, List<UserFriend>> {

    public final UserFriendService repository;
    public ObservableTransformer<List<UserFriend>, List<UserFriend>> transformer;

    public UserFriendListUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        repository = FriendRepository.getInstance();
    }

    /**
     * Read only when the observable is built, so it must be set before that build to take effect;
     * null means no transformation.
     */
    public void setTransformer(ObservableTransformer<List<UserFriend>, List<UserFriend>> transformer) {
        this.transformer = transformer;
    }

    @Override
    public Observable<List<UserFriend>> buildUserCaseObservable(FollowRequest request) {
        return (transformer == null) ? repository.getFollowing(request.userId) : repository.getFollowing(request.userId).compose(transformer);
    }
}
