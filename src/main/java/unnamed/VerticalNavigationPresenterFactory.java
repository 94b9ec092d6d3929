/*
 * Builds VerticalNavigationPresenter objects from two injected providers. create wraps the
 * providers in a factory, and each get() passes them to the static provideNavigationPresenter.
 * That method pulls one data object and one refresh presenter and constructs a presenter from
 * them, so the providers are read at each call rather than when the factory is made.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationData;
import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationPresenter;
import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationRefreshPresenter;

public final class VerticalNavigationPresenterFactory implements TypedProvider<VerticalNavigationPresenter> {

    /**
     * Both providers are kept for the factory's lifetime and read again on every get().
     */
    public final Provider<VerticalNavigationData> dataProvider;
    public final Provider<VerticalNavigationRefreshPresenter> refreshPresenterProvider;


    public VerticalNavigationPresenterFactory(
            Provider<VerticalNavigationData> dataProvider,
            Provider<VerticalNavigationRefreshPresenter> refreshPresenterProvider) {
        this.dataProvider = dataProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    public static VerticalNavigationPresenterFactory create(Provider<VerticalNavigationData> dataProvider,
                                                           Provider<VerticalNavigationRefreshPresenter> refreshPresenterProvider) {
        return new VerticalNavigationPresenterFactory(dataProvider, refreshPresenterProvider);
    }

    @Override
    public VerticalNavigationPresenter get() {
        return provideNavigationPresenter(dataProvider, refreshPresenterProvider);
    }

    public static VerticalNavigationPresenter provideNavigationPresenter(
            Provider<VerticalNavigationData> verticalNavigationDataProvider,
            Provider<VerticalNavigationRefreshPresenter> verticalNavigationRefreshPresenterProvider) {
        // Both providers' get() run on every call, so each new presenter receives whatever they
        // return at that moment.
        return new VerticalNavigationPresenter(verticalNavigationDataProvider.get(),
                verticalNavigationRefreshPresenterProvider.get());
    }

}
