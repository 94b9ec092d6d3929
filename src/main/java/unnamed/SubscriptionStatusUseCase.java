/*
 * Reports whether the user in a FollowRequest is followed, by querying FriendRepository's local
 * follow data. requestValue must be non-null.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class SubscriptionStatusUseCase
        extends LifecycleUseCase<FollowRequest, Boolean> {

    public final FriendRepository subscriptionRepository = FriendRepository.getInstance();

    public SubscriptionStatusUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<Boolean> buildUserCaseObservable(FollowRequest requestValue) {
        String userId = requestValue.userId;
        return subscriptionRepository.queryLocalFollow(userId);
    }
}
