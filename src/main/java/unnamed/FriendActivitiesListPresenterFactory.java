package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the friend-activities feed's refresh use case: each get() asks the
 * {@link ProviderModule} for a new one over the feed loader and the two schedulers.
 */
public final class FriendActivitiesListPresenterFactory implements TypedProvider<BaseListPresenter<CommentItem, FetchParams, ItemPage>> {
    public final ProviderModule module;
    public final Provider<UserFollowingFeedLoader> loaderProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public FriendActivitiesListPresenterFactory(ProviderModule module, Provider<UserFollowingFeedLoader> loaderProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.loaderProvider = loaderProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static FriendActivitiesListPresenterFactory create(ProviderModule module, Provider<UserFollowingFeedLoader> loaderProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new FriendActivitiesListPresenterFactory(module, loaderProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    @Override
    public BaseListPresenter<CommentItem, FetchParams, ItemPage> get() {
        return module.provideListPresenter(loaderProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
