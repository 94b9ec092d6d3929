package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the friend-activities feed's follow-friends use case. The graph hands it the
 * presenter params too; the use case takes its request with each run, so they are not needed here.
 */
public final class FollowFriendsUseCase2Factory implements TypedProvider<FollowFriendsUseCase2> {
    public final ProviderModule module;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<PresenterParams> paramsProvider;

    public FollowFriendsUseCase2Factory(ProviderModule module, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider, Provider<PresenterParams> paramsProvider) {
        this.module = module;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.paramsProvider = paramsProvider;
    }

    public static FollowFriendsUseCase2Factory create(ProviderModule module, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider, Provider<PresenterParams> paramsProvider) {
        return new FollowFriendsUseCase2Factory(module, ioSchedulerProvider, mainSchedulerProvider, paramsProvider);
    }

    @Override
    public FollowFriendsUseCase2 get() {
        return module.provideFollowFriendsUseCase(ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
