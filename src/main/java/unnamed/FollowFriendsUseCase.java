/*
 * Each build asks the shared FriendRepository to delete the following named by the request's
 * query, then applies the optional transformer to the resulting stream.
 */
package unnamed;

import com.wellatro.news.ui.follow.UserFriend;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.List;

/**
 * Unfollows the request's user (the profile page's followed button), emitting the updated list
 * of followed users.
 */
public class FollowFriendsUseCase extends LifecycleUseCase<FollowRequest, List<UserFriend>> {
    /**
     * One repository instance from getInstance() is used for every build.
     */
    public final FriendRepository repository = FriendRepository.getInstance();
    public ObservableTransformer<List<UserFriend>, List<UserFriend>> transformer;

    public FollowFriendsUseCase(Scheduler mainScheduler, Scheduler updateScheduler) {
        super(mainScheduler, updateScheduler);
    }

    /**
     * Takes effect for observables built after the call; setting null goes back to the plain
     * repository stream.
     */
    public void setTransformer(ObservableTransformer<List<UserFriend>, List<UserFriend>> t) {
        transformer = t;
    }

    @Override
    public Observable<List<UserFriend>> buildUserCaseObservable(FollowRequest requestValues) {
        if (transformer != null) {
            return repository.deleteFollowing(requestValues.query).compose(transformer);
        }
        return repository.deleteFollowing(requestValues.query);
    }
}
