package unnamed;

import com.wellatro.news.ui.follow.UserFriend;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.List;

/**
 * 查询关注内的好友
 */
public class FollowFriendsUseCase extends LifecycleUseCase<FollowRequest, List<UserFriend>> {
    /**
     * Friend lists are fetched through this repository for the query in each request.
     */
    public final UserFriendService repository = FriendRepository.getInstance();
    public ObservableTransformer<List<UserFriend>, List<UserFriend>> transformer;

    public FollowFriendsUseCase(Scheduler mainScheduler, Scheduler updateScheduler) {
        super(mainScheduler, updateScheduler);
    }

    public void setTransformer(ObservableTransformer<List<UserFriend>, List<UserFriend>> t) {
        transformer = t;
    }

    @Override
    public Observable<List<UserFriend>> buildUserCaseObservable(FollowRequest requestValues) {
        // With no transformer set, the raw repository stream is returned. setTransformer must run
        // before the observable is built for it to apply.
        if (transformer != null) {
            return repository.getFriendList(requestValues.query).compose(transformer);
        }
        return repository.getFriendList(requestValues.query);
    }
}
