/*
 * Dagger factory that builds a new FMCategoryRefreshPresenter on every get() call. The static
 * create and provideInstance helpers let generated code build the factory or the presenter without
 * an instance.
 */
package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryRefreshPresenter;
import javax.inject.Provider;

public final class FMCategoryRefreshPresenter_Factory implements Factory<FMCategoryRefreshPresenter> {
    public final Provider<FMCategoryListUseCase> provider;

    public FMCategoryRefreshPresenter_Factory(Provider<FMCategoryListUseCase> provider) {
        this.provider = provider;
    }

    public static FMCategoryRefreshPresenter_Factory create(Provider<FMCategoryListUseCase> provider) {
        return new FMCategoryRefreshPresenter_Factory(provider);
    }

    public static FMCategoryRefreshPresenter provideInstance(Provider<FMCategoryListUseCase> provider) {
        // provider.get() runs for each presenter, so whether presenters share one use case depends
        // on the provider's scope.
        return new FMCategoryRefreshPresenter(provider.get());
    }

    @Override
    public FMCategoryRefreshPresenter get() {
        return provideInstance(this.provider);
    }
}
