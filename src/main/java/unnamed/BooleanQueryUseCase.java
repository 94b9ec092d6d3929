/*
 * Use case that queries the remote follow state of one user through FriendRepository, emitting a
 * Boolean on the schedulers handed to LifecycleUseCase.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class BooleanQueryUseCase extends LifecycleUseCase<FollowRequest, Boolean> {
    public final FriendRepository repository;

    public BooleanQueryUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        // Taken from the repository's shared instance rather than passed in.
        this.repository = FriendRepository.getInstance();
    }

    @Override
    public Observable<Boolean> buildUserCaseObservable(FollowRequest requestValues) {
        // Field a of the request is the user id passed to the repository.
        final String userId = requestValues.a;
        return repository.queryRemoteFollow(userId);
    }
}
