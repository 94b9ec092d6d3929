/*
 * Builds a CityRefreshPresenter from a data source and a view, each taken from its own provider.
 * get() delegates to the static provideInstance, which queries both providers on every call, so
 * each get() builds a new presenter. create() only wraps the constructor.
 */
package unnamed;

import com.wellatro.news.ui.settings.city.presentation.CityRefreshPresenter;
import javax.inject.Provider;

public final class CityRefreshPresenterFactory implements TypedProvider<CityRefreshPresenter> {

    public final Provider<CityDataSource> repositoryProvider;
    public final Provider<CityPresenter2> viewProvider;

    public CityRefreshPresenterFactory(Provider<CityDataSource> repositoryProvider, Provider<CityPresenter2> viewProvider) {
        this.repositoryProvider = repositoryProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public CityRefreshPresenter get() {
        return provideInstance(repositoryProvider, viewProvider);
    }

    public static CityRefreshPresenterFactory create(Provider<CityDataSource> repositoryProvider, Provider<CityPresenter2> viewProvider) {
        return new CityRefreshPresenterFactory(repositoryProvider, viewProvider);
    }

    /**
     * The repository is fetched before the view, in the order the presenter's constructor takes
     * them.
     */
    public static CityRefreshPresenter provideInstance(Provider<CityDataSource> repositoryProvider, Provider<CityPresenter2> viewProvider) {
        return new CityRefreshPresenter(repositoryProvider.get(), viewProvider.get());
    }
}
