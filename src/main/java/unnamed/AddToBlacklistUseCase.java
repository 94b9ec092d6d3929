package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Blocks a user (the profile page's "add to blacklist"): asks the server through the account
 * service (LoginService.checkAvailability = BlacklistManager.blockUser, "user/block?op=block") and
 * emits true once the user is in the local blacklist.
 */
public class AddToBlacklistUseCase extends LifecycleUseCase<FollowRequest, Boolean> {

    public AddToBlacklistUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<Boolean> buildUserCaseObservable(FollowRequest request) {
        return ComponentRegistry.get(LoginService.class).checkAvailability(request.utk);
    }
}
