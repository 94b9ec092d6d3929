package unnamed;

import io.reactivex.Scheduler;

/**
 * Module of the profile page's user info (UserInfoUseCaseFactory): the use case reads the profile
 * through the page's PagedCardListSource.
 */
public class UserInfoModule {

    public UserInfoUseCase provideUseCase(PagedCardListSource source, Scheduler ioScheduler, Scheduler uiScheduler) {
        return new UserInfoUseCase(source, ioScheduler, uiScheduler);
    }
}
