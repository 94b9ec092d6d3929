package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger module of the friend-activities feed (ApplicationComponentImpl.MyFriendActivitiesComponent):
 * builds its use cases over the UserFollowingFeedLoader. The vine page's module of the same shrunk
 * name is VinePlayConfig.
 */
public class ProviderModule {

    /** Query use case over the feed loader: work on the io scheduler, results on the main one. */
    public QueryUseCase provideQueryUseCase(UserFollowingFeedLoader source, Scheduler ioScheduler, Scheduler mainScheduler) {
        return new QueryUseCase(source, ioScheduler, mainScheduler);
    }
}
