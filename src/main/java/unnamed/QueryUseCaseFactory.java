package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Builds, outside the dagger graph, the friend-activities query that FollowedItemListAdapter runs
 * for its activities row: the same QueryUseCase as ProviderModule's, over a new
 * UserFollowingFeedLoader, working on the io scheduler and answering on the main thread.
 */
public final class QueryUseCaseFactory {

    public static QueryUseCase create() {
        UserFollowingFeedLoader source = new UserFollowingFeedLoader(TaskObservableFactory5Factory.newInstance());
        return new ProviderModule().provideQueryUseCase(source, Schedulers.io(), AndroidSchedulers.mainThread());
    }
}
