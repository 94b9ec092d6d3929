/*
 * Builds FMCategoryPresenter instances for dependency injection, each around a refresh presenter
 * taken from the given Provider. Every get() call creates a new presenter and calls the provider
 * again, so whether the refresh presenter is shared depends on that provider. The static create
 * and newPresenter methods build the factory or a presenter without needing an existing instance.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryRefreshPresenter;
import javax.inject.Provider;

public final class FMCategoryPresenterFactory implements TypedProvider<FMCategoryPresenter> {
    public final Provider<FMCategoryRefreshPresenter> refreshPresenterProvider;

    public FMCategoryPresenterFactory(Provider<FMCategoryRefreshPresenter> provider) {
        refreshPresenterProvider = provider;
    }

    public static FMCategoryPresenterFactory create(Provider<FMCategoryRefreshPresenter> provider) {
        return new FMCategoryPresenterFactory(provider);
    }

    public static FMCategoryPresenter newPresenter(Provider<FMCategoryRefreshPresenter> refreshPresenterProvider) {
        return new FMCategoryPresenter(refreshPresenterProvider.get());
    }

    @Override
    public FMCategoryPresenter get() {
        return newPresenter(this.refreshPresenterProvider);
    }
}
