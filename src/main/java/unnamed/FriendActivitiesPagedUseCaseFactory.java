package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the friend-activities feed's load-more use case: each get() asks the
 * {@link ProviderModule} for a new one over the feed loader and the two schedulers.
 */
public final class FriendActivitiesPagedUseCaseFactory implements TypedProvider<PagedUseCase<CommentItem, FetchParams, ItemPage>> {
    public final ProviderModule module;
    public final nv6<UserFollowingFeedLoader> loaderProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public FriendActivitiesPagedUseCaseFactory(ProviderModule module, nv6<UserFollowingFeedLoader> loaderProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.loaderProvider = loaderProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static FriendActivitiesPagedUseCaseFactory create(ProviderModule module, nv6<UserFollowingFeedLoader> loaderProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        return new FriendActivitiesPagedUseCaseFactory(module, loaderProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    @Override
    public PagedUseCase<CommentItem, FetchParams, ItemPage> get() {
        return module.providePagedUseCase(loaderProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
