package unnamed;

import io.reactivex.Scheduler;

/**
 * Module of the profile page's friend check (FriendCheckUseCaseFactory): builds the use case on the
 * given schedulers.
 */
public class FriendCheckModule {

    public FriendCheckUseCase provideFriendCheckUseCase(Scheduler ioScheduler, Scheduler mainScheduler) {
        return new FriendCheckUseCase(ioScheduler, mainScheduler);
    }
}
