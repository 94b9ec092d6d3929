package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;
import javax.inject.Provider;

/**
 * Dagger factory of the friend-activities feed's refresh presenter from its refresh and load-more
 * use cases ({@link ProviderModule#provideRefreshPresenter}).
 */
public final class FriendActivitiesRefreshPresenterFactory implements TypedProvider<RefreshPresenter<CommentItem, FetchParams, ItemPage>> {
    public final ProviderModule module;
    public final Provider<BaseListPresenter<CommentItem, FetchParams, ItemPage>> refreshUseCaseProvider;
    public final Provider<PagedUseCase<CommentItem, FetchParams, ItemPage>> loadMoreUseCaseProvider;

    public FriendActivitiesRefreshPresenterFactory(ProviderModule module,
            Provider<BaseListPresenter<CommentItem, FetchParams, ItemPage>> refreshUseCaseProvider,
            Provider<PagedUseCase<CommentItem, FetchParams, ItemPage>> loadMoreUseCaseProvider) {
        this.module = module;
        this.refreshUseCaseProvider = refreshUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    }

    public static FriendActivitiesRefreshPresenterFactory create(ProviderModule module,
            Provider<BaseListPresenter<CommentItem, FetchParams, ItemPage>> refreshUseCaseProvider,
            Provider<PagedUseCase<CommentItem, FetchParams, ItemPage>> loadMoreUseCaseProvider) {
        return new FriendActivitiesRefreshPresenterFactory(module, refreshUseCaseProvider, loadMoreUseCaseProvider);
    }

    @Override
    public RefreshPresenter<CommentItem, FetchParams, ItemPage> get() {
        return module.provideRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get());
    }
}
