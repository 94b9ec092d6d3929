package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;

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

    /** Refresh use case of the feed (first page) over the loader. */
    public BaseListPresenter<CommentItem, FetchParams, ItemPage> provideListPresenter(UserFollowingFeedLoader source,
            Scheduler ioScheduler, Scheduler mainScheduler) {
        return new BaseListPresenter<>(source, ioScheduler, mainScheduler);
    }

    /** Load-more use case of the feed over the loader. */
    public PagedUseCase<CommentItem, FetchParams, ItemPage> providePagedUseCase(UserFollowingFeedLoader source,
            Scheduler ioScheduler, Scheduler mainScheduler) {
        return new PagedUseCase<>(source, ioScheduler, mainScheduler);
    }

    /** The feed's refresh presenter: refresh and load more, no cache read or item updates. */
    public RefreshPresenter<CommentItem, FetchParams, ItemPage> provideRefreshPresenter(
            BaseListPresenter<CommentItem, FetchParams, ItemPage> refreshUseCase,
            PagedUseCase<CommentItem, FetchParams, ItemPage> loadMoreUseCase) {
        return new RefreshPresenter<>(null, refreshUseCase, loadMoreUseCase, null, null);
    }

    /** The follow-friends use case the feed presenter runs from its user rows. */
    public FollowFriendsUseCase2 provideFollowFriendsUseCase(Scheduler ioScheduler, Scheduler mainScheduler) {
        return new FollowFriendsUseCase2(ioScheduler, mainScheduler);
    }
}
