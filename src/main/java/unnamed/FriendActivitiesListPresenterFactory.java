package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the friend-activities feed's refresh use case: each get() asks the
 * {@link ProviderModule} for a new one over the feed loader and the two schedulers.
 */
public final class FriendActivitiesListPresenterFactory implements TypedProvider<BaseListPresenter<CommentItem, FetchParams, ItemPage>> {
    public final ProviderModule module;
    public final nv6<UserFollowingFeedLoader> loaderProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public FriendActivitiesListPresenterFactory(ProviderModule module, nv6<UserFollowingFeedLoader> loaderProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.loaderProvider = loaderProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static FriendActivitiesListPresenterFactory create(ProviderModule module, nv6<UserFollowingFeedLoader> loaderProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        return new FriendActivitiesListPresenterFactory(module, loaderProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    @Override
    public BaseListPresenter<CommentItem, FetchParams, ItemPage> get() {
        return module.provideListPresenter(loaderProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
