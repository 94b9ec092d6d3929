package unnamed;

import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListPresenter;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListRefreshPresenter;

/**
 * Dagger factory of the followed-items list's page presenter (FollowedListComponent): a new
 * FollowedItemListPresenter over the refresh presenter, for the user id of the list, on every get().
 */
public final class FollowedPresenterFactory implements TypedProvider<FollowedItemListPresenter> {
    public final nv6<FollowedItemListRefreshPresenter> refreshPresenterProvider;
    public final nv6<String> interestIdProvider;

    public FollowedPresenterFactory(nv6<FollowedItemListRefreshPresenter> refreshPresenterProvider,
                                    nv6<String> interestIdProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.interestIdProvider = interestIdProvider;
    }

    @Override
    public FollowedItemListPresenter get() {
        return provideInstance(refreshPresenterProvider, interestIdProvider);
    }

    public static FollowedItemListPresenter provideInstance(
            nv6<FollowedItemListRefreshPresenter> refreshPresenterProvider, nv6<String> interestIdProvider) {
        return new FollowedItemListPresenter(refreshPresenterProvider.get(), interestIdProvider.get());
    }

    public static FollowedPresenterFactory create(nv6<FollowedItemListRefreshPresenter> refreshPresenterProvider,
                                                  nv6<String> interestIdProvider) {
        return new FollowedPresenterFactory(refreshPresenterProvider, interestIdProvider);
    }
}
