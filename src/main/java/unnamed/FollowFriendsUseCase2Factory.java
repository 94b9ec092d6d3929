package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the friend-activities feed's follow-friends use case. The graph hands it the
 * presenter params too; the use case takes its request with each run, so they are not needed here.
 */
public final class FollowFriendsUseCase2Factory implements TypedProvider<FollowFriendsUseCase2> {
    public final ProviderModule module;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;
    public final nv6<PresenterParams> paramsProvider;

    public FollowFriendsUseCase2Factory(ProviderModule module, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider, nv6<PresenterParams> paramsProvider) {
        this.module = module;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.paramsProvider = paramsProvider;
    }

    public static FollowFriendsUseCase2Factory create(ProviderModule module, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider, nv6<PresenterParams> paramsProvider) {
        return new FollowFriendsUseCase2Factory(module, ioSchedulerProvider, mainSchedulerProvider, paramsProvider);
    }

    @Override
    public FollowFriendsUseCase2 get() {
        return module.provideFollowFriendsUseCase(ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
