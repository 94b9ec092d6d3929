package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Unblocks a user (the profile page's "remove from blacklist"): asks the server through the
 * account service (LoginService.checkAccount = BlacklistManager.unblockUser,
 * "user/block?op=unblock") and emits true once the user is out of the local blacklist.
 */
public class RemoveFromBlacklistUseCase extends LifecycleUseCase<FollowRequest, Boolean> {

    public RemoveFromBlacklistUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<Boolean> buildUserCaseObservable(FollowRequest request) {
        return ComponentRegistry.get(LoginService.class).checkAccount(request.utk);
    }
}
