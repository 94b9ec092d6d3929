package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.IgnoreException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * The card list of a business (we-media) profile's feed tab (FeedView / BProfileFeedComponent):
 * pages of the profile's cards from the profile news-list request (TaskObservableFactory6 ->
 * ProfileNewsListRequest, profile_id = the request's accountId, tab = its type), kept in the
 * inherited localList so the refresh, load-more and update use cases and the card updates
 * (BaseListDataSource) all see the same list. Written from its graph (the component's
 * Repository, CardRefreshPresenter and CardListInteractor are all built on it) in the plainest
 * form, after the client profile's PagedCardListSource; built by TaskObservable_Factory.
 */
public class ProfileFeedRepository extends BaseListDataSource
        implements PagedItemSource<Card, FeedRequest, CardListAdapter>, ChangedItemListSource<Card> {

    /** Cards asked for in one page. */
    public static final int PAGE_SIZE = 30;

    public final TaskObservableFactory6 taskFactory;

    public ProfileFeedRepository(TaskObservableFactory6 taskFactory, CardRepoHelper repoHelper) {
        super(repoHelper);
        this.taskFactory = taskFactory;
    }

    /** The first page: replaces the list (a deleted account or an empty page ends in an error). */
    @Override
    public Observable<CardListAdapter> fetchItemList(FeedRequest request) {
        return taskFactory.createTaskObservable(0, PAGE_SIZE, request.accountId, request.type)
                .doOnNext(new AccountDeletedChecker<ProfileNewsListRequest>())
                .doOnNext(new ApiResponseErrorChecker<ProfileNewsListRequest>())
                .doOnNext(new NonEmptyResponseConsumer<ProfileNewsListRequest>())
                .doOnNext(new ItemListCollector<ProfileNewsListRequest, Card>(localList))
                .map(new Function<ProfileNewsListRequest, CardListAdapter>() {
                    @Override
                    public CardListAdapter apply(ProfileNewsListRequest response) {
                        updateConsumedCount();
                        return new CardListAdapter(localList, response.hasMore());
                    }
                });
    }

    /** The next page, from the end of the list held; its cards are appended. */
    @Override
    public Observable<CardListAdapter> fetchNextPage(FeedRequest request) {
        return taskFactory.createTaskObservable(localList.size(), PAGE_SIZE, request.accountId, request.type)
                .doOnNext(new ApiResponseErrorChecker<ProfileNewsListRequest>())
                .doOnNext(new NonEmptyResponseConsumer<ProfileNewsListRequest>())
                .map(new Function<ProfileNewsListRequest, CardListAdapter>() {
                    @Override
                    public CardListAdapter apply(ProfileNewsListRequest response) {
                        localList.addAll(response.getItems());
                        updateConsumedCount();
                        return new CardListAdapter(localList, response.hasMore());
                    }
                });
    }

    /** The list already held; nothing held yet is no result (IgnoreException), as for the other lists. */
    @Override
    public Observable<CardListAdapter> getItemList(FeedRequest request) {
        if (localList.isEmpty()) {
            return Observable.error(new IgnoreException(""));
        }
        return Observable.just(new CardListAdapter(localList, true));
    }
}
