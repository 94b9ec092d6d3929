package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the friend-activities feed's load-more use case: each get() asks the
 * {@link ProviderModule} for a new one over the feed loader and the two schedulers.
 */
public final class FriendActivitiesPagedUseCaseFactory implements TypedProvider<PagedUseCase<CommentItem, FetchParams, ItemPage>> {
    public final ProviderModule module;
    public final Provider<UserFollowingFeedLoader> loaderProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public FriendActivitiesPagedUseCaseFactory(ProviderModule module, Provider<UserFollowingFeedLoader> loaderProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.loaderProvider = loaderProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static FriendActivitiesPagedUseCaseFactory create(ProviderModule module, Provider<UserFollowingFeedLoader> loaderProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new FriendActivitiesPagedUseCaseFactory(module, loaderProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    @Override
    public PagedUseCase<CommentItem, FetchParams, ItemPage> get() {
        return module.providePagedUseCase(loaderProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
