package unnamed;

import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListPresenter;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListRefreshPresenter;
import javax.inject.Provider;

/**
 * Dagger factory of the followed-items list's page presenter (FollowedListComponent): a new
 * FollowedItemListPresenter over the refresh presenter, for the user id of the list, on every get().
 */
public final class FollowedPresenterFactory implements TypedProvider<FollowedItemListPresenter> {
    public final Provider<FollowedItemListRefreshPresenter> refreshPresenterProvider;
    public final Provider<String> interestIdProvider;

    public FollowedPresenterFactory(Provider<FollowedItemListRefreshPresenter> refreshPresenterProvider,
                                    Provider<String> interestIdProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.interestIdProvider = interestIdProvider;
    }

    @Override
    public FollowedItemListPresenter get() {
        return provideInstance(refreshPresenterProvider, interestIdProvider);
    }

    public static FollowedItemListPresenter provideInstance(
            Provider<FollowedItemListRefreshPresenter> refreshPresenterProvider, Provider<String> interestIdProvider) {
        return new FollowedItemListPresenter(refreshPresenterProvider.get(), interestIdProvider.get());
    }

    public static FollowedPresenterFactory create(Provider<FollowedItemListRefreshPresenter> refreshPresenterProvider,
                                                  Provider<String> interestIdProvider) {
        return new FollowedPresenterFactory(refreshPresenterProvider, interestIdProvider);
    }
}
